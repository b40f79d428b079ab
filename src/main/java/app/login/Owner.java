package app.login;

/**
 * A job that runs when its owner is executed (OwnerRunner runs it on whichever thread runs the
 * runnable).
 */
public interface Owner {
    String TAG = "Owner";

    void execute();
}
