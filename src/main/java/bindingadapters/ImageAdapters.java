package bindingadapters;

/** Binding adapters the layouts' bindings call. */
public final class ImageAdapters {

    private ImageAdapters() {
    }

    public static void setDrawable(android.widget.ImageView view, android.graphics.drawable.Drawable value) {
        view.setImageDrawable(value);
    }
}
