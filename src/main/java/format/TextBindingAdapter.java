/*
 * Binding helpers for TextView text, size, compound drawables and text watchers. Most forward to
 * the library's TextViewBindingAdapter, so several attribute names share one behavior. Text
 * setters go through its setText, which skips the write when the text is unchanged. The two
 * getters read the text back as a String for two-way binding.
 */
package format;

/** Binding adapters the layouts' bindings call. */
public final class TextBindingAdapter {

    private TextBindingAdapter() {
    }

    public static void addTextWatcher(android.widget.TextView view, androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged value, androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged value2, androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged value3, androidx.databinding.InverseBindingListener value4) {
        // The three callbacks and the inverse-binding listener are installed as one watcher.
        // value4 tells the binding that the text changed, so a two-way bound value is read again.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(view, value, value2, value3, value4);
    }

    public static void bindText(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    public static String getText(android.widget.TextView view) {
        return androidx.databinding.adapters.TextViewBindingAdapter.getTextString(view);
    }

    public static String getTextString(android.widget.TextView view) {
        return androidx.databinding.adapters.TextViewBindingAdapter.getTextString(view);
    }

    public static void setCompoundDrawable(android.widget.TextView view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(view, value);
    }

    public static void setDrawable(android.widget.TextView view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(view, value);
    }

    public static void setDrawableStart(android.widget.TextView view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(view, value);
    }

    public static void setFontSize(android.widget.TextView view, float value) {
        // The size is in sp, so it scales with the user's font setting; for example, 14f gives
        // 14sp.
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, value);
    }

    public static void setText(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    public static void setTextInt(android.widget.TextView view, int value) {
        // The int is shown as decimal text, so 42 becomes "42". Calling TextView.setText with a
        // plain int would instead treat it as a string resource id.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, String.valueOf(value));
    }

    /** A size in pixels, as the search field's hint size (a dimension) is given. */
    public static void setTextSizePx(android.widget.TextView view, int value) {
        // A size of zero or less is ignored, and the view keeps its current size.
        if (value > 0) view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, value);
    }

    public static void setTextValue(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    public static void setTextWatcher(android.widget.TextView view, androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged value, androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged value2, androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged value3, androidx.databinding.InverseBindingListener value4) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(view, value, value2, value3, value4);
    }
}
