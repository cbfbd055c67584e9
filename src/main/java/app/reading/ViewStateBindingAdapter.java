/*
 * Applies nullable Boolean binding values to a view's enabled state and visibility, treating null
 * like false: disabled, and GONE rather than INVISIBLE.
 */
package app.reading;

/** Binding adapters the layouts' bindings call. */
public final class ViewStateBindingAdapter {

    private ViewStateBindingAdapter() {
    }

    public static void setEnabled(android.view.View view, Boolean value) {
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    public static void setVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
