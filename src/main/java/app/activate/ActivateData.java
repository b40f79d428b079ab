package app.activate;

/**
 * The activation screen as its pages (QR page, code board) see it: told when an activation went
 * through.
 */
public interface ActivateData {
    void onActivated();
}
