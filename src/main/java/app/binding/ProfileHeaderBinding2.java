/*
 * Concrete binding for a store screen header that fills the parent binding's view fields from the
 * inflated layout, nests an avatar binding and pushes data from a NewStoreViewModel onto the
 * views. Setting the store, or a change in its update-available flag, sets bits in a dirty mask
 * and requests a rebind. executeBindings then takes and clears the mask and updates only the views
 * whose bits are set. The nested avatar binding shares the lifecycle owner, invalidation and
 * pending check, and it is run at the end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.store.NewStoreViewModel;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;
import com.dorvoza.readawrite.ui.view.TabLayoutViewPager;

import app.binding.adapters.ViewBindingAdapters;

public class ProfileHeaderBinding2 extends StoreActivityBinding {
  /**
   * Twelve binding slots. The named layout is included inside the view at slot 1 and bound into
   * slot 3.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(1, new String[] {"new_profile_image_with_frame"}, new int[] {3}, new int[] {2131558963});
    sViewsWithIds = new SparseIntArray();
    // Maps each view id to its slot in the bindings array, slots 4 to 11, which the private
    // constructor reads back by index.
    sViewsWithIds.put(2131361944, 4);
    sViewsWithIds.put(2131364513, 5);
    sViewsWithIds.put(2131364232, 6);
    sViewsWithIds.put(2131363092, 7);
    sViewsWithIds.put(2131363089, 8);
    sViewsWithIds.put(2131363559, 9);
    sViewsWithIds.put(2131362413, 10);
    sViewsWithIds.put(2131364231, 11);
  }

  /**
   * Pending work bits: 0x1 means the avatar binding changed, 0x2 the observed update flag changed,
   * 0x4 a new store was set, and 0x8 a full invalidation. The initial -1 sets every bit.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private final CoordinatorLayout coordinatorLayout;

  public ProfileHeaderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private boolean onToolbarHolderChanged(AvatarImageBinding localFieldUserImage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onShowUpdateNoticeChanged(ObservableBoolean localFieldStoreShowUpdateNotice, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Local field 0 is the avatar binding and local field 1 is the store's update flag. Only a
   * fieldId of 0 sets a bit; any other id is reported as not handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onToolbarHolderChanged((AvatarImageBinding) object, fieldId);
      case 1 :
        return onShowUpdateNoticeChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarHolder.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (135 == variableId) {
      setStore((NewStoreViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model, marks bit 0x4, notifies property 135 and schedules a rebind. The views
   * themselves change only in the next executeBindings.
   */
  @Override
  public void setStore(@Nullable NewStoreViewModel Store) {
    this.store = Store;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the mask under the lock, so changes made during this pass set fresh bits
    // for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewStoreViewModel store = this.store;
    boolean storeShowUpdateNoticeBool = false;
    androidx.databinding.ObservableBoolean storeShowUpdateNotice = null;
    FrameProfileViewModel storeFrameProfileViewModel = null;

    // Mask 0xe means the flag, the store or an invalidation changed; mask 0xc means the store or
    // an invalidation. For example, a flag change alone gives 0x2: 0x2 & 0xe is nonzero, so
    // visibility is redone, but 0x2 & 0xc is zero, so the author is left alone.
    if ((dirtyFlags & 0xeL) != 0) {
        if (((dirtyFlags & 0xcL) != 0)) {
                if (store != null) {
                    // read store.frameProfileViewModel
                    storeFrameProfileViewModel = store.getFrameProfileViewModel();
                }
        }
        if (store != null) {
            // read store.updateAvailable
            storeShowUpdateNotice = store.getUpdateAvailable();
        }
        // Watches whatever observable the store returns now as local field 1, so its later changes
        // come back through onFieldChange as bit 0x2.
        updateRegistration(1, storeShowUpdateNotice);

        if (storeShowUpdateNotice != null) {
            // read store.updateAvailable.get()
            storeShowUpdateNoticeBool = storeShowUpdateNotice.get();
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        ViewBindingAdapters.setVisibleIfTrue(this.headerLayout, storeShowUpdateNoticeBool);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.toolbarHolder.setAuthor(storeFrameProfileViewModel);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        this.toolbarHolder.setRatio(1.26f);
    }
    ViewDataBinding.executeBindingsOn(this.toolbarHolder);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarHolder.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Setting the mask to 0x8 alone still reaches every view, because each check in executeBindings
   * includes that bit.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    toolbarHolder.invalidateAll();
    requestRebind();
  }

  /**
   * Passes the slot contents, cast to their view types, to the parent with 2 observed local
   * fields. Tags are cleared and the nested binding is registered before invalidateAll runs.
   */
  private ProfileHeaderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 2
        , (AppBarLayout) bindings[4]
        , (FrameLayout) bindings[10]
        , (FrameLayout) bindings[8]
        , (ImageView) bindings[7]
        , (ScalableFrameLayout) bindings[1]
        , (RelativeLayout) bindings[2]
        , (ImageView) bindings[9]
        , (AvatarImageBinding) bindings[3]
        , (TabLayoutViewPager) bindings[11]
        , (TabLayout) bindings[6]
        , (Toolbar) bindings[5]
        );
    this.scalableFrame.setTag(null);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.headerLayout.setTag(null);
    setContainedBinding(this.toolbarHolder);
    setRootTag(root);
    invalidateAll();
  }
}
