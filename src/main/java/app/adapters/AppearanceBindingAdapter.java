/*
 * Shows the view when the value is true; false or null removes it from layout as GONE.
 */
package app.adapters;

/** Binding adapters the layouts' bindings call. */
public final class AppearanceBindingAdapter {

    private AppearanceBindingAdapter() {
    }

    public static void setVisibleBoolean(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
