/*
 * Drives the visibility and enabled state of a view from flags.
 */
package app.bindingutil;

/** Binding adapters the layouts' bindings call. */
public final class ViewStateBindings {

    private ViewStateBindings() {
    }

    public static void bindVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * The flag is inverted: true disables the view, false enables it.
     */
    public static void bindFlag(android.view.View view, boolean value) {
        view.setEnabled(!value);
    }
}
