/*
 * Serves as the base for bindings of a layout with a SwipeRefreshLayout and two RecyclerViews,
 * exposing them as final fields the constructor sets once. It also holds a
 * SelectNewCategoryViewModel that subclasses set through setViewModel and callers read through
 * getViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.createnovel.selectcategory.SelectNewCategoryViewModel;

public abstract class SwipeListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView listView;
    protected SelectNewCategoryViewModel viewModel;

    /**
     * The views arrive as constructor arguments in the order recyclerView, refreshLayout,
     * listView, and this constructor only stores them.
     */
    protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
    }
    public abstract void setViewModel(@Nullable SelectNewCategoryViewModel viewModel);

    public SelectNewCategoryViewModel getViewModel() {
        return viewModel;
    }
}
