/*
 * Binds a click listener whose clickable flag comes from a nullable Boolean.
 */
package app.bindingadapters;

/** Binding adapters the layouts' bindings call. */
public final class ViewClickBindings {

    private ViewClickBindings() {
    }

    public static void setOnClick(android.view.View view, android.view.View.OnClickListener value, Boolean value2) {
        // A null flag is passed on as false.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(view, value, Boolean.TRUE.equals(value2));
    }
}
