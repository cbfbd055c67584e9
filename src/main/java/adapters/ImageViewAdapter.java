package adapters;

/** Binding adapters the layouts' bindings call. */
public final class ImageViewAdapter {

    private ImageViewAdapter() {
    }

    public static void setImageDrawable(android.widget.ImageView view, android.graphics.drawable.Drawable value) {
        view.setImageDrawable(value);
    }
}
