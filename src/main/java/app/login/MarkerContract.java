/*
 * Namespace interface nesting an empty Marker interface that declares no methods.
 */
package app.login;

public interface MarkerContract {

    public interface Marker
    {
    }
}
