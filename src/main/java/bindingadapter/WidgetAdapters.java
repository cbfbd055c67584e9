package bindingadapter;

/** Binding adapters the layouts' bindings call. */
public final class WidgetAdapters {

    private WidgetAdapters() {
    }

    public static void setMaxLines(android.widget.TextView view, int value) {
        view.setMaxLines(value);
    }
}
