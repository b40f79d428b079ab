package app.login;

/**
 * The recently watched channels, last among the added sources when it holds any.
 */
public class RecentCategory {
    public static final RecentCategory instance = new RecentCategory();
    public final ProgramEntry category = new ProgramEntry("", 0);
}
