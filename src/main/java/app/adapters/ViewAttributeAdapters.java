package app.adapters;

/** Binding adapters the layouts' bindings call. */
public final class ViewAttributeAdapters {

    private ViewAttributeAdapters() {
    }

    public static void setShown(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * The panel frame's loading flag (the emoji panel's root, its status view model's visibility: true while its emoji
     * load): the frame keeps its place but stays out of sight until they have loaded.
     */
    public static void setVisible(android.view.View view, Boolean loading) {
        view.setVisibility(Boolean.TRUE.equals(loading) ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
    }

    public static void setVisible(android.view.View view, boolean value) {
        view.setVisibility(value ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setVisibleOrGone(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** Puts the given item adapter on the list, unless it already shows it; null leaves the list as is. */
    public static void setRecyclerContent(androidx.recyclerview.widget.RecyclerView view,
            app.binding.adapters.LiveDataItemAdapter adapter) {
        if (adapter != null && view.getAdapter() != adapter) {
            view.setAdapter(adapter);
        }
    }
}
