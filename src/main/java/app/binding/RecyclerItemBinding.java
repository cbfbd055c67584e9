/*
 * Holds the list view of a category-selection layout and its one bound item, a category selection
 * view model, which is set through the abstract setItem and read back with getItem.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.createnovel.selectcategory.SelectNewCategoryViewModel;

public abstract class RecyclerItemBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected SelectNewCategoryViewModel mItem;

    protected RecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(SelectNewCategoryViewModel Item);

    public SelectNewCategoryViewModel getItem() {
        return mItem;
    }
}
