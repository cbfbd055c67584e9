/*
 * Text view setters for line spacing, text and text size; text and size go through the data
 * binding library's adapter.
 */
package app.adapters;

/** Binding adapters the layouts' bindings call. */
public final class TextAdapters {

    private TextAdapters() {
    }

    /**
     * The value is extra spacing added to each line, with the spacing multiplier kept at 1.
     */
    public static void setLineSpacing(android.widget.TextView view, float value) {
        view.setLineSpacing(value, 1f);
    }

    public static void setText(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    public static void setTextSize(android.widget.TextView view, float value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(view, value);
    }
}
