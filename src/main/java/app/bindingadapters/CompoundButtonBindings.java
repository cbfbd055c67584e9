/*
 * Syncs a checkable view's state from a nullable flag and forwards change listeners to the
 * androidx adapter.
 */
package app.bindingadapters;

/** Binding adapters the layouts' bindings call. */
public final class CompoundButtonBindings {

    private CompoundButtonBindings() {
    }

    public static void setChecked(android.view.View view, Boolean value) {
        // Skips non-Checkable views and equal states, so a matching value makes no setChecked
        // call; null counts as unchecked.
        if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked() != Boolean.TRUE.equals(value)) {
            ((android.widget.Checkable) view).setChecked(Boolean.TRUE.equals(value));
        }
    }

    public static void setListeners(android.widget.CompoundButton view, android.widget.CompoundButton.OnCheckedChangeListener value, androidx.databinding.InverseBindingListener value2) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(view, value, value2);
    }
}
