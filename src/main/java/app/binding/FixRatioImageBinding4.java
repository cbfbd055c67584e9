/*
 * Binding for a layout whose root is a fixed-ratio image and that binds no variables or fields. It
 * keeps the usual dirty-flag cycle, so hasPendingBindings reports true after construction or
 * invalidateAll. executeBindings only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public class FixRatioImageBinding4 extends EmptyBinding2 {
  
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
  
  private static final SparseIntArray VIEW_IDS = null;
  
  private long mDirtyFlags;
  
  /**
   * Root view from slot 0 of the one-slot array; its tag is cleared once it is mapped.
   */
  private final FixRatioImageView mboundView0;
  
  public FixRatioImageBinding4(androidx.databinding.DataBindingComponent paramf_2, View paramView) {
    this(paramf_2, paramView, androidx.databinding.ViewDataBinding.mapBindings(paramf_2, paramView, 1, INCLUDES, VIEW_IDS));
  }
  
  private FixRatioImageBinding4(androidx.databinding.DataBindingComponent paramf_2, View paramView, Object[] paramArrayOfObject) {
    super(paramf_2, paramView, 0);
    this.mDirtyFlags = -1L;
    FixRatioImageView fixRatioImageView = (FixRatioImageView)paramArrayOfObject[0];
    this.mboundView0 = fixRatioImageView;
    fixRatioImageView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    // Accepts any variable id and stores nothing, since executeBindings reads no variables.
    return true;
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is the only work done, and it makes hasPendingBindings return false
      // again.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
}
