/*
 * Binds a CoverItem and a CoverZoomPresenter onto a card made of a fixed-ratio image, two text
 * views, a RelativeLayout and a progress bar. Both setters flag a dirty bit and request a rebind.
 * executeBindings then rebuilds the image's touch listener whenever anything changed. The image
 * load, loading state and both texts are pushed only when the item changed or everything was
 * invalidated. No observables are registered, so only the setters and invalidateAll trigger work.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapters;
import app.cover2.CoverItem;
import app.cover2.CoverZoomPresenter;
import format.BindingAdapters;
import app.model3.ImageItem;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public class ProgressCardBinding2 extends AbstractImageItemBinding {
  @Nullable private static final IncludedLayouts includes = null;
  /**
   * The two view ids are mapped to binding slots 4 and 5, so mapBindings also collects these two
   * views by id. They are the two views whose tags are not cleared in the constructor.
   */
  @Nullable private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131363060, 4);
    viewsWithIds.put(2131363748, 5);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  // General variable that validates bitwise property check change. Initial value is ALL-SET
  private long mDirtyFlags = 0xffffffffffffffffL;
  public ProgressCardBinding2(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }
  private ProgressCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is tracked. Each cast must match the view type
    // in its slot.
    super(bindingComponent, root, 0
        , (FixRatioImageView) bindings[1]
        , (TextView) bindings[3]
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[2]
        , (ProgressBar) bindings[5]
        );
    this.coverImage.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.infoText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 69 takes the touch handler and id 135 the item; any other id returns false without
    // changing state.
    if (69 == variableId) {
      setTouchHandler((CoverZoomPresenter) variable);
    }
    else if (135 == variableId) {
      setItem((CoverItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the presenter in the inherited stateModel and marks bit 0x1. On its own, that bit
   * refreshes only the touch listener in executeBindings.
   */
  public void setTouchHandler(@Nullable CoverZoomPresenter TouchHandler) {
    this.stateModel = TouchHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  /**
   * Stores the item in the inherited coverModel and marks bit 0x2, which refreshes the image, both
   * texts and the touch listener.
   */
  public void setItem(@Nullable CoverItem Item) {
    this.coverModel = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields registered, every call reports no change.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and reset inside the lock, so bits set during binding survive until the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CoverZoomPresenter stateModel = this.stateModel;
    CoverItem coverModel = this.coverModel;
    View.OnTouchListener stateModelCreateImageTouchListenerCoverModelImage = null;
    boolean coverModelIsLoading = false;
    // Any bit re-creates the listener, because the listener depends on both the presenter and the
    // item's image model.
    long dirtyListener = dirtyFlags & 0x7L;
    String coverModelDescription;
    String coverModelGetTitle;
    ImageItem coverModelImage;

    if (dirtyListener != 0) {
        // Description, selection state and display name are read only when bit 0x2 or 0x4 is set
        // and the item exists. Otherwise they stay null or false. Note that titleText later
        // receives the description and infoText the display name.
        if ((dirtyFlags & 0x6L) != 0 && coverModel != null) {
          // read coverModel.description
          coverModelDescription = coverModel.getDescription();
          // read coverModel.isLoading
          coverModelIsLoading = coverModel.getSelected();
          // read coverModel.title
          coverModelGetTitle = coverModel.getDisplayName();
        }
        else {
          coverModelDescription = null;
          coverModelGetTitle = null;
        }
        if (coverModel != null) {
          // read coverModel.image
          coverModelImage = coverModel.getImageModel();
        }
        else {
          coverModelImage = null;
        }
        // With no presenter the listener stays null, and that null is what setOnTouchListener
        // receives.
        if (stateModel != null) {
          // read stateModel.createImageTouchListener(coverModel.image)
          stateModelCreateImageTouchListenerCoverModelImage = stateModel.createImageTouchListener(coverModelImage);
        }
    }
    else {
        coverModelDescription = null;
        coverModelGetTitle = null;
        coverModelImage = null;
    }
    if (dirtyListener != 0) {
      ViewBindingAdapters.setOnTouchListener(this.coverImage, stateModelCreateImageTouchListenerCoverModelImage);
    }
    // Example: calling only setTouchHandler leaves flags at 0x1. The listener is refreshed, but
    // this block is skipped, so the image is not reloaded and the texts keep their values.
    if ((dirtyFlags & 0x6L) != 0) {
      // The loading flag passed with loadingBar is the item's getSelected value. The last three
      // arguments are fixed at null, false and null.
      ImageBindingAdapter.setImage(this.coverImage, coverModelImage, this.loadingBar, coverModelIsLoading, null, false, null);
      BindingAdapters.setText(this.titleText, coverModelDescription);
      BindingAdapters.setText(this.infoText, coverModelGetTitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * 0x4 lies inside both 0x7 and 0x6, so setting it alone rebinds the listener, image and texts.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
