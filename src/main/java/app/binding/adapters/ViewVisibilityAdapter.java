/*
 * Maps a nullable Boolean onto view visibility; setGone and setVisible are mirror images.
 */
package app.binding.adapters;

/** Binding adapters the layouts' bindings call. */
public final class ViewVisibilityAdapter {

    private ViewVisibilityAdapter() {
    }

    /**
     * Only TRUE hides the view; null or false shows it.
     */
    public static void setGone(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public static void setVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
