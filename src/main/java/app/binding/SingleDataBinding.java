/*
 * Base binding that holds a single protected HeaderItem variable and no view references; it only
 * forwards its arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.HeaderItem;

public abstract class SingleDataBinding extends ViewDataBinding {

    protected HeaderItem dataItem;

    protected SingleDataBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
