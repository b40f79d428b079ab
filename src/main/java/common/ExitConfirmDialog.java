/*
 * Builds the retain view and links its choice list to an ExitController, which also gets a focus
 * callback for that list. The first item exits through the controller, and any other item closes
 * the dialog so the user stays on the live screen.
 */
package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.ExitController;
import app.ExitFocusCallback;

import com.dornelio.tv.exit.ExitRetainView;

/**
 * Exit confirmation ("retain") dialog (view: ExitRetainView): exit, or stay on the live screen.
 */
public class ExitConfirmDialog extends BaseDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExitRetainView view = new ExitRetainView(getContext());
        final ExitController controller = new ExitController(this);
        controller.choices = view.choices;
        view.retainCallback = new ExitFocusCallback(controller);
        view.choices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                if (position == 0) {
                    controller.exit();
                } else {
                    dismissDialog();
                }
            }
        });
        // Focus starts on the choices so the remote can pick one at once.
        view.choices.requestFocus();
        return view;
    }
}
