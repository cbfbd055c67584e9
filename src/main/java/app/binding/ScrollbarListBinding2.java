/*
 * Abstract base binding for a list screen that exposes a CustomScrollbarRecyclerView, an
 * empty-state text and two included bindings. Subclasses implement the two setters to fill
 * mViewModel with a DismissCallback and mPresenter with CensorshipSettings. The getters return
 * whatever the subclass last stored there.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.DismissCallback;
import com.dorvoza.readawrite.ui.view.CustomScrollbarRecyclerView;

import app.model3.CensorshipSettings;

public abstract class ScrollbarListBinding2 extends ViewDataBinding {

  public final LoadingProgressBinding2 toolbarInclude;

  public final CustomScrollbarRecyclerView listView;

  public final TextView emptyText;

  /**
   * This is the binding of an included layout, so its views are reached through it rather than as
   * fields here.
   */
  public final AbstractSettingItemBinding progressInclude;

  protected DismissCallback mViewModel;

  protected CensorshipSettings mPresenter;

  protected ScrollbarListBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingProgressBinding2 toolbarInclude,
      CustomScrollbarRecyclerView listView, TextView emptyText,
      AbstractSettingItemBinding progressInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    this.listView = listView;
    this.emptyText = emptyText;
    this.progressInclude = progressInclude;
  }

  public abstract void setViewModel(DismissCallback viewModel);

  public abstract void setPresenter(CensorshipSettings presenter);

    public DismissCallback getViewModel() {
        return mViewModel;
    }

    public CensorshipSettings getPresenter() {
        return mPresenter;
    }
}
