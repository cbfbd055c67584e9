package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for chat-novel bindings; it only forwards the component, the root and the local field count
 * to ViewDataBinding.
 */
public abstract class BrabeRioBaseBinding2 extends ViewDataBinding {

    protected BrabeRioBaseBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
