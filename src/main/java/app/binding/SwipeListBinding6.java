/*
 * Declares the base binding for a swipe-to-refresh list screen with a view stub, an empty-state
 * text, a frame container, and header and footer bindings. A subclass supplies the views and
 * implements the setters for the list and header view models; the getters return those stored
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.article2.ArticleViewModel;
import app.authorpage.AuthorArticleListView;

public abstract class SwipeListBinding6 extends ViewDataBinding {

    protected AuthorArticleListView listViewModel;
    protected ArticleViewModel headerViewModel;


    /**
     * ViewStubProxy wraps a ViewStub whose layout is inflated later, and the inflated views and
     * binding are reachable through the proxy only after that inflation.
     */
    public final ViewStubProxy swipeBinding;

    public final LoadingProgressBinding2 headerBinding;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView listView;

    public final LinearLayout footerContainer;

    public final TextView emptyText;

    public final FrameLayout frameContainer;

    public final AbstractSettingItemBinding footerBinding;

  /**
   * Every reference is assigned once here and cannot change afterwards. The stub proxy and the two
   * nested bindings are stored like the plain views.
   */
  protected SwipeListBinding6(Object bindingComponent, View root, int localFieldCount,
      ViewStubProxy swipeBinding, LoadingProgressBinding2 headerBinding,
      SwipeRefreshLayout swipeRefresh, RecyclerView listView, LinearLayout footerContainer,
      TextView emptyText, FrameLayout frameContainer, AbstractSettingItemBinding footerBinding) {
    super(bindingComponent, root, localFieldCount);
    this.swipeBinding = swipeBinding;
    this.headerBinding = headerBinding;
    this.swipeRefresh = swipeRefresh;
    this.listView = listView;
    this.footerContainer = footerContainer;
    this.emptyText = emptyText;
    this.frameContainer = frameContainer;
    this.footerBinding = footerBinding;
    }

  /**
   * Implemented by the subclass, which decides how the value is stored and when the views are
   * rebound.
   */
  public abstract void setListViewModel(AuthorArticleListView listViewModel);


  public abstract void setHeaderViewModel(ArticleViewModel headerViewModel);

    /**
     * Returns the field as last assigned, or null before any assignment.
     */
    public AuthorArticleListView getListViewModel() {
        return listViewModel;
    }

    public ArticleViewModel getHeaderViewModel() {
        return headerViewModel;
    }
}
