/*
 * Binds a clickable linear-layout row that shows a section header title. setData stores the header
 * item and setHandler stores the listener; each marks a dirty bit and requests a rebind.
 * executeBindings refreshes the title when the data changed and attaches the row click listener
 * only on a full rebind. clickItem then passes the current header item to the current listener.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing2.SectionHeaderItem;
import billing.SectionHeaderListener;

public class ClickableRowBinding extends AbstractRowBinding implements IndexedClickListener.ClickHandler {
  
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
  
  /**
   * No id-mapped views: the root and the text view fill slots 0 and 1 of the two-slot array.
   */
  private static final SparseIntArray VIEW_IDS = null;
  
  /**
   * Bit 0x1 means the handler was set, 0x2 the data was set, and 0x4 is a full rebind.
   */
  private long mDirtyFlags;
  
  private final View.OnClickListener mCallback13;
  
  private final LinearLayout mboundView0;
  
  private final TextView mboundView1;
  
  public ClickableRowBinding(androidx.databinding.DataBindingComponent paramf_2, View paramView) {
    this(paramf_2, paramView, androidx.databinding.ViewDataBinding.mapBindings(paramf_2, paramView, 2, INCLUDES, VIEW_IDS));
  }
  
  private ClickableRowBinding(androidx.databinding.DataBindingComponent paramf_2, View paramView, Object[] paramArrayOfObject) {
    // No observable fields, so the local field count is 0 and onFieldChange always returns false.
    super(paramf_2, paramView, 0);
    this.mDirtyFlags = -1L;
    LinearLayout linearLayout = (LinearLayout)paramArrayOfObject[0];
    this.mboundView0 = linearLayout;
    linearLayout.setTag(null);
    TextView textView = (TextView)paramArrayOfObject[1];
    this.mboundView1 = textView;
    textView.setTag(null);
    setRootTag(paramView);
    this.mCallback13 = new IndexedClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    // Id 69 sets the handler and id 135 sets the data; any other id returns false.
    if (69 == paramInt) {
      setHandler((SectionHeaderListener)paramObject);
    } else {
      if (135 == paramInt) {
        setData((SectionHeaderItem)paramObject);
        return true;
      } 
      return false;
    } 
    return true;
  }
  
  /**
   * The handler goes into the inherited mFooterView slot and is read only in clickItem, so its bit
   * triggers no view update.
   */
  public void setHandler(SectionHeaderListener paramSectionHeaderListener) {
    this.mFooterView = paramSectionHeaderListener;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  
  /**
   * The header item goes into the inherited mHeaderView slot; bit 0x2 makes executeBindings
   * refresh the title.
   */
  public void setData(SectionHeaderItem paramSectionHeaderItem) {
    this.mHeaderView = paramSectionHeaderItem;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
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
    SectionHeaderItem sectionHeaderItem = this.mHeaderView;
    // Mask 6 keeps bits 0x2 and 0x4. For example, setData alone gives 2 & 6 = 2, so the title is
    // set, while setHandler alone gives 1 & 6 = 0 and no view changes.
    long l = 6L & dirtyFlags;
    // A data change with a null item yields a null title, which blanks the text view.
    String title = (l != 0L && sectionHeaderItem != null) ? sectionHeaderItem.getTitle() : null;
    // Bit 4 is set only by invalidateAll, so the listener is attached on the first pass and not
    // reattached on later data changes.
    if ((dirtyFlags & 4L) != 0L)
      this.mboundView0.setOnClickListener(this.mCallback13); 
    if (l != 0L)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title); 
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
      // Assigning 4 instead of OR-ing drops the other bits, but 4 alone already triggers both the
      // title and the listener updates.
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  @Override
  public final void clickItem(int paramInt, View paramView) {
    SectionHeaderListener sectionHeaderListener = this.mFooterView;
    SectionHeaderItem sectionHeaderItem = this.mHeaderView;
    // The item is passed as stored and is null if setData was never called; with no listener the
    // click does nothing.
    if (sectionHeaderListener != null)
      sectionHeaderListener.onHeaderClick(sectionHeaderItem); 
  }
}
