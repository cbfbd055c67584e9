/*
 * Copies the parent layout's constraints into a ConstraintSet, changes only this view's horizontal
 * bias, and applies the set back.
 */
package bindingadapter;

/** Binding adapters the layouts' bindings call. */
public final class LayoutAdapters {

    private LayoutAdapters() {
    }

    public static void setConstraintBias(android.view.View view, float value, androidx.constraintlayout.widget.ConstraintLayout value2) {
        androidx.constraintlayout.widget.ConstraintSet set = new androidx.constraintlayout.widget.ConstraintSet();
        // The set finds the view by its id, so a view without an id is not matched.
        set.clone(value2);
        set.setHorizontalBias(view.getId(), value);
        set.applyTo(value2);
    }
}
