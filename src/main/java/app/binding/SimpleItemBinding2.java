/*
 * Serves a layout that exposes no views and carries only a FooterItem in mItemModel, which stays
 * null until a subclass assigns it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.FooterItem;

public abstract class SimpleItemBinding2 extends ViewDataBinding
{
    protected FooterItem mItemModel;

    protected SimpleItemBinding2(Object bindingComponent, View root, int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }
}
