/*
 * Binds a chat-novel editing screen to a CreateCartoonViewModel. Loading state, a title string and
 * a retry/load item are observed from the view model and pushed into views, while six click
 * targets call back into it. Observable changes and setter calls only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and refreshes just the views
 * whose masks match. The included tap-to-retry binding, headerBar, is invalidated, refreshed and
 * given the lifecycle owner together with this binding, and LiveData sources deliver updates only
 * once a lifecycle owner is set.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateCartoonViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ImageBindingAdapter;
import app.model3.TapToRetryItem;

import format.BindingAdapters;

public class ChatNovelBinding extends ChatNovelScreenBinding implements IndexedClickListener.ClickHandler {

  /**
   * Describes the single include: the container at slot 8 holds the tap_to_retry layout, and that
   * layout's binding lands in slot 9 of the 19-slot array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps plain view ids to slots 10 to 18 of the bindings array, for views found by id rather than
   * by binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final ConstraintLayout rootLayout3;
  @NonNull
  private final RawButton retryButton;
  @Nullable
  private final OnClickListener pageClickListener;
  @NonNull
  private final FrameLayout overlayView;
  @Nullable
  private final OnClickListener titleClickListener;
  @Nullable
  private final OnClickListener addClickListener;
  @Nullable
  private final OnClickListener retryClickListener;
  @Nullable
  private final OnClickListener backClickListener;
  @Nullable
  private final OnClickListener submitClickListener;
  /**
   * Pending-change bits: 0x1 loading, 0x2 title text, 0x4 headerBar, 0x8 the retry item's enabled
   * field, 0x10 load-state item, 0x20 view model set, 0x40 full refresh. Reads and writes are
   * guarded by this object's monitor.
   */
  private long mDirtyFlags;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(8, new String[] {"tap_to_retry"}, new int[] {9}, new int[] {R.layout.tap_to_retry});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 10);
    sViewsWithIds.put(R.id.leftGuideline, 11);
    sViewsWithIds.put(R.id.nextButton, 12);
    sViewsWithIds.put(R.id.slash, 13);
    sViewsWithIds.put(R.id.totalPageView, 14);
    sViewsWithIds.put(R.id.thumbnailView, 15);
    sViewsWithIds.put(R.id.infoLayout, 16);
    sViewsWithIds.put(R.id.pageImageView, 17);
    sViewsWithIds.put(R.id.label, 18);
  }

  public ChatNovelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated view tree once and returns 19 entries, indexed as laid out in
    // the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ChatNovelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives 5 observable slots, matching the five cases in onFieldChange, along
    // with the views it exposes as fields.
    super(bindingComponent, root, 5, (ImageView)bindings[18], (RelativeLayout)bindings[16], (TextView)bindings[17], (Guideline)bindings[11], (ImageView)bindings[2], (View)bindings[12], (ConstraintLayout)bindings[13], (RelativeLayout)bindings[10], (RecyclerView)bindings[14], (TextView)bindings[3], (RelativeLayout)bindings[15], (AbstractSettingItemBinding) bindings[9], (FrameLayout)bindings[8], (RawButton)bindings[4], (RawButton)bindings[5], (TextView)bindings[1]);
    // All bits start set, but invalidateAll at the end of the constructor replaces them with the
    // full-refresh bit.
    mDirtyFlags = -1;
    // Each setTag(null) clears the tag through which mapBindings located that view.
    thumbnailImage.setTag(null);
    this.rootLayout3 = (ConstraintLayout)bindings[0];
    rootLayout3.setTag(null);
    retryButton = (RawButton)bindings[6];
    retryButton.setTag(null);
    overlayView = (FrameLayout)bindings[7];
    overlayView.setTag(null);
    emptyText.setTag(null);
    // Makes this binding the parent of the included headerBar binding.
    setContainedBinding(headerBar);
    overlayLayout.setTag(null);
    primaryButton.setTag(null);
    secondaryButton.setTag(null);
    countText.setTag(null);
    setRootTag(root);
    // listeners
    titleClickListener = new IndexedClickListener(this, 1);
    pageClickListener = new IndexedClickListener(this, 3);
    addClickListener = new IndexedClickListener(this, 5);
    retryClickListener = new IndexedClickListener(this, 2);
    submitClickListener = new IndexedClickListener(this, 6);
    backClickListener = new IndexedClickListener(this, 4);
    // invalidate all after binding
    invalidateAll();
  }

  /**
   * localFieldId is the slot number used with updateRegistration or updateLiveDataRegistration in
   * executeBindings, so these cases and those slot numbers must stay in step. Returning true marks
   * a rebind as needed, and unknown slots return false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onMessageChanged((LiveData<String>) object, fieldId);
      case 2 :
        return onRetryViewChanged((AbstractSettingItemBinding) object, fieldId);
      case 3 :
        return onCheckedChanged((ObservableField<Boolean>) object, fieldId);
      case 4 :
        return onStateChanged((LiveData<TapToRetryItem>) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0, a change of the whole value, sets the loading bit; other property ids are
   * ignored and report no change.
   */
  private boolean onLoadingChanged(LiveData<Boolean> Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onMessageChanged(LiveData<String> Message, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Change inside the included headerBar binding. Its bit 0x4 is in no mask of executeBindings,
   * which still rebinds headerBar at the end of every pass.
   */
  private boolean onRetryViewChanged(AbstractSettingItemBinding RetryView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onCheckedChanged(ObservableField<Boolean> Checked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onStateChanged(LiveData<TapToRetryItem> State, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * LiveData observed by the included layout needs the same owner, so the owner is forwarded to
   * headerBar.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerBar.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Only variable id 135 is accepted. Any other id returns false, so the caller knows the value
   * was not set here.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    if (135 == variableId) {
      setChatNovelItem((CreateCartoonViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the view model and sets bit 0x20, which every view-model mask includes, so all derived
   * values and registrations are renewed. It then notifies property 135 and schedules
   * executeBindings.
   */
  @Override
  public void setChatNovelItem(@Nullable CreateCartoonViewModel ChatNovelItem) {
    this.chatNovelItem = ChatNovelItem;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Snapshots the pending bits and clears them under the lock. A change that arrives while views
    // are being updated sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    TapToRetryItem tapToRetryItem = null;
    Boolean retviewStateChecked = null;
    boolean shouldEnable = false;
    // The view model is read once into a local so that every section below works on the same
    // instance.
    CreateCartoonViewModel chatNovelItem = this.chatNovelItem;
    LiveData<Boolean> viewModelLoading = null;
    Boolean foundLoading = null;
    boolean loadingNull = false;
    LiveData<String> viewModelMessage = null;
    String message = null;
    LiveData<TapToRetryItem> viewModelState = null;
    ObservableField<Boolean> vmRetryVisibleItemChecked = null;
    // 0x7b covers every source bit except headerBar's 0x4. When none of them is set, no view model
    // value is read.
    if ((dirtyFlags & 0x7bL) != 0) {


        // Loading section, mask 0x61. Re-registering slot 0 moves the observer onto the current
        // LiveData; a null view model passes null, which drops the earlier registration.
        if ((dirtyFlags & 0x61L) != 0) {

                if (chatNovelItem != null) {
                    viewModelLoading = chatNovelItem.getLoadingEvents();
                }
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    foundLoading = viewModelLoading.getValue();
                }


                // safeUnbox turns a null value into false, so a missing value gives shouldEnable
                // true. Example: loading true gives foundLoading true and shouldEnable false,
                // which shows overlayView and disables emptyText.
                loadingNull = ViewDataBinding.safeUnbox(foundLoading);
                shouldEnable = !loadingNull;
        }
        // Title text section, mask 0x62. Slot 1 follows the view model's title LiveData, and its
        // value goes to countText.
        if ((dirtyFlags & 0x62L) != 0) {

                if (chatNovelItem != null) {
                    viewModelMessage = chatNovelItem.getTitles();
                }
                updateLiveDataRegistration(1, viewModelMessage);


                if (viewModelMessage != null) {
                    message = viewModelMessage.getValue();
                }
        }
        // Mask 0x78 walks the full chain of LiveData, then TapToRetryItem, then its enabled field,
        // whenever any link changes. Slot 3 tracks the enabled field of the current item, so
        // switching items moves that registration. Toggling the field alone (0x8) refreshes
        // overlayLayout but leaves headerBar's item untouched, because that item's mask, 0x70,
        // leaves out 0x8.
        if ((dirtyFlags & 0x78L) != 0) {

                if (chatNovelItem != null) {
                    viewModelState = chatNovelItem.getLoadEvents();
                }
                updateLiveDataRegistration(4, viewModelState);


                if (viewModelState != null) {
                    tapToRetryItem = viewModelState.getValue();
                }


                if (tapToRetryItem != null) {
                    vmRetryVisibleItemChecked = tapToRetryItem.getEnabled();
                }
                updateRegistration(3, vmRetryVisibleItemChecked);


                if (vmRetryVisibleItemChecked != null) {
                    retviewStateChecked = vmRetryVisibleItemChecked.get();
                }
        }
    }
    // Listeners and the touch-area expansion do not depend on the view model, so they are applied
    // only on the full refresh that invalidateAll sets.
    if ((dirtyFlags & 0x40L) != 0) {
        this.thumbnailImage.setOnClickListener(this.titleClickListener);
        ImageBindingAdapter.expandTouchArea(this.thumbnailImage, 20);
        this.retryButton.setOnClickListener(this.addClickListener);
        this.emptyText.setOnClickListener(this.retryClickListener);
        this.overlayLayout.setOnClickListener(this.submitClickListener);
        this.primaryButton.setOnClickListener(this.pageClickListener);
        this.secondaryButton.setOnClickListener(this.backClickListener);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        ViewBindingAdapters.setVisibleIfTrue(this.overlayView, foundLoading);
        ViewBindingAdapters.setEnabledIfSet(this.emptyText, shouldEnable);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        this.headerBar.setItem(tapToRetryItem);
    }
    if ((dirtyFlags & 0x78L) != 0) {
        ViewBindingAdapters.setVisibleIfTrue(this.overlayLayout, retviewStateChecked);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        BindingAdapters.setText(this.countText, message);
    }
    // The included binding runs its own pending bindings after its item has been set above.
    ViewDataBinding.executeBindingsOn(this.headerBar);
  }

  /**
   * Bindings are pending if this binding has dirty bits or the included headerBar has pending
   * bindings of its own.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (headerBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Replaces the pending bits, rather than adding to them, with 0x40. Every mask in
   * executeBindings includes 0x40, so all sections run again, and headerBar is invalidated as
   * well.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x40L;
    }
    headerBar.invalidateAll();
    requestRebind();
  }
  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    // Source ids: 1 thumbnail title, 2 emptyText retry, 3 primary page, 4 secondary back, 5
    // retryButton add, 6 overlayLayout submit. A null view model ignores the click.
    switch(sourceId) {
      case 1: {
        // Each case reads the view model into its own local before checking it for null and
        // calling it.
        CreateCartoonViewModel viewModel = this.chatNovelItem;
        if (viewModel != null) {
          viewModel.onTitleClick();
        }
        break;
      }
      case 2: {
        CreateCartoonViewModel viewModel = this.chatNovelItem;
        if (viewModel != null) {
          viewModel.loadCartoonContent();
        }
        break;
      }
      case 5: {
        CreateCartoonViewModel viewModel = this.chatNovelItem;
        if (viewModel != null) {
          viewModel.notifyContentChanged();
        }
        break;
      }
      case 3: {
        CreateCartoonViewModel viewModel = this.chatNovelItem;
        if (viewModel != null) {
          viewModel.saveCartoonNovel();
        }
        break;
      }
      case 4: {
        CreateCartoonViewModel viewModel = this.chatNovelItem;
        if (viewModel != null) {
          viewModel.submitChapter();
        }
        break;
      }
      case 6: {
        CreateCartoonViewModel viewModel = this.chatNovelItem;
        if (viewModel != null) {
          viewModel.onSubmitClicked();
        }
        break;
      }
    }
  }
}
