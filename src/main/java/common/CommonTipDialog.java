package common;

/**
 * Tip dialog with a confirm button (its view is added by the flow that owns it).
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

    public interface Callback {
        void onConfirm(CommonTipDialog dialog);
    }
}
