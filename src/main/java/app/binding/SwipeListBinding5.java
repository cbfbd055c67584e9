/*
 * Holds the views of a list screen: a swipe-to-refresh layout around a recycler view, a frame
 * container, and three included bindings typed as a text field, a profile item and a loading
 * progress block. It also holds a list view model in a protected field. It has no setters or bind
 * logic; the constructor only stores the resolved views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.campaign.ListViewModel;

public abstract class SwipeListBinding5 extends ViewDataBinding 
{
    @Nullable
    protected ListViewModel adapter;
    
    @NonNull
    public final TextFieldBinding emptyView;

    @NonNull
    public final ProfileItemBinding toolbarView;

    @NonNull
    public final LoadingProgressBinding2 refreshLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout containerView;

    /**
     * Included bindings arrive already inflated and are kept as public final fields, so callers
     * reach their views directly; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected SwipeListBinding5(Object bindingComponent, View view, int localFieldCount, TextFieldBinding emptyView, ProfileItemBinding toolbarView, LoadingProgressBinding2 refreshLayout, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, FrameLayout containerView) 
    {
        super(bindingComponent, view, localFieldCount);
        this.emptyView = emptyView;
        this.toolbarView = toolbarView;
        this.refreshLayout = refreshLayout;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.containerView = containerView;
    }
}
