/*
 * Two setters: one routes a drawable to the data binding setBackground, the other attaches a click
 * listener only when its flag is true.
 */
package app.adapters;

/** Binding adapters the layouts' bindings call. */
public final class ViewAttributeAdapter {

    private ViewAttributeAdapter() {
    }

    public static void setBackground(android.view.View view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, value);
    }

    /**
     * A false flag sets a null listener, clearing any earlier one.
     */
    public static void setOnClickListenerIf(android.view.View view, android.view.View.OnClickListener value, boolean value2) {
        view.setOnClickListener(value2 ? value : null);
    }
}
