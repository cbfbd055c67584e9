/*
 * Static setters that map binding values onto a view's selection, image, background, clipping,
 * visibility, size, margins, click handling and text color. Boolean setters treat null like false
 * by comparing with Boolean.TRUE, and the margin setters change nothing unless the view's layout
 * params support margins.
 */
package app.adapters;

/** Binding adapters the layouts' bindings call. */
public final class ViewAdapters {

    private ViewAdapters() {
    }

    /**
     * A null observable counts as not selected.
     */
    public static void bindSelected(android.view.View view, androidx.databinding.ObservableBoolean value) {
        view.setSelected(value != null && value.get());
    }

    /**
     * Loads the image URL with Glide into the view; a nonzero value2 is used as the placeholder
     * resource, while 0 loads with no placeholder at all.
     */
    public static void loadImage(android.widget.ImageView view, String value, int value2, Object value3) {
        if (value2 != 0) {
            com.bumptech.glide.Glide.with(view).load(value).placeholder(value2).into(view);
        } else {
            com.bumptech.glide.Glide.with(view).load(value).into(view);
        }
    }

    public static void setBackground(android.view.View view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, value);
    }

    /**
     * Null is passed as false, so the view is not clipped to its outline.
     */
    public static void setClipToOutline(android.view.View view, Boolean value) {
        view.setClipToOutline(Boolean.TRUE.equals(value));
    }

    /**
     * The inverse of setShown: true removes the view as GONE, and false or null shows it.
     */
    public static void setGone(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /**
     * Unlike setGone, INVISIBLE keeps the view's space in layout while hiding it.
     */
    public static void setHiddenIfTrue(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
    }

    /**
     * Assumes the view already has layout params; the float is truncated to whole pixels, e.g.
     * 12.7 becomes a width of 12.
     */
    public static void setLayoutWidth(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) value;
        // Setting the params again makes the view request a new layout with the changed width.
        view.setLayoutParams(params);
    }

    /**
     * Uses the relative end margin, which follows layout direction, so in right-to-left layouts it
     * is the left side.
     */
    public static void setMarginEnd(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).setMarginEnd((int) value);
            view.setLayoutParams(params);
        }
    }

    public static void setMarginStart(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).setMarginStart((int) value);
            view.setLayoutParams(params);
        }
    }

    /**
     * Writes the top margin field directly, then re-sets the params so the change is laid out.
     */
    public static void setMarginTop(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).topMargin = (int) value;
            view.setLayoutParams(params);
        }
    }

    /**
     * A null flag is passed as false to the library's setOnClick, which sets the listener and
     * whether the view stays clickable.
     */
    public static void setOnClick(android.view.View view, android.view.View.OnClickListener value, Boolean value2) {
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(view, value, Boolean.TRUE.equals(value2));
    }

    public static void setShown(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * The value is a color int, not a color resource id.
     */
    public static void setTextColor(android.widget.TextView view, int value) {
        view.setTextColor(value);
    }

    public static void setVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Applies the same truncated value to all four sides, e.g. 8.9 gives a margin of 8 on left,
     * top, right and bottom.
     */
    public static void setMargin(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).setMargins((int) value, (int) value, (int) value, (int) value);
            view.setLayoutParams(params);
        }
    }
}
