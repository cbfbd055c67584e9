/*
 * Binds a slider item to a fixed-ratio image inside a constraint-layout root. setItem stores the
 * item and marks bit 0x1, and executeBindings then applies the item's ratio and image together.
 * invalidateAll's bit 0x2 forces the same update. No fields are observed, so only setItem or
 * invalidateAll lead to view changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.article.list2.SliderItem;
import app.binding.adapters.ImageBindingAdapter;
import app.model3.ImageItem;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public class FixRatioCardBinding extends ChatNovelImageBinding {
  
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
  
  private static final SparseIntArray VIEW_IDS = null;
  
  private long mDirtyFlags;
  
  private final ConstraintLayout mboundView0;
  
  public FixRatioCardBinding(androidx.databinding.DataBindingComponent paramf_2, View paramView) {
    this(paramf_2, paramView, androidx.databinding.ViewDataBinding.mapBindings(paramf_2, paramView, 2, INCLUDES, VIEW_IDS));
  }
  
  private FixRatioCardBinding(androidx.databinding.DataBindingComponent paramf_2, View paramView, Object[] paramArrayOfObject) {
    // Slot 1 of the two-slot array is the fixed-ratio image; the parent stores it and exposes it
    // as imageView.
    super(paramf_2, paramView, 0, (FixRatioImageView)paramArrayOfObject[1]);
    this.mDirtyFlags = -1L;
    this.imageView.setTag(null);
    ConstraintLayout constraintLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.mboundView0 = constraintLayout;
    constraintLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    // Only variable id 135 is accepted; any other id returns false.
    if (135 == paramInt) {
      setItem((SliderItem)paramObject);
    } else {
      return false;
    } 
    return true;
  }
  
  public void setItem(SliderItem paramSliderItem) {
    this.itemViewModel = paramSliderItem;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    SliderItem sliderItem = this.itemViewModel;
    // Mask 3 combines the item bit 0x1 and the full-rebind bit 0x2.
    long l = dirtyFlags & 3L;
    float ratio;
    ImageItem image;
    // With no item, the ratio falls back to 0.0F and the image to null, and both defaults are
    // still applied below.
    if (l != 0L && sliderItem != null) {
      ratio = sliderItem.getSliderValue();
      image = sliderItem.getSliderListener();
    } else {
      ratio = 0.0F;
      image = null;
    } 
    if (l != 0L) {
      // The ratio and the image are always applied in the same pass, so a new item never leaves
      // the previous ratio paired with a new image.
      this.imageView.setRatio(ratio);
      ImageBindingAdapter.setImage(this.imageView, image, null, null, null, false, null);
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
      // Bit 0x2 alone satisfies mask 3, so the first pass applies the ratio and the image even
      // when no item is set.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
}
