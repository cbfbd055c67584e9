/*
 * Binds a relative-layout row whose first frame forwards clicks to a tag-action listener. Setting
 * the listener marks a dirty bit and requests a rebind. executeBindings attaches the shared click
 * listener only on a full rebind. clickItem reads the listener at click time and sends it
 * TagAction.NO_ACTION. The dirty bits are guarded by the instance lock because the setters,
 * invalidateAll and executeBindings all read or write them.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;

public class ActionButtonsBinding extends FrameImageBinding3 implements IndexedClickListener.ClickHandler {
  
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
  
  /**
   * Maps view ids to slots 2, 3 and 4 of the mapped-view array; the constructor reads those slots
   * for the second frame and the two images.
   */
  private static final SparseIntArray VIEW_IDS;
  
  /**
   * Bit 0x1 is set by setActionHandler; bit 0x2 is set by invalidateAll and marks a full rebind.
   */
  private long mDirtyFlags;
  
  private final View.OnClickListener mCallback2;
  
  private final RelativeLayout mboundView0;
  
  static {
    INCLUDES = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    VIEW_IDS = sparseIntArray;
    sparseIntArray.put(2131362416, 2);
    VIEW_IDS.put(2131363139, 3);
    VIEW_IDS.put(2131363138, 4);
  }
  
  public ActionButtonsBinding(androidx.databinding.DataBindingComponent paramf_2, View paramView) {
    // mapBindings fills a five-slot array with the root, tagged views and id-mapped views, which
    // the private constructor then casts.
    this(paramf_2, paramView, androidx.databinding.ViewDataBinding.mapBindings(paramf_2, paramView, 5, INCLUDES, VIEW_IDS));
  }
  
  private ActionButtonsBinding(androidx.databinding.DataBindingComponent paramf_2, View paramView, Object[] paramArrayOfObject) {
    // Slots 1 and 2 become the frames, and slots 4 and 3 become the images, in the order the
    // parent constructor expects.
    super(paramf_2, paramView, 0, (FrameLayout)paramArrayOfObject[1], (FrameLayout)paramArrayOfObject[2], (ImageView)paramArrayOfObject[4], (ImageView)paramArrayOfObject[3]);
    this.mDirtyFlags = -1L;
    // Clearing the tags removes the markers mapBindings used to find these views.
    this.frameOne.setTag(null);
    RelativeLayout relativeLayout = (RelativeLayout)paramArrayOfObject[0];
    this.mboundView0 = relativeLayout;
    relativeLayout.setTag(null);
    setRootTag(paramView);
    // Wraps this binding as a click handler with index 1; clickItem is the method that finally
    // runs.
    this.mCallback2 = new IndexedClickListener(this, 1);
    // Starts with the full-rebind bit, so the first executeBindings attaches the click listener.
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    // Variable id 69 is the only one this layout accepts; any other id returns false so the caller
    // knows it was not consumed.
    if (69 == paramInt) {
      setActionHandler((TagActionListener)paramObject);
    } else {
      return false;
    } 
    return true;
  }
  
  public void setActionHandler(TagActionListener paramTagActionListener) {
    this.frameModel = paramTagActionListener;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // Only the full-rebind bit attaches the listener. A new handler (bit 0x1) changes no view,
    // because clickItem reads frameModel when the click happens.
    if ((l & 0x2L) != 0L)
      this.frameOne.setOnClickListener(this.mCallback2); 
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
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final void clickItem(int paramInt, View paramView) {
    // Read once into a local; when no handler has been set, the click does nothing.
    TagActionListener tagActionListener = this.frameModel;
    if (tagActionListener != null)
      tagActionListener.onTagAction(TagAction.NO_ACTION); 
  }
}
