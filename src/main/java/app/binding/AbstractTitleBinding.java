/*
 * Base binding with no views of its own, keeping one list item that subclasses bind; the item
 * starts null.
 */
package app.binding;

import android.view.View;

import app.binding3.BaseListItem;

public abstract class AbstractTitleBinding extends androidx.databinding.ViewDataBinding {

    protected BaseListItem titleItem;

    protected AbstractTitleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
