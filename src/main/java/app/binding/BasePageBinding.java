/*
 * Abstract data-binding base that adds nothing of its own and passes the component, root view and
 * local field count straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BasePageBinding extends ViewDataBinding {

    protected BasePageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
