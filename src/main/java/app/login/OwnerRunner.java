/*
 * Runnable that calls execute on its owner, for posting that call elsewhere.
 */
package app.login;

public class OwnerRunner implements Runnable {
    public final Owner owner;

    @Override
    public void run() {
        Owner owner = this.owner;
        String tag = Owner.TAG;
        owner.execute();
    }

    public OwnerRunner(Owner owner) {
        this.owner = owner;
    }
}
