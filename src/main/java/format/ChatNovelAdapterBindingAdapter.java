/*
 * Hands a bound background drawable to the data-binding library's View adapter, which sets it on
 * the view.
 */
package format;

/** Binding adapters the layouts' bindings call. */
public final class ChatNovelAdapterBindingAdapter {

    private ChatNovelAdapterBindingAdapter() {
    }

    public static void setBackground(android.view.View view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, value);
    }
}
