package adapters;

/** Binding adapters the layouts' bindings call. */
public final class TextAdapter {

    private TextAdapter() {
    }

    public static void setText(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }
}
