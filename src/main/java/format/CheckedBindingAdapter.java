/*
 * Static helpers that data-binding expressions call to drive a checkable view's state and its
 * listeners. The two state setters write only when the view's checked state differs from the bound
 * value. The five listener setters all hand the same listener pair to the library's CompoundButton
 * adapter, so they behave the same and differ only in name.
 */
package format;

/** Binding adapters the layouts' bindings call. */
public final class CheckedBindingAdapter {

    private CheckedBindingAdapter() {
    }

    public static void setChecked(android.view.View view, Boolean value) {
        // A null value counts as unchecked, because Boolean.TRUE.equals(null) is false. A view
        // that is not Checkable is left untouched.
        if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked() != Boolean.TRUE.equals(value)) {
            ((android.widget.Checkable) view).setChecked(Boolean.TRUE.equals(value));
        }
    }

    public static void setCheckedChangeListener(android.widget.CompoundButton view, android.widget.CompoundButton.OnCheckedChangeListener value, androidx.databinding.InverseBindingListener value2) {
        // value receives each check change. value2 is the inverse-binding listener that lets a
        // two-way bound attribute read the new state back.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(view, value, value2);
    }

    public static void setCheckedChanged(android.widget.CompoundButton view, android.widget.CompoundButton.OnCheckedChangeListener value, androidx.databinding.InverseBindingListener value2) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(view, value, value2);
    }

    public static void setCheckedListener(android.widget.CompoundButton view, android.widget.CompoundButton.OnCheckedChangeListener value, androidx.databinding.InverseBindingListener value2) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(view, value, value2);
    }

    public static void setCheckedState(android.view.View view, Boolean value) {
        // Same rule as setChecked: null means unchecked, and views that are not Checkable are
        // ignored.
        if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked() != Boolean.TRUE.equals(value)) {
            ((android.widget.Checkable) view).setChecked(Boolean.TRUE.equals(value));
        }
    }

    public static void setListeners(android.widget.CompoundButton view, android.widget.CompoundButton.OnCheckedChangeListener value, androidx.databinding.InverseBindingListener value2) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(view, value, value2);
    }

    public static void setOnCheckedChange(android.widget.CompoundButton view, android.widget.CompoundButton.OnCheckedChangeListener value, androidx.databinding.InverseBindingListener value2) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(view, value, value2);
    }
}
