/*
 * Adapters that read nullable Booleans, with null treated as false, and pass backgrounds and click
 * listeners on to the stock data binding adapters.
 */
package binding;

/** Binding adapters the layouts' bindings call. */
public final class ViewBindings {

    private ViewBindings() {
    }

    public static void setClipToOutline(android.view.View view, Boolean value) {
        view.setClipToOutline(Boolean.TRUE.equals(value));
    }

    /**
     * Null hides the view, as false does.
     */
    public static void setVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setBackground(android.view.View view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, value);
    }

    /**
     * A null value2 reaches the stock adapter as false.
     */
    public static void setOnClick(android.view.View view, android.view.View.OnClickListener value, Boolean value2) {
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(view, value, Boolean.TRUE.equals(value2));
    }

    /**
     * The outline provider reads the view's width and height each time the outline is computed, so
     * the oval follows later size changes. Passing false leaves any earlier provider and clipping
     * in place.
     */
    public static void setCircleCrop(android.widget.ImageView view, boolean value) {
        if (value) {
            view.setOutlineProvider(new android.view.ViewOutlineProvider() {
                @Override
                public void getOutline(android.view.View v, android.graphics.Outline outline) {
                    outline.setOval(0, 0, v.getWidth(), v.getHeight());
                }
            });
            view.setClipToOutline(true);
        }
    }
}
