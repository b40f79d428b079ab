/*
 * Keeps the activity's FragmentManager, which BaseDialog.show uses, and looks up dialogs by tag.
 */
package common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Finds and shows an activity's dialogs by tag.
 */
public class DialogManager {
    public final FragmentManager fragmentManager;

    public DialogManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public BaseDialog findByTag(String tag) {
        Fragment f = fragmentManager.findFragmentByTag(tag);
        // A fragment under the tag that is not a BaseDialog is treated as absent.
        return f instanceof BaseDialog ? (BaseDialog) f : null;
    }
}
