package app.login;

import java.util.concurrent.Callable;

/**
 * The signed-in user (SpecialSettings.userInfo): the user id of the session, or null without one,
 * which puts the user-info entry in the menu.
 */
public class CategoryLoadTask4 implements Callable<Boolean> {
    @Override
    public Boolean call() {
        SpecialSettings.userInfo = AuthSession.instance.isAuthenticated()
                ? AppSettings.instance.prefs.preferences.getString("userId", null) : null;
        return true;
    }
}
