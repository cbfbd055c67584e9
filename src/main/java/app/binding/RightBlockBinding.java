package app.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.createnovel.selectcategory.SelectNewCategoryViewModel;

/**
 * Base for the select-category list screen: the category list, bound to its view model. It is the
 * right block of the select-category page, whose binding hands the view model on as its item.
 */
public abstract class RightBlockBinding extends RecyclerItemBinding {

    protected SelectNewCategoryViewModel mViewModel;

    protected RightBlockBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount, recyclerView);
    }

    public abstract void setViewModel(@Nullable SelectNewCategoryViewModel ViewModel);

    @Override
    public void setItem(SelectNewCategoryViewModel Item) {
        mItem = Item;
        setViewModel(Item);
    }
}
