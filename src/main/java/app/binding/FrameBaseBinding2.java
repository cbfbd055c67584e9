/*
 * Holds one FrameLayout and a protected GridItem for a data binding, and exposes the item through
 * getItemModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.items.GridItem;

public abstract class FrameBaseBinding2 extends ViewDataBinding {

    public final FrameLayout container;
    protected GridItem ItemModel;

    protected FrameBaseBinding2(Object component, View view, int field,
                                FrameLayout container) {
        super(component, view, field);
        this.container = container;
    }

    /**
     * Returns null until ItemModel is assigned.
     */
    public GridItem getItemModel() {
        return ItemModel;
    }

}
