package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import model.NovelMessageData;

/**
 * This is the base for bindings that hold an untyped bound object next to a NovelMessageData
 * model.
 */
public abstract class PlainBindingBase extends ViewDataBinding {

    protected Object mBoundData;

    protected NovelMessageData mDataModel;

    protected PlainBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
