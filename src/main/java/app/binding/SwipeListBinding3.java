/*
 * Holds a SwipeRefreshLayout and a RecyclerView, along with a FeedPresenter and a FeedState set
 * through abstract setters that a subclass implements. The getters return the protected fields
 * that subclass writes.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed2.FeedPresenter;
import app.list2.FeedState;

public abstract class SwipeListBinding3 extends ViewDataBinding {
    public final SwipeRefreshLayout container;
    public final RecyclerView list;
    protected FeedPresenter mViewModel;
    protected FeedState mViewState;

    /**
     * The refresh container comes before the list in the arguments and is assigned to container.
     */
    protected SwipeListBinding3(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout container, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.list = list;
    }

    public abstract void setViewModel(FeedPresenter viewModel);

    public abstract void setViewState(FeedState viewState);

    public FeedPresenter getViewModel() {
        return mViewModel;
    }

    public FeedState getViewState() {
        return mViewState;
    }
}
