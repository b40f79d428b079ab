package common;

/**
 * Dialog of the live screen (its view is added by the flow that owns it).
 */
public class GuideTipDialog extends BaseDialog {
}
