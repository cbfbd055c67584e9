/*
 * Base binding that only holds an ItemViewModel slot for subclasses and passes its constructor
 * arguments on to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import collaboration.ItemViewModel;

public abstract class ItemBindingBase extends ViewDataBinding {

    protected ItemViewModel viewModel;

    protected ItemBindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
