package reading;

/** Binding adapters the layouts' bindings call. */
public final class ReadingBindingAdapter {

    private ReadingBindingAdapter() {
    }

    public static void setTextSize(android.widget.TextView view, float value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(view, value);
    }
}
