/*
 * Shows a view only for a TRUE flag; null or false makes it GONE, not INVISIBLE.
 */
package app.binding.adapters;

/** Binding adapters the layouts' bindings call. */
public final class VisibilityAdapters {

    private VisibilityAdapters() {
    }

    public static void setVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
