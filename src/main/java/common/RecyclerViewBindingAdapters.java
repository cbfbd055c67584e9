package common;

/** Binding adapters the layouts' bindings call. */
public final class RecyclerViewBindingAdapters {

    private RecyclerViewBindingAdapters() {
    }

    public static void setNestedScrolling(androidx.recyclerview.widget.RecyclerView view, Boolean value) {
        view.setNestedScrollingEnabled(Boolean.TRUE.equals(value));
    }
}
