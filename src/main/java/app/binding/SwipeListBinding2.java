/*
 * Base binding for a pull-to-refresh list: a SwipeRefreshLayout and a RecyclerView, fixed at
 * construction. It keeps a SwipePresenter and an ArticleHomeView in protected fields with no
 * setters or getters here, so subclasses assign and read both.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.store.home2.ArticleHomeView;
import swipe.SwipePresenter;

public abstract class SwipeListBinding2 extends ViewDataBinding {

  protected SwipeListBinding2(Object bindingComponent, View root, int localFieldCount
    , SwipeRefreshLayout swipeRefresh
      , RecyclerView recyclerView
      ) {
        super(bindingComponent, root, localFieldCount);
  this.swipeRefresh = swipeRefresh;
  this.recyclerView = recyclerView;
  }

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

        protected SwipePresenter mSwipePresenter;

        protected ArticleHomeView mRefreshViewModel;

}
