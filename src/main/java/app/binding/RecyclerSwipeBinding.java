/*
 * Abstract base binding that gathers the views of a refreshable list screen, its empty, loading
 * and error parts and two nested bindings as public final fields supplied by a subclass.
 * Subclasses implement setViewModel to store a MyListViewModel in mViewModel, which getViewModel
 * returns as it stands.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvoza.readawrite.ui.myreading.mylist.MyListViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class RecyclerSwipeBinding extends ViewDataBinding {

  /**
   * This is a ViewStubProxy, so the layout behind it exists only after the stub has been inflated.
   */
  public final ViewStubProxy includeBinding;

  public final RawButton addButton;

  public final LinearLayout contentLayout;

  public final ImageView emptyImage;

  /**
   * This is the binding of an included layout, so its views are reached through it rather than as
   * fields of this class.
   */
  public final LoadingProgressBinding2 toolbarBinding;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final LinearLayout loadingLayout;

  public final FrameLayout frameContainer;

  public final AbstractSettingItemBinding errorBinding;

  /**
   * The field is protected so subclasses can write it in setViewModel; the getter below reads it
   * back unchanged.
   */
  protected MyListViewModel mViewModel;

  protected RecyclerSwipeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy includeBinding,
      RawButton addButton, LinearLayout contentLayout, ImageView emptyImage,
      LoadingProgressBinding2 toolbarBinding, SwipeRefreshLayout refreshLayout,
      RecyclerView recyclerView, LinearLayout loadingLayout,
      FrameLayout frameContainer, AbstractSettingItemBinding errorBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBinding = includeBinding;
    this.addButton = addButton;
    this.contentLayout = contentLayout;
    this.emptyImage = emptyImage;
    this.toolbarBinding = toolbarBinding;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.loadingLayout = loadingLayout;
    this.frameContainer = frameContainer;
    this.errorBinding = errorBinding;
  }

  public abstract void setViewModel(MyListViewModel viewModel);

    public MyListViewModel getViewModel() {
        return mViewModel;
    }
}
