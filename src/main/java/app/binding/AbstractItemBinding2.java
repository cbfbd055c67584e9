/*
 * Abstract binding with no view references and a single bindable suggestion listener, set through
 * the abstract setter.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.search.SuggestListener;

public abstract class AbstractItemBinding2 extends ViewDataBinding {

    // variables
    @Bindable
    protected SuggestListener mItemModel;

    protected AbstractItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemModel(@Nullable SuggestListener ItemModel);

    /**
     * Returns null until an implementation of setItemModel stores a listener.
     */
    public SuggestListener getItemModel() {
        return mItemModel;
    }
}
