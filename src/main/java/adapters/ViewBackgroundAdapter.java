/*
 * Two setters, setBackground and setBackgroundDrawable, that both route the drawable to the data
 * binding library's setBackground, so they behave the same.
 */
package adapters;

/** Binding adapters the layouts' bindings call. */
public final class ViewBackgroundAdapter {

    private ViewBackgroundAdapter() {
    }

    public static void setBackground(android.view.View view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, value);
    }

    public static void setBackgroundDrawable(android.view.View view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, value);
    }
}
