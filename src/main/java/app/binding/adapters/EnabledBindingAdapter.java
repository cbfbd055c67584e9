package app.binding.adapters;

/** Binding adapters the layouts' bindings call. */
public final class EnabledBindingAdapter {

    private EnabledBindingAdapter() {
    }

    public static void setEnabled(android.view.View view, Boolean value) {
        view.setEnabled(Boolean.TRUE.equals(value));
    }
}
