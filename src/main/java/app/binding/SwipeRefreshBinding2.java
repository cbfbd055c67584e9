/*
 * Declares the abstract binding for a list screen with a SwipeRefreshLayout, a RecyclerView, a
 * progress bar, an empty-state FrameLayout and a nested TextFieldBinding for the loading view. It
 * has no bindable variables, so it only gives typed access to these views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshBinding2 extends ViewDataBinding {
  /**
   * This field holds a nested binding, not a plain view, so its widgets are reached through that
   * binding's own fields.
   */
  @NonNull
  public final TextFieldBinding loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FrameLayout emptyContainer;

  protected SwipeRefreshBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextFieldBinding loadingView, ProgressBar progressBar, SwipeRefreshLayout refreshLayout,
      RecyclerView listView, FrameLayout emptyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.emptyContainer = emptyContainer;
  }
}
