/*
 * Concrete binding for an all-items store list that shows a progress bar, a retry frame or an
 * empty text according to the LoadState in a StateFlow from NewMyListAllViewModel. Tapping retry
 * calls the model's refresh. Setting the model, or a new flow value, sets dirty bits and requests
 * a rebind. executeBindings then takes and clears the mask, re-reads the state and sets all three
 * visibilities together. An included retry layout shares the lifecycle owner, invalidation and
 * pending check.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.flow.StateFlow;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.store.mylist.all.NewMyListAllViewModel;
import com.dorvoza.readawrite.ui.store.mylist.all.LoadState;

public class StoreListBinding extends AwriteAllListBinding implements IndexedClickListener.ClickHandler {
  /**
   * Six slots. The retry layout is included inside the retry frame at slot 2 and bound into slot
   * 4, and the list's view id maps to slot 5.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(2, new String[] {"tap_to_retry"}, new int[] {4}, new int[] {2131559511});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363862, 5);
  }

  /**
   * Pending work bits: 0x1 means the included binding changed, 0x2 a new StateFlow value arrived,
   * 0x4 a model was set, and 0x8 a full invalidation.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private final RelativeLayout rootLayout;

  @NonNull
  private final ProgressBar progressBar;

  @NonNull
  private final FrameLayout retryFrame;

  @Nullable
  private final View.OnClickListener retryClickListener;

  public StoreListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private boolean onRetryStateChanged(AbstractSettingItemBinding localFieldLoadingHolder, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onResultChanged(StateFlow<LoadState> localFieldResult, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Local field 0 is the included retry binding and local field 1 is the StateFlow. Only a fieldId
   * of 0 sets a bit.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onRetryStateChanged((AbstractSettingItemBinding) object, fieldId);
      case 1 :
        return onResultChanged((StateFlow) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.loadingHolder.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (135 == variableId) {
      setAllList((NewMyListAllViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Marks bit 0x4 and schedules a rebind. The new model's flow is registered during the next pass.
   */
  @Override
  public void setAllList(@Nullable NewMyListAllViewModel AllList) {
    this.allList = AllList;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewMyListAllViewModel allList = this.allList;
    boolean resultEmpty = false;
    boolean resultError = false;
    boolean resultLoading = false;
    StateFlow<LoadState> result = null;
    LoadState resultValue = null;

    // Mask 0xe covers a new value, a new model or an invalidation. For example, a null model
    // leaves result and resultValue null, so all three flags stay false. A state with only loading
    // true gives true just to the progress bar.
    if ((dirtyFlags & 0xeL) != 0) {
        if (allList != null) {
            // read allList.pagingData
            result = allList.getUiState();
        }
        // Registers the current flow as local field 1 so that each emission reaches onFieldChange
        // as bit 0x2. The flow is collected under the binding's lifecycle owner.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, result);

        if (result != null) {
            // read allList.pagingData.value
            resultValue = result.getValue();
        }

        if (resultValue != null) {
            // read allList.pagingData.value.error
            resultError = resultValue.isError();
            // read allList.pagingData.value.empty
            resultEmpty = resultValue.isEmpty();
            // read allList.pagingData.value.loading
            resultLoading = resultValue.isLoading();
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        ViewBindingAdapters.setVisibleIfTrue(this.progressBar, resultLoading);
        ViewBindingAdapters.setVisibleIfTrue(this.retryFrame, resultError);
        ViewBindingAdapters.setVisibleIfTrue(this.emptyText, resultEmpty);
    }
    // The retry click is attached only on full invalidation. clickItem reads the current model
    // when the frame is tapped.
    if ((dirtyFlags & 0x8L) != 0) {
        this.retryFrame.setOnClickListener(this.retryClickListener);
    }
    ViewDataBinding.executeBindingsOn(this.loadingHolder);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (loadingHolder.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    loadingHolder.invalidateAll();
    requestRebind();
  }

  /**
   * Only one listener, index 1, exists, so which is ignored. A null model makes the tap do
   * nothing.
   */
  @Override
  public final void clickItem(int which, View view) {
    NewMyListAllViewModel allList = this.allList;
    if (allList != null) {
      allList.refresh();
    }
  }

  /**
   * Two observed local fields. Slots 0 to 2 are held here, and the retry listener is built before
   * invalidateAll so the first pass can attach it.
   */
  private StoreListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 2
        , (RecyclerView) bindings[5]
        , (TextView) bindings[3]
        , (AbstractSettingItemBinding) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[1];
    this.progressBar.setTag(null);
    this.retryFrame = (FrameLayout) bindings[2];
    this.retryFrame.setTag(null);
    this.emptyText.setTag(null);
    setContainedBinding(this.loadingHolder);
    setRootTag(root);
    this.retryClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }
}
