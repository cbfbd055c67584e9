/*
 * Null counts as unchecked, and a view that is not Checkable is left alone.
 */
package bindingadapters;

/** Binding adapters the layouts' bindings call. */
public final class CompoundButtonAdapters {

    private CompoundButtonAdapters() {
    }

    public static void setChecked(android.view.View view, Boolean value) {
        // setChecked is called only when the state differs, so an equal value causes no call.
        if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked() != Boolean.TRUE.equals(value)) {
            ((android.widget.Checkable) view).setChecked(Boolean.TRUE.equals(value));
        }
    }
}
