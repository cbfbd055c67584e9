/*
 * Wraps a layout of a frame, a swipe-to-refresh container and a RecyclerView, and reserves two
 * bound values, a RetryListener and a ContentNotFoundState. The views are fixed at construction.
 * The values are set only through the abstract setters a subclass implements, and the matching
 * getters read them back.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.content.ContentNotFoundState;
import app.content.RetryListener;

public abstract class RefreshListBinding3 extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerList;
    protected RetryListener headerViewModel;
    protected ContentNotFoundState listViewModel;

    protected RefreshListBinding3(Object bindingComponent, View root, int localFieldCount,
            FrameLayout frameContainer, SwipeRefreshLayout refreshLayout,
            RecyclerView recyclerList) {
        // Only the views are stored here, so both bound values stay null until a setter assigns
        // them.
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerList = recyclerList;
    }

    public abstract void setHeaderModel(RetryListener headerViewModel);

    public RetryListener getHeaderModel() {
        return headerViewModel;
    }

    public abstract void setListModel(ContentNotFoundState listViewModel);

    public ContentNotFoundState getListModel() {
        return listViewModel;
    }
}
