package app.login;

/** Told when a StartableComponent's owner starts and stops (DefaultLifecycleCallbacks). */
public interface LifecycleCallbacks {
    void onStart(StartableComponent component);

    void onStop(StartableComponent component);
}
