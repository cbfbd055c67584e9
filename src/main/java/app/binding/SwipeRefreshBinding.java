/*
 * Abstract binding base for a pull-to-refresh list: a SwipeRefreshLayout, a RecyclerView, an
 * included loading-progress binding, an included retry binding and a placeholder binding. The
 * static inflate methods build an instance from a fixed layout resource through the data binding
 * runtime and cast the result to this type. It declares four variables: a Refreshable presenter,
 * an ItemSource listener and two HomeViewModel slots named model and handler. Only the first two
 * have getters here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.campaign.ItemSource;
import app.campaign.Refreshable;
import app.store.home.HomeViewModel;

public abstract class SwipeRefreshBinding extends ViewDataBinding {
    public final LoadingProgressBinding2 loadingProgress;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final AbstractSettingItemBinding retryLayout;
    /**
     * Typed as the general ViewDataBinding, so callers must cast it to reach its own views.
     */
    public final ViewDataBinding placeholderView;

    protected Refreshable presenter;

    protected ItemSource listener;

    protected HomeViewModel model;

    protected HomeViewModel handler;

    protected SwipeRefreshBinding(Object bindingComponent, View root, int localFieldCount, LoadingProgressBinding2 loadingProgress, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, AbstractSettingItemBinding retryLayout, ViewDataBinding placeholderView) {
        super(bindingComponent, root, localFieldCount);
        this.loadingProgress = loadingProgress;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.retryLayout = retryLayout;
        this.placeholderView = placeholderView;
    }

    /**
     * Uses the default DataBindingComponent, which is null unless one has been installed through
     * DataBindingUtil.setDefaultComponent.
     */
    public static SwipeRefreshBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwipeRefreshBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if the runtime creates a binding class that extends this type for
        // that layout; otherwise it throws a ClassCastException here.
        return (SwipeRefreshBinding) ViewDataBinding.inflateInternal(inflater, 2131558821, root, attachToRoot, bindingComponent);
    }

    public abstract void setPresenter(Refreshable presenter);

    public abstract void setListener(ItemSource listener);

    public abstract void setModel(HomeViewModel model);

    public abstract void setHandler(HomeViewModel handler);

    public Refreshable getPresenter() {
        return presenter;
    }

    public ItemSource getListener() {
        return listener;
    }
}
