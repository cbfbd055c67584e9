/*
 * Adds two protected variables to ViewDataBinding, a PurchaseClickListener and a PurchaseItem, for
 * subclasses to set and bind. The constructor only forwards its arguments to the superclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.billing2.PurchaseClickListener;
import app.billing2.PurchaseItem;

/**
 * A {@link ViewDataBinding} to handle variable for {@link PurchaseItem}
 */
public abstract class BaseItemBinding extends ViewDataBinding {
    protected PurchaseClickListener rightAction;
    protected PurchaseItem leftAction;
    protected BaseItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
