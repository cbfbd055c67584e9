package binding;

/** Binding adapters the layouts' bindings call. */
public final class BindingHelper {

    private BindingHelper() {
    }

    public static void setTextColorResource(android.widget.TextView view, int value) {
        // -1 is the rows' default title colour (ChatNovelActionButton.spacing).
        if (value == -1) {
            app.binding.adapters.ImageBindingAdapter.setTextColorRes(view, value);
        } else if (value != 0) {
            view.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), value));
        }
    }
}
