package app.login;

import android.content.Context;
import android.view.View;

/**
 * A board of the sign-in screen over its own sub-view: it finds its views as it is built.
 */
public abstract class BaseFragment {
    public final Context context;
    public final LoginEventListener listener;
    public final View rootView;

    public BaseFragment(Context context, LoginEventListener listener, View rootView) {
        this.context = context;
        this.listener = listener;
        this.rootView = rootView;
        findViews();
    }

    public abstract void findViews();
}
