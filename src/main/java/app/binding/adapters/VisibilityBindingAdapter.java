/*
 * Applies nullable Boolean flags to view visibility and can round a shapeable image.
 */
package app.binding.adapters;

/** Binding adapters the layouts' bindings call. */
public final class VisibilityBindingAdapter {

    private VisibilityBindingAdapter() {
    }

    /**
     * Identical to setVisible: null counts as hidden.
     */
    public static void setShown(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setRounded(com.google.android.material.imageview.ShapeableImageView view, boolean value) {
        // Half the shorter side as corner radius turns a square image into a circle; false never
        // undoes an earlier rounding.
        if (value) {
            view.setShapeAppearanceModel(view.getShapeAppearanceModel().withCornerSize(new com.google.android.material.shape.RelativeCornerSize(0.5f)));
        }
    }
}
