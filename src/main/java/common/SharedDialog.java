package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornelio.tv.shared.SharedView;
import com.tv.core.ui.shared.ISharedView;

/**
 * Share-code dialog of the live screen: a code typed on the number board unlocks shared channels.
 * It closes once channels were added or refreshed.
 */
public class SharedDialog extends BaseDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedView view = new SharedView(getContext());
        view.callback = new ISharedView.Callback() {
            @Override
            public void onAddSuccess() {
                dismissDialog();
            }

            @Override
            public void onRefreshSuccess() {
                dismissDialog();
            }

            @Override
            public void onAlreadyHad() {
            }

            @Override
            public void onDismiss() {
                dismissDialog();
            }
        };
        return view;
    }
}
