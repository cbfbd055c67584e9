/*
 * Passes TextView bindings straight to the androidx adapters: getTextString reads text back for
 * two-way binding, and the setters push text, a length limit and change callbacks into the view.
 */
package app.binding.text;

/** Binding adapters the layouts' bindings call. */
public final class TextViewBindings {

    private TextViewBindings() {
    }

    public static String getTextString(android.widget.TextView view) {
        return androidx.databinding.adapters.TextViewBindingAdapter.getTextString(view);
    }

    /**
     * The int is a character count, handed on unchanged.
     */
    public static void setMaxLength(android.widget.TextView view, int value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(view, value);
    }

    public static void setText(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    /**
     * The four callbacks go in one call, ending with the inverse listener.
     */
    public static void setTextWatcher(android.widget.TextView view, androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged value, androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged value2, androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged value3, androidx.databinding.InverseBindingListener value4) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(view, value, value2, value3, value4);
    }
}
