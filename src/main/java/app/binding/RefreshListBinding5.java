/*
 * Abstract base exposing a SwipeRefreshLayout and a RecyclerView, with header-state and item-state
 * variables. Subclasses implement the setters, and the getters return the last stored values.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.commentdetail.view.RefreshPresenter;
import app.commentdetail.view.RefreshState;

public abstract class RefreshListBinding5 extends ViewDataBinding {

    protected RefreshState mHeaderState;
    protected RefreshPresenter mItemState;
    @Nullable
    public final SwipeRefreshLayout refreshLayout;
    @Nullable
    public final RecyclerView recyclerView;
    /**
     * The refresh layout precedes the recycler view in the parameter order; both are annotated
     * nullable.
     */
    protected RefreshListBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeRefreshLayout refreshLayout
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setHeaderState(@Nullable RefreshState HeaderState);

    public abstract void setItemState(@Nullable RefreshPresenter ItemState);

    public RefreshState getHeaderState() {
        return mHeaderState;
    }

    public RefreshPresenter getItemState() {
        return mItemState;
    }
}
