/*
 * Holds the views of a refreshable list screen: an included toolbar binding, an empty-state icon,
 * a retry button and a RecyclerView inside a SwipeRefreshLayout. It also carries header and list
 * state objects. Subclasses implement the two setters, and the getters return the protected fields
 * unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mynovel.MyNovelListState;
import app.mynovel.MyNovelListView;

public abstract class SwipeRecyclerBinding extends ViewDataBinding {
    /**
     * toolbar is a nested binding for an included layout, so its views are reached through that
     * binding rather than found here.
     */
    @NonNull
    public final BaseEditFormBinding toolbar;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button retryButton;
    /**
     * Both state fields are null until a subclass setter or other code in this package assigns
     * them.
     */
    @Bindable
    protected MyNovelListView headerState;
    @Bindable
    protected MyNovelListState listState;

    protected SwipeRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BaseEditFormBinding toolbar, ImageView emptyIcon, FrameLayout contentFrame,
            SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, Button retryButton) {
        // Only stores what the subclass found; the local field count goes straight to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.emptyIcon = emptyIcon;
        this.contentFrame = contentFrame;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.retryButton = retryButton;
    }

    public abstract void setListState(@Nullable MyNovelListState listState);

    public abstract void setHeaderState(@Nullable MyNovelListView headerState);

    public MyNovelListView getHeaderState() {
        return headerState;
    }

    public MyNovelListState getListState() {
        return listState;
    }
}
