package app.login;

/**
 * The signed-in user's own channels, shown among the added sources when it holds any.
 */
public class UserInfoCategory {
    public static final UserInfoCategory instance = new UserInfoCategory();
    public final ProgramEntry userCategory = new ProgramEntry("", 0);
}
