package app.adapters;

/** Binding adapters the layouts' bindings call. */
public final class ImageViewAdapters {

    private ImageViewAdapters() {
    }

    public static void setImageDrawable(android.widget.ImageView view, android.graphics.drawable.Drawable value) {
        view.setImageDrawable(value);
    }
}
