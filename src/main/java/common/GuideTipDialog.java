/*
 * Inflates the guide layout and picks the gesture text or the key text from the is_gesture_guide
 * argument; with no arguments it shows the key text. It records in preferences that the guide was
 * shown. Once the dialog starts, a key listener closes it on any key release.
 */
package common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.login.AppSettings;

import com.sylatro.R;

/**
 * The guide shown at the first key press: which keys do what. Any key closes it, and it is not
 * shown again.
 */
public class GuideTipDialog extends BaseDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_guide_tip, container, false);
        boolean gesture = getArguments() != null && getArguments().getBoolean("is_gesture_guide");
        ((TextView) root.findViewById(R.id.tv_guide_tip)).setText(gesture ? R.string.guide_tip_gesture : R.string.guide_tip_keys);
        // The flag is saved as soon as the view is built, so the guide counts as shown even if it
        // is closed right away.
        AppSettings.instance.prefs.editor.putBoolean("key_guide_tip_shown", true).apply();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismissDialog();
            }
            // Both down and up events are consumed, so no key reaches the screen below while the
            // guide is open.
            return true;
        });
    }
}
