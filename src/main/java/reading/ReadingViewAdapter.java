package reading;

/** Binding adapters the layouts' bindings call. */
public final class ReadingViewAdapter {

    private ReadingViewAdapter() {
    }

    public static void setSelected(android.view.View view, Boolean value) {
        view.setSelected(Boolean.TRUE.equals(value));
    }
}
