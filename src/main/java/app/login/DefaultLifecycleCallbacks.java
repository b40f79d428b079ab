/*
 * LifecycleCallbacks that starts the component when it is started and does nothing when it is
 * stopped.
 */
package app.login;

public class DefaultLifecycleCallbacks implements LifecycleCallbacks {

    @Override
    public void onStop(StartableComponent component) {
    }

    @Override
    public void onStart(StartableComponent component) {
        component.start();
    }
}
