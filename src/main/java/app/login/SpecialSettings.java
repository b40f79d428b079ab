package app.login;

/**
 * The signed-in user (CategoryLoadTask4), or null when no one is signed in.
 */
public class SpecialSettings {
    public static String userInfo;
}
