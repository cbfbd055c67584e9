/*
 * Binds a thumbnail-choice row to a CreateListThumbnailItem kept in viewHolder and an
 * ActionHandler kept in viewObject. The item's typeFlow value decides which of two radio buttons
 * is checked, whether emptyLayout shows and which image paths the collage view gets, while its
 * enabled observable shows or hides loadingBar. Setters and observer callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * refreshes just the views whose masks they hit. Four indexed click listeners feed taps into
 * clickItem, which calls the item or the handler.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.chatnovel.social.ActionHandler;
import format.CheckedBindingAdapter;
import app.spacing.CollageBindingAdapter;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateListThumbnailType;
import com.dorvoza.readawrite.ui.view.RawDynamicCollageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;
import kotlinx.coroutines.flow.StateFlow;
import app.createlist.thumbnail.CreateListThumbnailItem;

import java.util.List;

public class CreateListItemBinding2 extends DynamicCollageBinding implements IndexedClickListener.ClickHandler {
  /**
   * No included layouts; only collage_mode_layout is found by id, placed in slot 10, and the other
   * slots come from the views' binding tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @Nullable
  private final View.OnClickListener autoClickListener;
  @Nullable
  private final View.OnClickListener uploadClickListener;
  @Nullable
  private final View.OnClickListener chooseClickListener;
  @Nullable
  private final View.OnClickListener confirmClickListener;
  @NonNull
  private final LinearLayout containerLayout;
  @NonNull
  private final LinearLayout createAutoLayout;
  @NonNull
  private final RadioButton autoRadio;
  @NonNull
  private final LinearLayout uploadLayout;
  @NonNull
  private final RadioButton uploadRadio;
  @NonNull
  private final ProgressBar loadingBar;
  @NonNull
  private final LinearLayout emptyLayout;
  @NonNull
  private final RawButton closeButton;
  @NonNull
  private final RawButton confirmButton;
  /**
   * Starts with every bit set, so the binding counts as dirty until executeBindings first runs;
   * the constructor's invalidateAll narrows it to 0x10.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.collage_mode_layout, 10);
  }
  public CreateListItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private CreateListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots, 0 for item.enabled and 1 for item.typeFlow; bindings slot 5 is the
    // collage view and slot 10 the relative layout the superclass keeps.
    super(bindingComponent, root, 2
        , (RawDynamicCollageView) bindings[5]
        , (RelativeLayout) bindings[10]
        );
    this.collageView.setTag(null);
    this.containerLayout = (LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.createAutoLayout = (LinearLayout) bindings[1];
    this.createAutoLayout.setTag(null);
    this.autoRadio = (RadioButton) bindings[2];
    this.autoRadio.setTag(null);
    this.uploadLayout = (LinearLayout) bindings[3];
    this.uploadLayout.setTag(null);
    this.uploadRadio = (RadioButton) bindings[4];
    this.uploadRadio.setTag(null);
    this.loadingBar = (ProgressBar) bindings[6];
    this.loadingBar.setTag(null);
    this.emptyLayout = (LinearLayout) bindings[7];
    this.emptyLayout.setTag(null);
    this.closeButton = (RawButton) bindings[8];
    this.closeButton.setTag(null);
    this.confirmButton = (RawButton) bindings[9];
    this.confirmButton.setTag(null);
    setRootTag(root);
    // listeners
    this.autoClickListener = new IndexedClickListener(this, 4);
    this.uploadClickListener = new IndexedClickListener(this, 1);
    this.chooseClickListener = new IndexedClickListener(this, 2);
    this.confirmClickListener = new IndexedClickListener(this, 3);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 falls inside every mask executeBindings tests (0x1b, 0x19, 0x1a and 0x10), so one
      // full refresh rereads both observables and reattaches all four listeners.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot used at registration: slot 0 maps to bit 0x1 and slot 1 to 0x2; a
    // true return asks for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewHolderEnabled((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewHolderTypeFlow((StateFlow<CreateListThumbnailType>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewHolderEnabled(ObservableBoolean object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
        mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewHolderTypeFlow(StateFlow<CreateListThumbnailType> object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
        mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Unknown ids return false so the caller can tell the variable is not part of this layout.
    boolean variableSet = true;
    if (69 == variableId) {
      setViewModel((ActionHandler) variable);
    }
    else  if (135 == variableId) {
      setPresenter((CreateListThumbnailItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  public void setViewModel(@Nullable ActionHandler ViewModel) {
    // Bit 0x4 lies outside every mask in executeBindings, so a new handler updates no view;
    // clickItem reads viewObject only when a tap arrives.
    this.viewObject = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a change reported mid-pass sets new bits for
    // the next pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewHolderEnabledGetValueViewGONEViewVISIBLE = 0;
    boolean viewHolderEnabledGetValue = false;
    boolean viewHolderTypeFlowValueIsCreateAuto = false;
    boolean viewHolderTypeFlowValueIsUploadImage = false;
    CreateListThumbnailType viewHolderTypeFlowValue = null;
    ObservableBoolean viewHolderEnabled = null;
    StateFlow<CreateListThumbnailType> viewHolderTypeFlow = null;
    CreateListThumbnailItem presenter = this.viewHolder;
    List<String> viewHolderTypeFlowValueToPathList = null;

    if ((dirtyFlags & 0x1bL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {

          if (presenter != null) {
            // read item.enabled
            viewHolderEnabled = presenter.getEnabled();
          }
          // Registering even a null value drops the observer on any previous enabled field, so an
          // old item's changes no longer reach this row.
          updateRegistration(0, viewHolderEnabled);


          // Example: enabled true gives VISIBLE for loadingBar; false, a null field or a null item
          // gives GONE.
          if (viewHolderEnabled != null) {
            // read item.enabled.get()
            viewHolderEnabledGetValue = viewHolderEnabled.get();
          }
        if((dirtyFlags & 0x19L) != 0) {
          if(viewHolderEnabledGetValue) {
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x20L;
          }
        }
          // read item.enabled.get() ? View.VISIBLE : View.GONE
          viewHolderEnabledGetValueViewGONEViewVISIBLE = viewHolderEnabledGetValue
              ? View.VISIBLE
              : View.GONE;
      }
      if ((dirtyFlags & 0x1aL) != 0) {

          if (presenter != null) {
            // read item.typeFlow
            viewHolderTypeFlow = presenter.getTypeFlowGetter();
          }
          // StateFlow registration on slot 1 routes each emission back through onFieldChange case
          // 1, which sets 0x2 and triggers a rebind.
          ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewHolderTypeFlow);


          if (viewHolderTypeFlow != null) {
            // read item.typeFlow.getValue()
            viewHolderTypeFlowValue = viewHolderTypeFlow.getValue();
          }
          // toPathList is called whenever there is an item, even when the flow or its value is
          // null, and its list goes to the collage view.
          if (presenter != null) {
            // read item.toPathList(item.typeFlow.getValue())
            viewHolderTypeFlowValueToPathList = presenter.toPathList(viewHolderTypeFlowValue);
          }


          // which thumbnail type is selected
          viewHolderTypeFlowValueIsCreateAuto = viewHolderTypeFlowValue instanceof CreateListThumbnailType.CreateAuto;
          // Example: a value of UploadImage checks the upload radio, unchecks the auto one and
          // shows emptyLayout; a null value leaves both radios unchecked and emptyLayout hidden.
          viewHolderTypeFlowValueIsUploadImage = viewHolderTypeFlowValue instanceof CreateListThumbnailType.UploadImage;
      }
    }

    if ((dirtyFlags & 0x1aL) != 0) {


      CollageBindingAdapter.bindImages(this.collageView, viewHolderTypeFlowValueToPathList);
      CheckedBindingAdapter.setChecked(this.autoRadio, viewHolderTypeFlowValueIsCreateAuto);
      CheckedBindingAdapter.setChecked(this.uploadRadio, viewHolderTypeFlowValueIsUploadImage);
      ViewBindingAdapters.setVisibleIfTrue(this.emptyLayout, viewHolderTypeFlowValueIsUploadImage);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // Listeners are set only on a full refresh, since none of them changes after construction.
      this.createAutoLayout.setOnClickListener(this.uploadClickListener);
      this.uploadLayout.setOnClickListener(this.chooseClickListener);
      this.closeButton.setOnClickListener(this.confirmClickListener);
      this.confirmButton.setOnClickListener(this.autoClickListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.loadingBar.setVisibility(viewHolderEnabledGetValueViewGONEViewVISIBLE);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    // Each case rereads its variable and skips a null one, so a tap before the item or handler is
    // set has no effect.
    switch(sourceId) {
      case 1: {

        CreateListThumbnailItem presenter = this.viewHolder;

        if (presenter != null) {
          presenter.selectAuto();

        }
        break;
      }
      case 2: {

        CreateListThumbnailItem presenter = this.viewHolder;

        if (presenter != null) {
          presenter.submitUpload();

        }
        break;
      }
      case 3: {

        ActionHandler handler = this.viewObject;

        if (handler != null) {
          handler.dismiss();

        }
        break;
      }
      case 4: {

        CreateListThumbnailItem presenter = this.viewHolder;

        if (presenter != null) {
          presenter.reset();

        }
        break;
      }
    }
  }
  public void setPresenter(@Nullable CreateListThumbnailItem Presenter) {
    // 0x8 is in both 0x19 and 0x1a, so a new item rereads enabled and typeFlow and moves both
    // observers to the new item's fields.
    this.viewHolder = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  /* flag mapping
      flag 0 (0x1L): item.enabled
      flag 1 (0x2L): item.typeFlow
      flag 2 (0x4L): itemModel
      flag 3 (0x8L): item
      flag 4 (0x10L): null
      flag 5 (0x20L): item.enabled.get() ? View.VISIBLE : View.GONE
      flag 6 (0x40L): item.enabled.get() ? View.VISIBLE : View.GONE
  flag mapping end*/
}
