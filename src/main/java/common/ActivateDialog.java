package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornelio.tv.activate.ActivateView;

/**
 * Activation dialog of the live screen: the account activation screen (QR page and code board).
 */
public class ActivateDialog extends BaseDialog {
    public static final String TAG = "ActivateDialog";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ActivateView(getContext());
    }
}
