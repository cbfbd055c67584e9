/*
 * Declares the shape of a refreshable list binding: a ButtonBinding toolbar, a SwipeRefreshLayout
 * and a RecyclerView, all fixed at construction, plus two nullable view models. Subclasses
 * implement the two abstract setters, and the getters return the protected fields those subclasses
 * assign.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.articlelist4.SelectableListViewModel;
import app.readinghistory.ChatNovelSocialView;

public abstract class BaseRefreshBinding extends ViewDataBinding {
    public final ButtonBinding toolbar;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /**
     * Null until a subclass setter assigns it; the getter hands it back unchanged.
     */
    @Nullable
    protected ChatNovelSocialView socialViewModel;

    @Nullable
    protected SelectableListViewModel detailViewModel;

    public abstract void setSocialViewModel(@Nullable ChatNovelSocialView chatNovelSocialView);

    public abstract void setDetailViewModel(@Nullable SelectableListViewModel selectableListViewModel);

    /**
     * The int is passed straight to ViewDataBinding as its count of observable slots.
     */
    protected BaseRefreshBinding(Object obj, View view, int i, ButtonBinding buttonBinding, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        super(obj, view, i);
        this.toolbar = buttonBinding;
        this.refreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    public ChatNovelSocialView getSocialViewModel() {
        return socialViewModel;
    }

    public SelectableListViewModel getDetailViewModel() {
        return detailViewModel;
    }
}
