/*
 * Binding for a layout whose root is a single frame layout, with no variables, fields or bound
 * values. Constructing it or calling invalidateAll sets one dirty bit and requests a rebind.
 * executeBindings only clears that bit, so hasPendingBindings returns false again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FrameBinding extends ChatNovelBaseBinding2 {
  
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
  
  private static final SparseIntArray VIEW_IDS = null;
  
  private long mDirtyFlags;
  
  /**
   * Root from slot 0 of the one-slot array that mapBindings fills.
   */
  private final FrameLayout mboundView0;
  
  public FrameBinding(androidx.databinding.DataBindingComponent paramf_2, View paramView) {
    this(paramf_2, paramView, androidx.databinding.ViewDataBinding.mapBindings(paramf_2, paramView, 1, INCLUDES, VIEW_IDS));
  }
  
  private FrameBinding(androidx.databinding.DataBindingComponent paramf_2, View paramView, Object[] paramArrayOfObject) {
    super(paramf_2, paramView, 0);
    this.mDirtyFlags = -1L;
    FrameLayout frameLayout = (FrameLayout)paramArrayOfObject[0];
    this.mboundView0 = frameLayout;
    frameLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    // Every id is reported as consumed even though nothing is stored; no view reads a variable.
    return true;
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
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
      // A single bit is enough because the only state is pending or not pending.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
}
