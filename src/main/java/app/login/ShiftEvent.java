package app.login;

import android.content.Context;
import android.view.View;

/**
 * Base of the time-shift overlay's rows (dates, programmes, seek bar): each finds its views in
 * the row view given and reports to the listener.
 */
public abstract class ShiftEvent {
    public final Context context;
    public final ShiftEventListener listener;
    public final View view;

    public ShiftEvent(Context context, ShiftEventListener listener, View view) {
        this.context = context;
        this.listener = listener;
        this.view = view;
        initViews();
        initListeners();
    }

    public abstract void initViews();

    public abstract void initListeners();
}
