/*
 * Abstract binding for a list screen with a loading frame, a content frame and a RecyclerView
 * inside a SwipeRefreshLayout, plus one AuthorTrophyViewModel variable. The subclass implements
 * setListViewModel and must write the protected field for getListViewModel to return it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import authortrophy.AuthorTrophyViewModel;

public abstract class RefreshableListBinding extends ViewDataBinding {
  public final FrameLayout contentFrame;

  public final FrameLayout loadingFrame;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  protected AuthorTrophyViewModel listViewModel;

  /**
   * The views are assigned once here and stay final. The view model stays null until the setter
   * runs.
   */
  protected RefreshableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadingFrame, FrameLayout contentFrame, SwipeRefreshLayout refreshLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingFrame = loadingFrame;
    this.contentFrame = contentFrame;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setListViewModel(@Nullable AuthorTrophyViewModel listViewModel);

    public AuthorTrophyViewModel getListViewModel() {
        return listViewModel;
    }
}
