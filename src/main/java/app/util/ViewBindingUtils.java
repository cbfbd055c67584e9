/*
 * Static binding adapters that turn a binding's nullable Boolean into a view's enabled state or
 * visibility, and a radius into an image's corner shape.
 */
package app.util;

/** Binding adapters the layouts' bindings call. */
public final class ViewBindingUtils {

    private ViewBindingUtils() {
    }

    public static void setEnabledState(android.view.View view, Boolean value) {
        // Null counts as false here and in setVisible, where false means GONE, not INVISIBLE.
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    public static void setVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setCornerRadius(com.google.android.material.imageview.ShapeableImageView view, float radius) {
        view.setShapeAppearanceModel(view.getShapeAppearanceModel().withCornerSize(radius));
    }
}
