/*
 * Only Boolean.TRUE makes the view visible; false or null hides it with GONE.
 */
package binding;

/** Binding adapters the layouts' bindings call. */
public final class ViewBindingHelper {

    private ViewBindingHelper() {
    }

    public static void setVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
