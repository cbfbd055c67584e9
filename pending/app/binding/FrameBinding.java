package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A binding for a lone frame with no variables, so only the initial-bind bit is tracked.
 */
public class FrameBinding extends BrabeRioBaseBinding2 {
  
  private static final androidx.databinding.q_2.i_2 INCLUDES = null;
  
  private static final SparseIntArray VIEW_IDS = null;
  
  private long mDirtyFlags;
  
  private final FrameLayout mboundView0;
  
  public FrameBinding(androidx.databinding.f_2 paramf_2, View paramView) {
    this(paramf_2, paramView, androidx.databinding.q_2.A0(paramf_2, paramView, 1, INCLUDES, VIEW_IDS));
  }
  
  private FrameBinding(androidx.databinding.f_2 paramf_2, View paramView, Object[] paramArrayOfObject) {
    super(paramf_2, paramView, 0);
    this.mDirtyFlags = -1L;
    FrameLayout frameLayout = (FrameLayout)paramArrayOfObject[0];
    this.mboundView0 = frameLayout;
    frameLayout.setTag(null);
    R0(paramView);
    x0();
  }
  
  @Override
  protected boolean C0(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public boolean T0(int paramInt, Object paramObject) {
    // Any variable id is accepted and ignored.
    return true;
  }
  
  @Override
  protected void e0() {
    synchronized (this) {
      // Nothing is bound, so the pass only clears the flags.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean t0() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void x0() {
    synchronized (this) {
      // Bit 0x1 marks the single initial pass, so t0 reports pending until the first e0 runs.
      this.mDirtyFlags = 1L;
    } 
    J0();
  }
}
