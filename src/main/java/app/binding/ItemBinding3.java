/*
 * Abstract binding base whose only view is a nested ShelfItemBinding, stored by the constructor
 * after ViewDataBinding is set up.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding3 extends ViewDataBinding
{
    public final ShelfItemBinding item;

    protected ItemBinding3(final Object _bindingComponent, final View _root, final int _localFieldCount, final ShelfItemBinding item) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
    }
}
