/*
 * Binds a store article cell that embeds two child bindings: a grid item (checkView) shown while
 * the article is not blocked, and a publisher-block layout (includedLayout) controlled by the
 * blocked flag. The StoreArticleItemViewModel supplies two StateFlows, a blocked flag and the
 * ArticleInfo, which are registered as observed fields so that their emissions set dirty bits.
 * executeBindings then sets visibility, hands the view model and the article to the children, and
 * sizes the container from the cover width. Last, it runs the children's own pending bindings.
 * Taps on the grid item reach clickItem, which forwards the current view model to the
 * ItemClickListener presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.store.viewmodel.StoreArticleItemViewModel;

import widget.ArticleInfo;
import app.ui.listener.IndexedClickListener;
import kotlinx.coroutines.flow.StateFlow;
import app.binding.adapters.ItemClickListener;
import app.binding.adapters.ViewBindingAdapters;

public class NestedArticleBinding extends StoreItemBinding3 implements IndexedClickListener.ClickHandler {

  /**
   * The root at index 0 includes two layouts that land in binding slots 1 and 2. The size 3
   * matches the three slots passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
            private static final SparseIntArray sViewsWithIds =  null;

      static {
        sIncludes.setIncludes(0, new String[] {"article_item_grid", "block_publisher_article_item"}, new int[] {1, 2}, new int[] {R.layout.article_item_grid, R.layout.block_publisher_article_item});
    }

            private final View.OnClickListener clickListener;
                  private final AbstractDualTextBinding includedLayout;

  /**
   * Bit 0x1 is the blocked flow, 0x2 the grid child binding, 0x4 the article flow, 0x8 the
   * presenter, 0x10 the view model and 0x20 a full refresh. Starting at -1 marks everything dirty
   * until invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
    private ItemClickListener mPresenter;

    public NestedArticleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

    private NestedArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved: 0 for the blocked flow, 1 for the grid child
        // binding and 2 for the article flow.
        super(bindingComponent, root, 3, (StoreItemBinding2) bindings[1], (RelativeLayout) bindings[0]
            );
    // Marking the children as contained routes their rebind requests through this binding.
    setContainedBinding(this.checkView);
    this.container.setTag(null);
    this.includedLayout = (AbstractDualTextBinding) bindings[2];
    setContainedBinding(this.includedLayout);
    setRootTag(root);
        clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

    @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 alone matches every mask in executeBindings (0x35, 0x31, 0x34, 0x30 and 0x20), so a
        // full pass runs.
        mDirtyFlags = 32;
    }
    // The children keep their own dirty flags, so they are invalidated separately.
    this.checkView.invalidateAll();
    this.includedLayout.invalidateAll();
    requestRebind();
  }

    @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
            return true;
          }
        }
            // Pending work in either child counts as pending here, so a caller that waits on this
            // binding also waits for the nested layouts.
            if(checkView.hasPendingBindings()) {
                    return true;
        }
        if(includedLayout.hasPendingBindings()) {
                    return true;
        }
            return false;
  }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    checkView.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
  }

    @Override
  public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          // Id 69 goes to the presenter and 135 to the view model. Any other id returns false.
          if (69 == variableId) {
                setPresenter((ItemClickListener) variable);
        }
        else if (135 == variableId) {
                setViewModel((StoreArticleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateLiveData((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onChangeIncludedLayout((StoreItemBinding2) object, fieldId);
            case 2 :
                return onChangeItemList((StateFlow<ArticleInfo>) object, fieldId);
        }
        return false;
  }
    private boolean onChangeStateLiveData(StateFlow<Boolean> StateLiveData, int fieldId) {
        if (fieldId == 0) {
          synchronized(this) {
                    mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
  }
        private boolean onChangeIncludedLayout(StoreItemBinding2 IncludedLayout, int fieldId) {
        // Bit 0x2 appears in no mask in executeBindings. Setting it only keeps hasPendingBindings
        // true until the next pass clears the flags.
        if (fieldId == 0) {
          synchronized(this) {
                    mDirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
  }
        private boolean onChangeItemList(StateFlow<ArticleInfo> ItemList, int fieldId) {
        if (fieldId == 0) {
          synchronized(this) {
                    mDirtyFlags |= 0x4L;
          }
          return true;
        }
        return false;
  }

    @Override
  protected void executeBindings() {
        long dirtyFlags = 0;
    synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
    }
          StoreArticleItemViewModel storeViewModel = this.storeViewModel;
              boolean storeViewModelNotBlocked = false;
                  float storeViewModelCoverWidthGetRootGetContext;
                  ArticleInfo storeViewModelItemFlowGetValue;
                  Boolean storeViewModelBlockedFlowGetValue;
          // 0x35 covers every input the derived values depend on. When only 0x2 or 0x8 is dirty,
          // the derived values fall back to null or 0.
          if ((dirtyFlags & 0x35L) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {
                    StateFlow<Boolean> storeViewModelBlockedFlow;

                        if(storeViewModel != null) {
                        storeViewModelBlockedFlow = storeViewModel.isBlockedFlow();
                    }
                        else {
                        storeViewModelBlockedFlow = null;
                    }
                                // Switches collection in slot 0 to the new view model's flow, or
                                // stops it when the flow is null.
                                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, storeViewModelBlockedFlow);
                    if(storeViewModelBlockedFlow != null) {
                        storeViewModelBlockedFlowGetValue = storeViewModelBlockedFlow.getValue();
                    }
                    else {
                        storeViewModelBlockedFlowGetValue = null;
                    }
                    // A null flow or a null value unboxes to false, which makes notBlocked true
                    // and shows the grid item.
                    storeViewModelNotBlocked = !ViewDataBinding.safeUnbox(storeViewModelBlockedFlowGetValue);
                }
                else {
                    storeViewModelBlockedFlowGetValue = null;
                }

                if ((dirtyFlags & 0x34L) != 0) {
                    StateFlow<ArticleInfo> storeViewModelItemFlow;

                        if(storeViewModel != null) {
                        storeViewModelItemFlow = storeViewModel.getArticleInfoFlow();
                    }
                        else {
                        storeViewModelItemFlow = null;
                    }
                                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, storeViewModelItemFlow);
                    if(storeViewModelItemFlow != null) {
                        storeViewModelItemFlowGetValue = storeViewModelItemFlow.getValue();
                    }
                    else {
                        storeViewModelItemFlowGetValue = null;
                    }
                }
                else {
                    storeViewModelItemFlowGetValue = null;
                }

                // The cover width needs the root's Context. It is recomputed only for a view model
                // change or a full refresh (0x30), not for flow emissions, and is 0 otherwise.
                storeViewModelCoverWidthGetRootGetContext = (dirtyFlags & 0x30L) != 0 && storeViewModel != null ? storeViewModel.getCoverWidth(this.getRoot().getContext()) : 0.0F;
            }
          else {
                storeViewModelItemFlowGetValue = null;
                storeViewModelCoverWidthGetRootGetContext = 0.0F;
                storeViewModelBlockedFlowGetValue = null;
          }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapters.setShown(this.checkView.getRoot(), storeViewModelNotBlocked);
            // The grid child gets the negated flag and the publisher-block layout gets the raw
            // Boolean value.
            ViewBindingAdapters.setVisible(this.includedLayout.getRoot(), storeViewModelBlockedFlowGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the grid child's root gets a listener, so 1 is the only index clickItem
            // receives, and clickItem does not read it.
            this.checkView.getRoot().setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The grid child receives the whole view model and binds it itself in
            // executeBindingsOn below.
            this.checkView.setViewModel(storeViewModel);
            ViewBindingAdapters.setLayoutWidth(this.container, storeViewModelCoverWidthGetRootGetContext);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.includedLayout.setFirstState(storeViewModelItemFlowGetValue);
        }
        // The children run after this binding's updates, so they see the variables that were just
        // set on them.
        ViewDataBinding.executeBindingsOn(this.checkView);
        ViewDataBinding.executeBindingsOn(this.includedLayout);
  }

    public void setPresenter(ItemClickListener Presenter) {

        this.mPresenter = Presenter;
        synchronized(this) {
      // Bit 0x8 drives no view. A new presenter matters only at the next tap, when clickItem reads
      // mPresenter.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(69);
  super.requestRebind();
  }

    public void setViewModel(StoreArticleItemViewModel ViewModel) {

        // storeViewModel is a superclass field read by executeBindings and clickItem.
        this.storeViewModel = ViewModel;
        synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(135);
  super.requestRebind();
  }

        @Override
    public final void clickItem(int index, View view) {
        // Both fields are read at tap time. A null view model is still forwarded when a presenter
        // is set, and a null presenter drops the tap.
        final ItemClickListener presenterPresenter = mPresenter;
          final StoreArticleItemViewModel viewModelModel = storeViewModel;

        if (presenterPresenter != null) {
                presenterPresenter.onItemClicked(viewModelModel);
        }
    }
}
