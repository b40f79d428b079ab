/*
 * Stand-in for databinding-runtime's DataBindingComponent (not served): the app defines no binding
 * adapters that need instances, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
