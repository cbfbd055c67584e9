/*
 * Binds one upload-image list item: an upload-state observable and an order-number observable from
 * the item view model drive the images, visibility, progress and text of nine mapped views, and
 * four indexed click listeners forward taps to the presenter. Setters and observable callbacks OR
 * bits into mDirtyFlags and request a rebind. executeBindings later copies and clears the flags
 * under the lock, then refreshes only the views whose masks match. Bits are 0x1 upload state, 0x2
 * order number, 0x4 presenter, 0x8 item view model and 0x10 full invalidation. Presenter and view
 * model are read only when a tap arrives, so they can be set in either order.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableParcelable;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

import com.dorvoza.readawrite.business.uploadcartoon.ImageUploadState;
import com.dorvoza.readawrite.business.uploadcartoon.UploadQueueState;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateCartoonViewModel;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.UploadCartoonImageItemViewModel;

public class UploadCartoonImageItemBinding extends UploadImageBinding implements IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  private final ConstraintLayout rootLayout;
  
  private final FrameLayout imageFrame;
  
  private final ImageView thumbnail;
  
  private final ImageView errorIcon;
  
  private final ImageView retryButton;
  
  private final View.OnClickListener callbackPosition1;
  
  private final View.OnClickListener callbackPosition3;
  
  private final View.OnClickListener callbackPosition4;
  
  private final View.OnClickListener callbackPosition2;
  
  /**
   * Starts with every bit set; the constructor then replaces this with the single
   * full-invalidation bit through invalidateAll.
   */
  private long mDirtyFlags = -1L;
  
  public UploadCartoonImageItemBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // mapBindings collects the layout's nine views into an array indexed by binding position,
    // which the private constructor then unpacks.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 9, sIncludes, sViewsWithIds));
  }
  
  private UploadCartoonImageItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Positions 1, 3, 7 and 6 become the superclass fields imageView, progressBar, statusText and
    // errorText. The 2 is the number of observable slots, matching registrations 0 and 1 in
    // executeBindings.
    super(paramDataBindingComponent, paramView, 2, (ImageView)paramArrayOfObject[1], (ProgressBar)paramArrayOfObject[3], (TextView)paramArrayOfObject[7], (TextView)paramArrayOfObject[6]);
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    this.imageFrame = (FrameLayout)paramArrayOfObject[2];
    this.imageFrame.setTag(null);
    this.thumbnail = (ImageView)paramArrayOfObject[4];
    this.thumbnail.setTag(null);
    this.errorIcon = (ImageView)paramArrayOfObject[5];
    this.errorIcon.setTag(null);
    this.retryButton = (ImageView)paramArrayOfObject[8];
    this.retryButton.setTag(null);
    this.progressBar.setTag(null);
    this.statusText.setTag(null);
    this.errorText.setTag(null);
    setRootTag(paramView);
    // Each listener carries a fixed index that clickItem switches on. executeBindings attaches 1
    // to the root, 2 to the thumbnail, 3 to the error icon and 4 to the retry button.
    this.callbackPosition1 = new IndexedClickListener(this, 1);
    this.callbackPosition3 = new IndexedClickListener(this, 3);
    this.callbackPosition4 = new IndexedClickListener(this, 4);
    this.callbackPosition2 = new IndexedClickListener(this, 2);
    // Marks everything dirty, so the first executeBindings fills every view and attaches the click
    // listeners.
    invalidateAll();
  }
  
  /**
   * Handles registration slot 1, the order number. Field id 0 means the whole value changed; it
   * sets bit 0x2, so only the status text is recomputed.
   */
  private boolean onChangeProgress(ObservableInt paramObservableInt, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Handles registration slot 0, the upload state. Field id 0 sets bit 0x1, which refreshes every
   * view derived from that state.
   */
  private boolean onChangeUploadState(ObservableParcelable<ImageUploadState> paramObservableParcelable, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Dispatches on the slot given to updateRegistration, 0 for upload state and 1 for order
    // number; any other slot is ignored.
    if (paramInt1 != 0) {
      if (paramInt1 != 1)
        return false; 
      return onChangeProgress((ObservableInt)paramObject, paramInt2);
    } 
    return onChangeUploadState((ObservableParcelable<ImageUploadState>)paramObject, paramInt2);
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    // Variable id 69 is the presenter and 135 the item view model. Any other id returns false, so
    // the caller knows the value was not taken.
    if (69 == paramInt) {
      setCallback((CreateCartoonViewModel)paramObject);
    } else {
      if (135 != paramInt)
        return false; 
      setViewModel((UploadCartoonImageItemViewModel)paramObject);
    } 
    return true;
  }
  
  @Override
  protected void executeBindings() {
    long l1;
    // Flags are copied and cleared together under the lock, so a change that arrives during
    // binding sets fresh bits and schedules another pass instead of being lost.
    synchronized (this) {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    UploadCartoonImageItemViewModel uploadCartoonImageItemViewModel = this.viewModel;
    int i;
    boolean bool5;
    boolean bool3;
    String str2;
    boolean bool6;
    String str1;
    boolean bool;
    UploadQueueState uploadQueueState;
    Uri uri;
    // 0x1B covers upload state, order number, view model and full invalidation. A presenter change
    // alone (0x4) skips this block, because the presenter is read only on click.
    if ((0x1BL & l1) != 0L) {
      long l2 = l1 & 0x19L;
      // 0x19 means upload state, view model or full invalidation. updateRegistration subscribes
      // slot 0 to the current view model's field and drops the previous one, so swapping view
      // models moves the listener.
      if (l2 != 0L) {
        ObservableField<ImageUploadState> observableField;
        if (uploadCartoonImageItemViewModel != null) {
          observableField = uploadCartoonImageItemViewModel.getImageUpload();
        } else {
          observableField = null;
        } 
        updateRegistration(0, observableField);
        ImageUploadState imageUploadState;
        if (observableField != null) {
          imageUploadState = (ImageUploadState)observableField.get();
        } else {
          imageUploadState = null;
        } 
        if (imageUploadState != null) {
          uploadQueueState = imageUploadState.getState();
          uri = imageUploadState.getImageUri();
        } else {
          uploadQueueState = null;
          uri = null;
        } 
        if (uploadCartoonImageItemViewModel != null) {
          i = uploadCartoonImageItemViewModel.getUploadProgress(imageUploadState);
        } else {
          i = 0;
        } 
        // Each flag is an instanceof test, so a null state makes all three false. A Failed state,
        // for example, gives bool5 true and both bool and bool3 false.
        bool = uploadQueueState instanceof UploadQueueState.Uploading;
        bool5 = uploadQueueState instanceof UploadQueueState.Failed;
        bool3 = uploadQueueState instanceof UploadQueueState.Succeed;
        // Bit 0x80 is set when the item is not uploading, and it gates the InQueue test further
        // down.
        if (l2 != 0L)
          if (bool) {
            l1 |= 0x100L;
          } else {
            l1 |= 0x80L;
          }  
        if ((l1 & 0x19L) != 0L) {
          l1 |= bool3 ? 64L : 32L;
        } 
        if (uploadQueueState != null) {
          str2 = uploadQueueState.getText();
        } else {
          str2 = null;
        } 
        // The frame and the error text use bool6, so they stay shown in every state except
        // Succeed, including a null state.
        bool6 = !bool3;
      } else {
        i = 0;
        uploadQueueState = null;
        bool3 = false;
        str2 = null;
        bool5 = false;
        bool = false;
        bool6 = false;
        uri = null;
      } 
      // 0x1A means order number, view model or full invalidation. A missing field or view model
      // shows "0"; an order of 3 becomes the text "3".
      if ((l1 & 0x1AL) != 0L) {
        ObservableInt observableInt;
        if (uploadCartoonImageItemViewModel != null) {
          observableInt = uploadCartoonImageItemViewModel.getOrderNumber();
        } else {
          observableInt = null;
        } 
        updateRegistration(1, observableInt);
        str1 = String.valueOf(observableInt != null ? observableInt.get() : 0);
      } else {
        str1 = null;
      } 
    } else {
      bool = false;
      i = 0;
      uri = null;
      bool3 = false;
      str2 = null;
      str1 = null;
      bool5 = false;
      uploadQueueState = null;
      bool6 = false;
    } 
    boolean bool4;
    // InQueue is tested only when not uploading, because bool8 is already true during an upload.
    if ((0x80L & l1) != 0L) {
      bool4 = uploadQueueState instanceof UploadQueueState.InQueue;
    } else {
      bool4 = false;
    } 
    long l3 = 0x19L & l1;
    // The retry button shows for Succeed or Failed, while the thumbnail and progress bar show for
    // Uploading or InQueue.
    boolean bool7 = l3 != 0L ? (bool3 ? true : bool5) : false;
    boolean bool8;
    if (l3 != 0L) {
      bool8 = bool ? true : bool4;
    } else {
      bool8 = false;
    } 
    // Every view derived from the upload state is updated under this one mask, so a state change
    // refreshes all of them in the same pass.
    if (l3 != 0L) {
      ImageBindingAdapter.setImageUri(this.imageView, uri);
      ViewBindingAdapters.setVisibleIfTrue(this.imageFrame, bool6);
      ViewBindingAdapters.setVisibleIfTrue(this.thumbnail, bool8);
      ViewBindingAdapters.setVisibleIfTrue(this.errorIcon, bool5);
      ViewBindingAdapters.setVisibleIfTrue(this.retryButton, bool7);
      this.progressBar.setProgress(i);
      ViewBindingAdapters.setVisibleOrInvisible(this.progressBar, bool8);
      ViewBindingAdapters.setVisibleIfTrue(this.statusText, bool3);
      TextBindingAdapter.setText(this.errorText, str2);
      ViewBindingAdapters.setVisibleIfTrue(this.errorText, bool6);
    } 
    // Listeners are attached only on full invalidation (bit 0x10), as in the constructor's first
    // pass. They need no rebinding, because they read the presenter and view model at tap time.
    if ((0x10L & l1) != 0L) {
      this.rootLayout.setOnClickListener(this.callbackPosition1);
      this.thumbnail.setOnClickListener(this.callbackPosition2);
      this.errorIcon.setOnClickListener(this.callbackPosition3);
      this.retryButton.setOnClickListener(this.callbackPosition4);
    } 
    // The order number goes into statusText, whose visibility is set separately from Succeed
    // above.
    if ((l1 & 0x1AL) != 0L)
      TextBindingAdapter.setText(this.statusText, str1); 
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
      // Assigning instead of OR-ing is enough, because 0x10 by itself matches every input mask in
      // executeBindings.
      this.mDirtyFlags = 16L;
    } 
    requestRebind();
  }
  
  @Override
  public final void clickItem(int paramInt, View paramView) {
    CreateCartoonViewModel createCartoonViewModel;
    UploadCartoonImageItemViewModel uploadCartoonImageItemViewModel;
    switch (paramInt) {
      // Index 4 (retry button) and index 2 (thumbnail) both remove the image by its id, and index
      // 3 (error icon) retries it.
      case 4:
        createCartoonViewModel = this.presenter;
        uploadCartoonImageItemViewModel = this.viewModel;
        if (createCartoonViewModel != null && uploadCartoonImageItemViewModel != null) {
          ObservableField<ImageUploadState> observableField = uploadCartoonImageItemViewModel.getImageUpload();
          if (observableField != null) {
            ImageUploadState imageUploadState = (ImageUploadState)observableField.get();
            if (imageUploadState != null)
              createCartoonViewModel.removeUploadedImage(imageUploadState.getId()); 
          } 
        } 
        return;
      case 3:
        createCartoonViewModel = this.presenter;
        uploadCartoonImageItemViewModel = this.viewModel;
        if (createCartoonViewModel != null && uploadCartoonImageItemViewModel != null) {
          ObservableField<ImageUploadState> observableField = uploadCartoonImageItemViewModel.getImageUpload();
          if (observableField != null) {
            ImageUploadState imageUploadState = (ImageUploadState)observableField.get();
            if (imageUploadState != null)
              createCartoonViewModel.retryImage(imageUploadState.getId()); 
          } 
        } 
        return;
      case 2:
        createCartoonViewModel = this.presenter;
        uploadCartoonImageItemViewModel = this.viewModel;
        if (createCartoonViewModel != null && uploadCartoonImageItemViewModel != null) {
          ObservableField<ImageUploadState> observableField = uploadCartoonImageItemViewModel.getImageUpload();
          if (observableField != null) {
            ImageUploadState imageUploadState = (ImageUploadState)observableField.get();
            if (imageUploadState != null)
              createCartoonViewModel.removeUploadedImage(imageUploadState.getId()); 
          } 
        } 
        return;
      case 1:
        break;
      default:
        return;
    } 
    // Index 1 (root) opens the zoom view. Unlike the other branches, it passes the state on even
    // when the field holds null.
    createCartoonViewModel = this.presenter;
    uploadCartoonImageItemViewModel = this.viewModel;
    if (createCartoonViewModel != null && uploadCartoonImageItemViewModel != null) {
      ObservableField<ImageUploadState> observableField = uploadCartoonImageItemViewModel.getImageUpload();
      if (observableField != null) {
        createCartoonViewModel.openZoom((ImageUploadState)observableField.get());
        return;
      } 
    } 
  }
  
  /**
   * Sets bit 0x4 and notifies observers of variable 69. The rebind it requests changes no views,
   * since executeBindings reads no mask made of bit 0x4 alone.
   */
  public void setCallback(CreateCartoonViewModel paramCreateCartoonViewModel) {
    this.presenter = paramCreateCartoonViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  
  /**
   * Bit 0x8 is in both the 0x19 and 0x1A masks, so a new view model recomputes every bound view
   * and re-registers both observables.
   */
  public void setViewModel(UploadCartoonImageItemViewModel paramUploadCartoonImageItemViewModel) {
    this.viewModel = paramUploadCartoonImageItemViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(135);
    super.requestRebind();
  }
}
