/*
 * Puts a Drawable into an ImageView; displayImage and setImageDrawable do the same thing under two
 * binding names.
 */
package app.bindingadapters;

/** Binding adapters the layouts' bindings call. */
public final class ImageViewBindings {

    private ImageViewBindings() {
    }

    /**
     * A null drawable clears the image.
     */
    public static void displayImage(android.widget.ImageView view, android.graphics.drawable.Drawable value) {
        view.setImageDrawable(value);
    }

    public static void setImageDrawable(android.widget.ImageView view, android.graphics.drawable.Drawable value) {
        view.setImageDrawable(value);
    }
}
