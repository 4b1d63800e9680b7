package android.databinding;

/**
 * The app's binding component. Every binding adapter of this app is static, so the component has
 * nothing to supply and the bindings accept a null one.
 */
public interface DataBindingComponent {
}
