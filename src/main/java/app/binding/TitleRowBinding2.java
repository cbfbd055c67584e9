/*
 * Binds a tap-to-retry row to a TapToRetryItem and a BasePresenter. The title shows the item's
 * message or a fallback string resource, the content layout's visibility follows the item's
 * enabled field, the subtitle's visibility follows progressVisible, and a tap calls
 * presenter.retry when retry is currently visible. The item's three observables sit in slots 0 to
 * 2; their change callbacks, the two setters and invalidateAll each set one bit in mDirtyFlags
 * before asking for a rebind, and executeBindings then recomputes only the outputs whose masks
 * those bits hit.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.binding.adapters.BasePresenter;
import app.binding.adapters.ViewBindingAdapter;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;

public class TitleRowBinding2 extends ProfileItemBinding6 implements IndexedClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @Nullable
  private final View.OnClickListener clickListener;
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;

  }
  public TitleRowBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TitleRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable slots: 0 the message, 1 enabled, 2 progressVisible, matching the cases in
    // onFieldChange. Bindings slot 2 is the title, 1 the icon, 0 the content layout and 3 the
    // subtitle.
    super(bindingComponent, root, 3
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[3]
        );
    this.titleText.setTag(null);
    this.iconView.setTag(null);
    this.contentLayout.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new IndexedClickListener(this, 1);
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
      // 0x20 lies in masks 0x37, 0x31, 0x32, 0x34 and the one-time 0x20 block, so a full refresh
      // recomputes every output and attaches the click listener.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings; each change sets
    // that slot's bit and returns true to request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelFlag((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField<String> object, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is the whole-value change that ObservableField raises on set; other ids are
      // ignored.
      case 0: {
        synchronized(this) {
        mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelFlag(ObservableField<Boolean> object, int fieldId) {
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
  private boolean onChangeViewModelEnabled(ObservableBoolean object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
        mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (69 == variableId) {
      setPresenter((BasePresenter) variable);
    }
    else  if (135 == variableId) {
      setViewModel((TapToRetryItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public void setPresenter(@Nullable BasePresenter Presenter) {
    this.presenter = Presenter;
    synchronized(this) {
      // 0x8 falls in none of executeBindings' masks, so a new presenter changes no view; clickItem
      // reads it when tapped.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable TapToRetryItem ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x10 is in masks 0x31, 0x32 and 0x34, so a new item rereads its message, enabled and
      // progressVisible fields and moves the observers to the new objects.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock so changes arriving during this pass mark the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelMessage = null;
    Boolean viewModelEnabledGetValue = null;
    String viewModelSubtitleTextViewGetResourcesGetString2131952734 = null;
    ObservableField<Boolean> viewModelEnabled = null;
    boolean viewModelIsNull = false;
    ObservableBoolean viewModelProgressVisible = null;
    boolean viewModelSubtitleTextViewGetResourcesGetString2131952734MessageNull = false;
    boolean progressVisibleGetValue = false;
    TapToRetryItem viewModel = this.viewModel;
    ObservableField<String> viewModelMessageField = null;

    if ((dirtyFlags & 0x37L) != 0) {


      // 0x31: the title depends on the item itself, its message field, or a full refresh.
      if ((dirtyFlags & 0x31L) != 0) {
        // read item == null
        viewModelIsNull = (viewModel) == (null);
        // The 0x40 bit set here, for an item that is present, is what lets the message be read
        // below; with no item 0x80 is set instead and the message read is skipped.
        if((dirtyFlags & 0x131L) != 0) {
          if(viewModelIsNull) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }
      }


      if ((dirtyFlags & 0x32L) != 0) {

          if (viewModel != null) {
            // read item.enabled
            viewModelEnabled = viewModel.getEnabled();
          }
          // Calling updateRegistration even with null unregisters the observer on the previous
          // enabled field when the item or field is gone.
          updateRegistration(1, viewModelEnabled);


          if (viewModelEnabled != null) {
            // read item.enabled.get()
            viewModelEnabledGetValue = viewModelEnabled.get();
          }
      }
      if ((dirtyFlags & 0x34L) != 0) {

          if (viewModel != null) {
            // read item.progressVisible
            viewModelProgressVisible = viewModel.getProgressVisible();
          }
          updateRegistration(2, viewModelProgressVisible);


          if (viewModelProgressVisible != null) {
            // read item.progressVisible.get()
            progressVisibleGetValue = viewModelProgressVisible.get();
          }
      }
    }

    if ((dirtyFlags & 0x40L) != 0) {



        if (viewModel != null) {
          // read item.message
          viewModelMessageField = viewModel.getMessage();
        }
        updateRegistration(0, viewModelMessageField);


        if (viewModelMessageField != null) {
          // read item.message.get()
          viewModelMessage = viewModelMessageField.get();
        }
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // Worked cases: no item gives the resource string; an item whose message field holds null
        // also falls back to it below; an item with message text shows that text.
        if(viewModelIsNull) {
            // no item: fall back to the string resource
            viewModelMessage = this.titleText.getResources().getString(2131952734);
        }

        // read item.message == null
        viewModelSubtitleTextViewGetResourcesGetString2131952734MessageNull = (viewModelMessage) == (null);

        if((dirtyFlags & 0x31L) != 0) {
          if(viewModelSubtitleTextViewGetResourcesGetString2131952734MessageNull) {
            dirtyFlags |= 0x200L;
          }
          else {
            dirtyFlags |= 0x100L;
          }
        }
        if((dirtyFlags & 0x31L) != 0) {
          if(viewModelSubtitleTextViewGetResourcesGetString2131952734MessageNull) {
            // no message: fall back to the string resource
            viewModelSubtitleTextViewGetResourcesGetString2131952734 = this.titleText.getResources().getString(2131952734);
          }
          else {
            viewModelSubtitleTextViewGetResourcesGetString2131952734 = viewModelMessage;
          }
        }
    }
    if ((dirtyFlags & 0x31L) != 0) {


      // Written only when the message, item or full-refresh bit is set; enabled or progress
      // changes leave the title untouched.
      BindingAdapters.setText(this.titleText, viewModelSubtitleTextViewGetResourcesGetString2131952734);
    }
    if ((dirtyFlags & 0x20L) != 0) {

      // Runs only on a full refresh, so the icon filter and click listener are set once, not on
      // every item change.
      ViewBindingAdapters.applyColorFilterImage(this.iconView, true);

      this.contentLayout.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      // The whole content layout's visibility tracks item.enabled; a null item leaves the value
      // null.
      ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, viewModelEnabledGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      // The subtitle's visibility follows progressVisible, not the message.
      ViewBindingAdapters.setVisibleIfTrue(this.subtitleText, progressVisibleGetValue);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    // Both variables are read at tap time. retry runs only when the item exists, its retryVisible
    // field exists and is true, and a presenter is set; otherwise the tap is dropped. retryVisible
    // is not registered as an observable, so its current value is simply read here.
    BasePresenter presenter = this.presenter;
    TapToRetryItem item = this.viewModel;

    if (item != null) {
      // item.retryVisible
      ObservableBoolean viewModelRetryVisible = item.getRetryVisible();

      if (viewModelRetryVisible != null && viewModelRetryVisible.get() && presenter != null) {
        presenter.retry();
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): item.message
      flag 1 (0x2L): item.enabled
      flag 2 (0x4L): item.progressVisible
      flag 3 (0x8L): presenter
      flag 4 (0x10L): item
      flag 5 (0x20L): null
      flag 6 (0x40L): item != null
      flag 7 (0x80L): item == null
      flag 8 (0x100L): message != null
      flag 9 (0x200L): message == null
  flag mapping end*/
}
