package android.databinding;

/**
 * The component interface the data-binding compiler generates for the app and the generated
 * bindings pass around. The app declares no binding adapters that need an instance, so it is empty.
 */
public interface DataBindingComponent {
}
