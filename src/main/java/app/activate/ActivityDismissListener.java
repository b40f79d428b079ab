/*
 * Forwards a dialog's dismissal to the live activity's onDialogDismissed; showing the dialog
 * triggers nothing, and only the activity is kept from the constructor.
 */
package app.activate;

import com.tv.core.main.LiveActivity;
import com.tv.core.ui.product.IProductView;

public class ActivityDismissListener implements RefreshAwareFragment.DismissListener {
    public final LiveActivity activity;

    public ActivityDismissListener(IProductView.Listener listener, LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        activity.onDialogDismissed();
    }
}
