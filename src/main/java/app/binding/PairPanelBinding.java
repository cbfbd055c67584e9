/*
 * Base binding for a screen built from two child bindings, a SwipeListBinding and a
 * RecyclerItemBinding, bound to a SelectNewCategoryViewModel. Subclasses implement setViewModel.
 * getViewModel returns the protected mViewModel field as subclass code leaves it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.createnovel.selectcategory.SelectNewCategoryViewModel;

public abstract class PairPanelBinding extends ViewDataBinding {

  protected PairPanelBinding(Object bindingComponent, View root, int localFieldCount
    , SwipeListBinding leftBlock
      , RecyclerItemBinding rightBlock
      ) {
        super(bindingComponent, root, localFieldCount);
  this.leftBlock = leftBlock;
  this.rightBlock = rightBlock;
  }

  public abstract void setViewModel(SelectNewCategoryViewModel ViewModel);

    public final SwipeListBinding leftBlock;
    public final RecyclerItemBinding rightBlock;

        protected SelectNewCategoryViewModel mViewModel;

    public SelectNewCategoryViewModel getViewModel() {
        return mViewModel;
    }
}
