/*
 * Binding whose whole layout is a single RecyclerView at slot 0, with no includes and no id
 * lookups. It stores a FanTagColorSettingViewModel but binds nothing from it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.FanTagColorSettingViewModel;

public class ProgressBarBinding extends RecyclerViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1;

  public ProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (135 == variableId) {
      setCommentData((FanTagColorSettingViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the model. No dirty bit, notification or rebind follows, and executeBindings reads
   * no variable.
   */
  @Override
  public void setCommentData(@Nullable FanTagColorSettingViewModel CommentData) {
    this.mCommentData = CommentData;
  }

  /**
   * With nothing to bind, a pass only clears the mask so that hasPendingBindings becomes false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Bit 0x2 marks a full invalidation; the rebind it schedules just clears that bit again.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Zero observed local fields, which is why onFieldChange always returns false.
   */
  private ProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    this.mRecyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
