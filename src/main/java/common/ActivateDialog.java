package common;

/**
 * Activation dialog of the live screen (its view is added by the flow that owns it).
 */
public class ActivateDialog extends BaseDialog {
    public static final String TAG = "ActivateDialog";
}
