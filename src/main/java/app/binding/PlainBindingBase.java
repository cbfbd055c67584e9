package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model3.ItemGroup;

/**
 * This is the base for bindings that hold an untyped bound object next to an ItemGroup
 * model.
 */
public abstract class PlainBindingBase extends ViewDataBinding {

    protected Object mBoundData;

    protected ItemGroup mDataModel;

    protected PlainBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
