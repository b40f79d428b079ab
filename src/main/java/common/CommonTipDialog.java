/*
 * setup stores the text, button labels and focus settings, and they are applied to a CommonTipView
 * when the view is created, so setup must run first. Confirm goes to the callback, which then
 * decides whether to close the dialog. With no callback, confirm simply dismisses. Cancel always
 * dismisses.
 */
package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornelio.tv.settings.CommonTipView;
import com.tv.core.ui.settings.ICommonTipView;

/**
 * Tip dialog with confirm and cancel (view: CommonTipView).
 */
public class CommonTipDialog extends BaseDialog {
    public String content;
    public String confirm;
    public String cancel;
    public boolean animateFocus = true;
    public boolean focusConfirm;
    public Callback callback;

    public static CommonTipDialog create() {
        return new CommonTipDialog();
    }

    public void setup(String content, boolean focusConfirm, Callback callback) {
        this.content = content;
        this.focusConfirm = focusConfirm;
        this.callback = callback;
    }

    /**
     * Fills the three shared fields through the short form, then the labels and focus animation.
     * The short form alone leaves confirm and cancel null and animateFocus at true.
     */
    public void setup(String content, String confirm, String cancel, boolean focusConfirm, boolean animateFocus,
                      Callback callback) {
        setup(content, focusConfirm, callback);
        this.confirm = confirm;
        this.cancel = cancel;
        this.animateFocus = animateFocus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonTipView view = new CommonTipView(getContext());
        view.listener = new ICommonTipView.Listener() {
            @Override
            public void onConfirm() {
                // The callback receives the dialog and is not followed by an automatic dismiss.
                if (callback != null) {
                    callback.onConfirm(CommonTipDialog.this);
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onCancel() {
                dismissDialog();
            }

            @Override
            public void onFocusChanged() {
            }
        };
        view.setData(content, confirm, cancel, focusConfirm, animateFocus);
        return view;
    }

    public interface Callback {
        void onConfirm(CommonTipDialog dialog);
    }
}
