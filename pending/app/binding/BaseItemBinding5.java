/*
 * Abstract data-binding base that holds an ItemViewModel field for subclasses and passes its
 * constructor arguments straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import viewmodel.ItemViewModel;

public abstract class BaseItemBinding5 extends ViewDataBinding {
    protected ItemViewModel model;

    protected BaseItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
