package app.activate;

import android.content.Context;
import android.view.View;

/**
 * A page of the activation screen over its own sub-view: it finds its views and sets its listeners
 * as it is built.
 */
public abstract class BaseActivatePage {
    public final Context context;
    public final ActivateData listener;
    public final View rootView;

    public BaseActivatePage(Context context, ActivateData listener, View rootView) {
        this.context = context;
        this.listener = listener;
        this.rootView = rootView;
        initViews();
        initListeners();
    }

    public abstract void initViews();

    public abstract void initListeners();
}
