package androidx.databinding;

/**
 * The component handed to the bindings. Every binding adapter of the app is static, so it carries
 * no adapter instance.
 */
public interface DataBindingComponent {
}
