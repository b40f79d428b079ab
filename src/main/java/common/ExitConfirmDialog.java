package common;

/**
 * Exit confirmation ("retain") dialog.
 */
public class ExitConfirmDialog extends BaseDialog {
}
