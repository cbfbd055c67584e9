/*
 * Puts a bound drawable on a view: an ImageView's image, or a TextView's start compound drawable
 * through the library adapter.
 */
package format;

/** Binding adapters the layouts' bindings call. */
public final class DrawableBindingAdapter {

    private DrawableBindingAdapter() {
    }

    public static void applyDrawable(android.widget.ImageView view, android.graphics.drawable.Drawable value) {
        view.setImageDrawable(value);
    }

    public static void setDrawable(android.widget.TextView view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(view, value);
    }
}
