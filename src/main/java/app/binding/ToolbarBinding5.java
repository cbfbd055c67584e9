/*
 * Base binding with no views, holding a TextItem for subclasses to bind; the constructor only
 * forwards to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.TextItem;

public abstract class ToolbarBinding5 extends ViewDataBinding {

    protected TextItem itemModel;

    protected ToolbarBinding5(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
