package app.activate;

import android.content.Context;
import android.view.View;

/**
 * A board of the activation screen over its own sub-view: it finds its views, then sets the board
 * up, as it is built.
 */
public abstract class ActivateBaseFragment {
    public final Context context;
    public final ActivateData view;
    public final View rootView;

    public ActivateBaseFragment(Context context, ActivateData view, View rootView) {
        this.context = context;
        this.view = view;
        this.rootView = rootView;
        findViews();
        setupBoard();
    }

    public abstract void findViews();

    public abstract void setupBoard();
}
