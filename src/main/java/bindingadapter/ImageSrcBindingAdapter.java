package bindingadapter;

/** Binding adapters the layouts' bindings call. */
public final class ImageSrcBindingAdapter {

    private ImageSrcBindingAdapter() {
    }

    public static void setSrcDrawable(android.widget.ImageView view, android.graphics.drawable.Drawable value) {
        view.setImageDrawable(value);
    }
}
