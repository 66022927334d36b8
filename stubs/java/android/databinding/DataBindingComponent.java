/*
 * Stand-in for the unserved 3.x data-binding runtime (android.databinding): the component
 * interface the generated bindings pass around. The app declares no binding adapters, so it is empty.
 */
package android.databinding;

public interface DataBindingComponent {
}
