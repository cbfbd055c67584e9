/*
 * Static binding adapters that forward to androidx TextViewBindingAdapter for setting text,
 * reading it back and listening for changes.
 */
package textbinding;

/** Binding adapters the layouts' bindings call. */
public final class TextBindingAdapters {

    private TextBindingAdapters() {
    }

    public static void bindText(android.widget.TextView view, CharSequence value) {
        // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged, so
        // the cursor does not jump in two-way binding.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    /**
     * Gives the current text as a String, the value read back by an inverse binding.
     */
    public static String getText(android.widget.TextView view) {
        return androidx.databinding.adapters.TextViewBindingAdapter.getTextString(view);
    }

    public static void setText(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    public static void setTextWatcher(android.widget.TextView view, androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged value, androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged value2, androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged value3, androidx.databinding.InverseBindingListener value4) {
        // Installs one TextWatcher that combines the three callbacks and notifies the
        // InverseBindingListener when the text changes.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(view, value, value2, value3, value4);
    }
}
