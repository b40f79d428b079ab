package app.login;

/** A part that LifecycleCallbacks start as its owner starts. */
public interface StartableComponent {
    void start();
}
