package common;

/**
 * "Network disconnected" dialog with a way to the system's network settings.
 */
public class NetworkDisconnectedDialog extends BaseDialog {
}
