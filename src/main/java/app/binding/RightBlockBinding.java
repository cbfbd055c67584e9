package app.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.melridor.selectcategory.SelectNewCategoryViewModel;

/**
 * Base for the select-category list screen: the category list, bound to its view model.
 */
public abstract class RightBlockBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected SelectNewCategoryViewModel mViewModel;

    protected RightBlockBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable SelectNewCategoryViewModel ViewModel);
}
