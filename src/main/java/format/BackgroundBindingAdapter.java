/*
 * Static setters that apply one bound value to a view. Most delegate to androidx's
 * ViewBindingAdapter, and several names perform the same operation. The layout setters change the
 * view's existing LayoutParams and write them back with setLayoutParams, so the view lays out
 * again. The drawable setters call mutate() first, so an alpha or radius change stays on this view
 * and does not affect others that share the drawable's state.
 */
package format;

/** Binding adapters the layouts' bindings call. */
public final class BackgroundBindingAdapter {

    /**
     * The class has only static members and is never instantiated.
     */
    private BackgroundBindingAdapter() {
    }

    public static void setAlpha(android.view.View view, float value) {
        view.setAlpha(value);
    }

    public static void setBackground(android.view.View view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, value);
    }

    public static void setBackgroundDrawable(android.view.View view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, value);
    }

    public static void setClickListener(android.view.View view, android.view.View.OnClickListener value, Boolean value2) {
        // A null value2 counts as false, so the view ends up not clickable even when it has a
        // listener.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(view, value, Boolean.TRUE.equals(value2));
    }

    public static void setClickListenerEnabled(android.view.View view, android.view.View.OnClickListener value, Boolean value2) {
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(view, value, Boolean.TRUE.equals(value2));
    }

    public static void setClickableIfEnabled(android.view.View view, android.view.View.OnClickListener value, Boolean value2) {
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(view, value, Boolean.TRUE.equals(value2));
    }

    public static void setCornerRadius(android.view.View view, float value) {
        // Only a GradientDrawable background gets the radius; any other background, or none, is
        // left unchanged.
        android.graphics.drawable.Drawable background = view.getBackground();
        if (background instanceof android.graphics.drawable.GradientDrawable) {
            ((android.graphics.drawable.GradientDrawable) background.mutate()).setCornerRadius(value);
        }
    }

    public static void setElevation(android.view.View view, float value) {
        androidx.core.view.ViewCompat.setElevation(view, value);
    }

    public static void setEndMargin(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose params carry no margins are left alone. The cast truncates, so 12.7f becomes
        // a 12 px margin.
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).setMarginEnd((int) value);
            view.setLayoutParams(params);
        }
    }

    public static void setImageDrawable(android.widget.ImageView view, android.graphics.drawable.Drawable value) {
        view.setImageDrawable(value);
    }

    public static void setLayoutHeight(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        // The cast truncates. -1f gives MATCH_PARENT and -2f gives WRAP_CONTENT, because those
        // constants are -1 and -2.
        params.height = (int) value;
        view.setLayoutParams(params);
    }

    public static void setLayoutWidth(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) value;
        view.setLayoutParams(params);
    }

    public static void setOnClick(android.view.View view, android.view.View.OnClickListener value, Boolean value2) {
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(view, value, Boolean.TRUE.equals(value2));
    }

    public static void setPaddingBottom(android.view.View view, float value) {
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(view, value);
    }

    public static void setPaddingEnd(android.view.View view, float value) {
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(view, value);
    }

    public static void setPaddingStart(android.view.View view, float value) {
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(view, value);
    }

    public static void setPaddingTop(android.view.View view, float value) {
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(view, value);
    }

    public static void setStartMargin(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).setMarginStart((int) value);
            view.setLayoutParams(params);
        }
    }

    public static void setBackgroundAlpha(android.view.View view, int value) {
        // Without a background this does nothing. value is an alpha from 0 (clear) to 255
        // (opaque).
        if (view.getBackground() != null) {
            view.getBackground().mutate().setAlpha(value);
        }
    }

    public static void setBackgroundDim(android.widget.ImageView view, int value) {
        // This sets the alpha of the ImageView's image, from 0 to 255, not of its background.
        view.setImageAlpha(value);
    }

    public static void setBackgroundSpacing(android.view.View view, int value) {
        // The same padding goes on the left and right, while the top and bottom keep their current
        // values.
        view.setPadding(value, view.getPaddingTop(), value, view.getPaddingBottom());
    }

    public static void setBackgroundValue(android.view.View view, float value) {
        if (view.getBackground() != null) {
            // value is a fraction of full opacity, and the cast truncates: 0.5f becomes 127 and 1f
            // becomes 255.
            view.getBackground().mutate().setAlpha((int) (value * 255));
        }
    }
}
