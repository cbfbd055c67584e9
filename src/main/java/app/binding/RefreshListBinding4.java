/*
 * Abstract holder for a swipe-to-refresh list layout: a lazily inflated page-state stub, three
 * included child bindings, the refresh container, the list and two layouts. Subclasses bind two
 * variables through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model3.DetailPresenter;

import com.dorvoza.readawrite.ui.ListAdapterHolder;

public abstract class RefreshListBinding4 extends androidx.databinding.ViewDataBinding {
    /**
     * A ViewStubProxy, so its view exists only after the stub is inflated.
     */
    public final ViewStubProxy pageState;
    public final IconTextBinding3 refreshHeader;
    public final LoadingProgressBinding2 emptyStateView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerList;
    public final LinearLayout contentLayout;
    public final FrameLayout overlayFrame;
    public final AbstractSettingItemBinding errorView;
    /**
     * Read back through getItemModel; listModel has no getter here.
     */
    protected DetailPresenter itemModel;
    protected ListAdapterHolder listModel;

    public abstract void setItemModel(DetailPresenter detailPresenter);

    /**
     * Takes the same type as listModel; how the value is stored is up to the subclass.
     */
    public abstract void setViewState(ListAdapterHolder listAdapterHolder);

    /**
     * Stores the mapped views; the local field count tells the base class how many observables the
     * subclass will register.
     */
    protected RefreshListBinding4(Object _bindingComponent, View _root, int _localFieldCount, ViewStubProxy pageState, IconTextBinding3 refreshHeader, LoadingProgressBinding2 emptyStateView, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerList, LinearLayout contentLayout, FrameLayout overlayFrame, AbstractSettingItemBinding errorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageState = pageState;
        this.refreshHeader = refreshHeader;
        this.emptyStateView = emptyStateView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerList = recyclerList;
        this.contentLayout = contentLayout;
        this.overlayFrame = overlayFrame;
        this.errorView = errorView;
    }

    public DetailPresenter getItemModel() {
        return itemModel;
    }
}
