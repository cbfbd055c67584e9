/*
 * Abstract binding base whose only state is a TitledItemModel that subclasses read when binding;
 * its constructor forwards its arguments unchanged.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.article.list2.TitledItemModel;

public abstract class BaseSimpleBinding extends ViewDataBinding {

    protected BaseSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected TitledItemModel model;
}
