package binding;

/** Binding adapters the layouts' bindings call. */
public final class BindingHelper {

    private BindingHelper() {
    }

    public static void setTextColorResource(android.widget.TextView view, int value) {
        if (value != 0) {
            view.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), value));
        }
    }
}
