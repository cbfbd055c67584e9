package binding;

/** Binding adapters the layouts' bindings call. */
public final class ViewBindings {

    private ViewBindings() {
    }

    public static void setClipToOutline(android.view.View view, Boolean value) {
        view.setClipToOutline(Boolean.TRUE.equals(value));
    }

    public static void setVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
