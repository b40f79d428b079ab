package app.login;

import android.content.Context;
import android.view.View;

/**
 * A code board over its own sub-view: it finds its views as it is built.
 */
public abstract class BaseBoardView {
    public final Context context;
    public final ActivateListener listener;
    public final View rootView;

    public BaseBoardView(Context context, ActivateListener listener, View rootView) {
        this.context = context;
        this.listener = listener;
        this.rootView = rootView;
        findViews();
    }

    public abstract void findViews();
}
