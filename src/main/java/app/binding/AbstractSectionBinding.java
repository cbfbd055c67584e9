/*
 * Base binding that holds two bindable models, a HeaderItemModel and a ContentItemModel, for
 * subclasses to set and bind; the constructor only forwards its arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.HeaderItemModel;
import topchart.callback.ContentItemModel;

public abstract class AbstractSectionBinding extends ViewDataBinding {

    @Bindable
    protected HeaderItemModel headerItem;
    @Bindable
    protected ContentItemModel contentItem;

    protected AbstractSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
