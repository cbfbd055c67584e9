package app.binding.adapters;

/** Binding adapters the layouts' bindings call. */
public final class TextBindings {

    private TextBindings() {
    }

    public static void setText(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }
}
