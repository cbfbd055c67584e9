package format;

/** Binding adapters the layouts' bindings call. */
public final class ProgressAdapter {

    private ProgressAdapter() {
    }

    public static void setProgress(android.widget.SeekBar view, int value) {
        view.setProgress(value);
    }
}
