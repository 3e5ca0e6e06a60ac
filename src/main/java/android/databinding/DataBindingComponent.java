package android.databinding;

/**
 * Holder of binding adapters that need an instance. No layout here uses any, so it is empty;
 * data binding library 1.3.1 only passes it through to the bindings.
 */
public interface DataBindingComponent {
}
