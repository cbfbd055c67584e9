/*
 * Static helpers that set a view's visibility, enabled state or content description from a
 * nullable Boolean, an int or a text, and load an image URL into an ImageView with Glide. A null
 * Boolean always counts as false, so setGone then shows the view while setVisible and
 * setVisibleOrGone hide it.
 */
package common;

/** Binding adapters the layouts' bindings call. */
public final class CommonBindingAdapters {

    private CommonBindingAdapters() {
    }

    public static void loadImage(android.widget.ImageView view, String value, int value2, Object value3) {
        // A zero value2 means no placeholder resource, so Glide loads the URL with nothing shown
        // in the meantime.
        if (value2 != 0) {
            com.bumptech.glide.Glide.with(view).load(value).placeholder(value2).into(view);
        } else {
            com.bumptech.glide.Glide.with(view).load(value).into(view);
        }
    }

    public static void setGone(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public static void setVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setVisibleOrGone(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Only a positive count shows the view: 3 shows it, while 0 and any negative value hide it.
     */
    public static void bindInt(android.view.View view, int value) {
        view.setVisibility(value > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setViewState(android.view.View view, Boolean value) {
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    public static void setDescription(android.view.View view, CharSequence value) {
        view.setContentDescription(value);
    }
}
