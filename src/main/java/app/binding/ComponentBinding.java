/*
 * Abstract data-binding base that holds an ItemGroup listener and an untyped data object for
 * subclasses; its constructor only forwards to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model3.ItemGroup;

public abstract class ComponentBinding extends ViewDataBinding  {
    // variables
    protected ItemGroup mListener;
    protected Object mData;

    protected ComponentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
