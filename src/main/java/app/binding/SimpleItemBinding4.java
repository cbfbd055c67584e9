/*
 * Abstract data-binding base holding no view references, only a protected BaseListItem model for
 * subclasses to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listitem.BaseListItem;

public abstract class SimpleItemBinding4 extends ViewDataBinding
{
    protected BaseListItem model;
    
    protected SimpleItemBinding4(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
