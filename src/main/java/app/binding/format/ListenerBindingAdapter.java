/*
 * Forwards radio group bindings to the androidx data binding adapters, pairing the app's
 * checked-change listener with the InverseBindingListener that two-way bindings need.
 */
package app.binding.format;

/** Binding adapters the layouts' bindings call. */
public final class ListenerBindingAdapter {

    private ListenerBindingAdapter() {
    }

    /**
     * Same forwarding as setCheckedChangeListener below.
     */
    public static void bindCheckedChange(android.widget.RadioGroup view, android.widget.RadioGroup.OnCheckedChangeListener value, androidx.databinding.InverseBindingListener value2) {
        androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(view, value, value2);
    }

    public static void setCheckedChangeListener(android.widget.RadioGroup view, android.widget.RadioGroup.OnCheckedChangeListener value, androidx.databinding.InverseBindingListener value2) {
        androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(view, value, value2);
    }

    /**
     * Receives a button id, not an index, passed on as is.
     */
    public static void setCheckedId(android.widget.RadioGroup view, int value) {
        androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(view, value);
    }
}
