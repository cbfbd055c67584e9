/*
 * Sets a bound click listener on a view and makes the view clickable only when the bound flag is
 * true; null counts as false.
 */
package format;

/** Binding adapters the layouts' bindings call. */
public final class ViewAdapter {

    private ViewAdapter() {
    }

    public static void setClickEnabled(android.view.View view, android.view.View.OnClickListener value, Boolean value2) {
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(view, value, Boolean.TRUE.equals(value2));
    }
}
