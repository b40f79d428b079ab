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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonTipView view = new CommonTipView(getContext());
        view.listener = new ICommonTipView.Listener() {
            @Override
            public void onConfirm() {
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
        view.setData(content, null, null, focusConfirm, true);
        return view;
    }

    public interface Callback {
        void onConfirm(CommonTipDialog dialog);
    }
}
