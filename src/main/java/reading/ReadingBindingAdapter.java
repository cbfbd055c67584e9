/*
 * Static helpers, with a private constructor so they are never instantiated, that apply a bound
 * text size or top padding to a view.
 */
package reading;

/** Binding adapters the layouts' bindings call. */
public final class ReadingBindingAdapter {

    private ReadingBindingAdapter() {
    }

    public static void setTextSize(android.widget.TextView view, float value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(view, value);
    }

    public static void setTopSpace(android.view.View view, int value) {
        // Only the top padding is replaced; left, right and bottom keep their current values.
        view.setPadding(view.getPaddingLeft(), value, view.getPaddingRight(), view.getPaddingBottom());
    }
}
