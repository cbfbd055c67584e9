/*
 * Keeps a protected DescriptionItem variable for a layout, but exposes no views and declares no
 * setter or getter for it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model3.DescriptionItem;

public abstract class ListItemBinding10 extends ViewDataBinding {
    protected DescriptionItem listItemModel;
    protected ListItemBinding10(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
