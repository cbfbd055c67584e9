/*
 * Holds typed references to the views of an article list screen: header and footer text, an image,
 * left and right layouts, a swipe-to-refresh layout around a recycler view, and an included
 * loading-progress binding. It also holds two bindable variables, a listener and a view model. The
 * constructor only stores views the caller has already resolved. Deciding how a new variable value
 * reaches the views is left to subclasses through the two abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.publisher.articlelist.ArticleListListener;
import publisher.PublisherArticleListViewModel;

public abstract class ArticleListBinding2 extends ViewDataBinding
{
    /**
     * Bindable variable kept for subclasses; getAdapter returns the field as is, so it is null
     * until something assigns it.
     */
    @Nullable
    protected ArticleListListener adapter;

    @NonNull
    public final LoadingProgressBinding2 emptyView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @Nullable
    protected PublisherArticleListViewModel viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it; the view arguments come in a different order than the fields are declared, so
     * callers must follow this parameter order.
     */
    protected ArticleListBinding2(Object bindingComponent, View view, int localFieldCount, ImageView imageView, LoadingProgressBinding2 emptyView, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, TextView footerText, LinearLayout leftLayout, LinearLayout rightLayout, TextView headerText) 
    {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.headerText = headerText;
    }

    /**
     * Abstract so each concrete layout binding chooses which dirty bits storing the listener sets.
     */
    public abstract void setAdapter(@Nullable ArticleListListener adapter);

    public abstract void setViewModel(@Nullable PublisherArticleListViewModel viewModel);

    public ArticleListListener getAdapter() {
        return adapter;
    }

    public PublisherArticleListViewModel getViewModel() {
        return viewModel;
    }
}
