/*
 * Concrete binding for a filtered list with an error area and an included retry layout. It fills
 * the parent's view fields and wires two clicks to a SubCategoryFilterViewModel. Tapping the error
 * text calls clearSelection and tapping the error frame calls start; both are routed through
 * clickItem by index. The listeners are attached only on full invalidation and read the current
 * model at click time, so replacing the model needs no rebind of the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.store.filter.SubCategoryFilterViewModel;
import app.ui.listener.IndexedClickListener;

public class RetryStateBinding extends ProgressListBinding implements IndexedClickListener.ClickHandler {
  /**
   * Eight slots. The retry layout is included inside the view at slot 2 and bound into slot 3, and
   * four view ids map to slots 4 to 7.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(2, new String[] {"tap_to_retry"}, new int[] {3}, new int[] {2131559511});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364488, 4);
    sViewsWithIds.put(2131362623, 5);
    sViewsWithIds.put(2131363862, 6);
    sViewsWithIds.put(2131363747, 7);
  }

  /**
   * Pending work bits: 0x1 means the included retry binding changed, 0x2 a new handler was set,
   * and 0x4 a full invalidation. The initial -1 sets every bit.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private final ConstraintLayout rootLayout;

  @Nullable
  private final View.OnClickListener clearSelectionListener;

  @Nullable
  private final View.OnClickListener startListener;

  public RetryStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private boolean onRetryChanged(AbstractSettingItemBinding localFieldEmptyHolder, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onRetryChanged((AbstractSettingItemBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.emptyHolder.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (135 == variableId) {
      setRetryHandler((SubCategoryFilterViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the handler in the inherited listViewModel field and marks bit 0x2. executeBindings
   * does no work for 0x2, so the only effect is the reference that clickItem reads.
   */
  public void setRetryHandler(@Nullable SubCategoryFilterViewModel RetryHandler) {
    this.listViewModel = RetryHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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

    // Runs only on full invalidation, which the constructor triggers, so the listeners are
    // attached once per invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {
        this.errorFrame.setOnClickListener(this.startListener);
        this.errorText.setOnClickListener(this.clearSelectionListener);
    }
    ViewDataBinding.executeBindingsOn(this.emptyHolder);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyHolder.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    emptyHolder.invalidateAll();
    requestRebind();
  }

  /**
   * The which value is the index given to each IndexedClickListener: 1 calls clearSelection and 2
   * calls start. A null model or any other index does nothing.
   */
  @Override
  public final void clickItem(int which, View view) {
    switch(which) {
      case 1: {
        SubCategoryFilterViewModel viewModel = this.listViewModel;
        if (viewModel != null) {
          viewModel.clearSelection();
        }
        break;
      }
      case 2: {
        SubCategoryFilterViewModel viewModel = this.listViewModel;
        if (viewModel != null) {
          viewModel.start();
        }
        break;
      }
    }
  }

  /**
   * One observed local field, the included retry binding. Both listeners are built after the super
   * call and before invalidateAll, so they exist when the first pass attaches them.
   */
  private RetryStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 1
        , (View) bindings[5]
        , (ProgressBar) bindings[7]
        , (RecyclerView) bindings[6]
        , (AbstractSettingItemBinding) bindings[3]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[1]
        , (FrameLayout) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.emptyHolder);
    this.errorFrame.setTag(null);
    this.errorText.setTag(null);
    setRootTag(root);
    this.clearSelectionListener = new IndexedClickListener(this, 1);
    this.startListener = new IndexedClickListener(this, 2);
    invalidateAll();
  }
}
