/*
 * Abstract binding base pairing a RecyclerView, an emptyView typed as PresenterBinding and a
 * FrameLayout content area with a RecyclerViewModel and a BasePresenter. Both setters are left
 * abstract, and the getters return the protected fields, which stay null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.BasePresenter;
import app.ui.recycler.viewmodel.RecyclerViewModel;

public abstract class RecyclerContainerBinding extends ViewDataBinding {
  // variables
  protected RecyclerViewModel viewModel;

  protected BasePresenter presenter;

  // views
  public final RecyclerView recyclerView;

  /**
   * Holds a binding object rather than a View.
   */
  public final PresenterBinding emptyView;

  public final FrameLayout contentLayout;

  protected RecyclerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
      , PresenterBinding emptyView
      , FrameLayout contentLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(RecyclerViewModel viewModel);

  public abstract void setPresenter(BasePresenter presenter);

    public RecyclerViewModel getViewModel() {
        return viewModel;
    }

    public BasePresenter getPresenter() {
        return presenter;
    }
}
