/*
 * Binds a reader header layout to a ContentItem and a Refreshable click handler. Plain ContentItem
 * fields fill an edit-date label and a WebView. Three ObservableBooleans from the item (checked,
 * enabled and selected) are observed in slots 0 to 2 and switch the visibility of several views.
 * Each change or setter ORs a bit into dirtyFlags and requests a rebind; executeBindings takes and
 * clears the bits and updates only the affected views. Two IndexedClickListeners route taps on two
 * containers back to clickItem.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import bindings.ContentHeaderBinding;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ContentItem;
import app.chatnovel.create.Refreshable;
import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;

public class ReaderControlsBinding extends ContentHeaderBinding implements IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIds;

  /**
   * Shows the edit date. Its visibility follows the selected observable.
   */
  private final TextView mboundView1;

  private final TextView mboundView2;

  private final LinearLayout mboundView3;

  private final ConstraintLayout mboundView4;

  private final FrameLayout mboundView5;

  /**
   * Receives the content, word count and progress through loadReaderHtml.
   */
  private final WebView mboundView6;

  private final LinearLayout mboundView7;

  private final RelativeLayout rootLayout;

  private final View.OnClickListener settingsClickListener;

  private final View.OnClickListener shareClickListener;

  /**
   * Bits 0x1, 0x2 and 0x4 belong to the checked, enabled and selected observables in slots 0 to 2.
   * 0x8 marks the handler, 0x10 the view data, and 0x20 is set only by invalidateAll.
   */
  private long dirtyFlags;

  static {
    includes = null;
    viewIds = new SparseIntArray();
    // Slot 8 receives a view with no binding expressions, and the super constructor takes it as
    // its only view argument.
    viewIds.put(2131362951, 8);
  }

  public ReaderControlsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
  }

  private ReaderControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 must match the slots 0 to 2 dispatched in onFieldChange.
    super(bindingComponent, root, 3, (RelativeLayout) bindings[8]);
    this.dirtyFlags = -1L;
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ConstraintLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (FrameLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (WebView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    // Ids 2 and 1 come back into clickItem, where each case calls refresh on the handler.
    this.settingsClickListener = new IndexedClickListener(this, 2);
    this.shareClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Each handler reacts only to fieldId 0. It marks its bit and returns true; any other fieldId
   * returns false and causes no rebind.
   */
  private boolean onLoadingChanged(ObservableBoolean localLoading, int fieldId) {
    switch (fieldId) {
      case 0:
      synchronized(this) {
          this.dirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }

  private boolean onNightModeChanged(ObservableBoolean localNightMode, int fieldId) {
    switch (fieldId) {
      case 0:
      synchronized(this) {
          this.dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  private boolean onFontSizeChanged(ObservableBoolean localFontSize, int fieldId) {
    switch (fieldId) {
      case 0:
      synchronized(this) {
          this.dirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onNightModeChanged((ObservableBoolean) object, fieldId);
      case 1 :
      return onFontSizeChanged((ObservableBoolean) object, fieldId);
      case 2 :
      return onLoadingChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (69 == variableId) {
      setClickHandler((Refreshable) variable);
    }
    else if (135 == variableId) {
      setViewData((ContentItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickHandler(Refreshable ClickHandler) {
    this.headerHandler = ClickHandler;
    synchronized(this) {
      // No section in executeBindings tests bit 0x8. clickItem reads headerHandler at click time
      // instead.
      this.dirtyFlags |= 0x8;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  public void setViewData(ContentItem ViewData) {
    this.headerModel = ViewData;
    synchronized(this) {
      this.dirtyFlags |= 0x10;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ContentItem viewData = this.headerModel;
    ObservableBoolean viewDataChecked = null;
    boolean androidDatabindingViewDataCheckedGet = false;
    boolean androidXDatabindingViewDataEnabledGet = false;
    boolean androidXDatabindingViewDataSelectedGet = false;
    String androidDatabindingViewDataContent = null;
    int androidDatabindingViewDataWordCount = 0;
    String androidDatabindingViewDataEditDate = null;
    boolean viewDataCheckedAndroidDatabindingViewVisible = false;
    float androidDatabindingViewDataProgress = 0;
    ObservableBoolean viewDataEnabled = null;
    ObservableBoolean viewDataSelected = null;

    // 0x37 covers every bit except the handler bit 0x8, so changing only the handler reads
    // nothing.
    if ((dirtyFlags & 0x37L) != 0) {

      // Content, edit date, word count and progress come from plain getters. They are re-read only
      // for new view data or on a full invalidation, never when an observable changes.
      if ((dirtyFlags & 0x30L) != 0) {

          if (viewData != null) {
            // read viewData.content
            androidDatabindingViewDataContent = viewData.getContent();
            // read viewData.editDate
            androidDatabindingViewDataEditDate = viewData.getEditDate();
            // read viewData.wordCount
            androidDatabindingViewDataWordCount = viewData.getWordCount();
          }

            if (viewData != null) {
              // read viewData.progress
              androidDatabindingViewDataProgress = viewData.getProgress();
            }
      }
      if ((dirtyFlags & 0x31L) != 0) {

            if (viewData != null) {
              // read viewData.checked
              viewDataChecked = viewData.getChecked();
            }
            // Registering null removes the earlier listener. When viewData is null, checked reads
            // as false.
            updateRegistration(0, viewDataChecked);

            if (viewDataChecked != null) {
              // read viewData.checked.get()
              androidDatabindingViewDataCheckedGet = viewDataChecked.get();
            }

        // read !viewData.checked.get()
        viewDataCheckedAndroidDatabindingViewVisible = !androidDatabindingViewDataCheckedGet;
      }
      if ((dirtyFlags & 0x32L) != 0) {

            if (viewData != null) {
              // read viewData.enabled
              viewDataEnabled = viewData.getEnabled();
            }
            updateRegistration(1, viewDataEnabled);

            if (viewDataEnabled != null) {
              // read viewData.enabled.get()
              androidXDatabindingViewDataEnabledGet = viewDataEnabled.get();
            }
      }
      if ((dirtyFlags & 0x34L) != 0) {

            if (viewData != null) {
              // read viewData.selected
              viewDataSelected = viewData.getSelected();
            }
            updateRegistration(2, viewDataSelected);

            if (viewDataSelected != null) {
              // read viewData.selected.get()
              androidXDatabindingViewDataSelectedGet = viewDataSelected.get();
            }
      }
    }
    if ((dirtyFlags & 0x30L) != 0) {
      BindingAdapters.setText(this.mboundView1, androidDatabindingViewDataEditDate);
      // The WebView gets all three content values together, so any change of view data reloads it.
      ImageBindingAdapter.loadReaderHtml(this.mboundView6, androidDatabindingViewDataContent, androidDatabindingViewDataWordCount, androidDatabindingViewDataProgress);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      ViewBindingAdapters.setVisibleIfTrue(this.mboundView1, androidXDatabindingViewDataSelectedGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      ViewBindingAdapters.setVisibleIfTrue(this.mboundView2, androidXDatabindingViewDataEnabledGet);
    }
    // Bit 0x20 comes only from invalidateAll, so both listeners are attached once per full
    // invalidation.
    if ((dirtyFlags & 0x20L) != 0) {
      this.mboundView3.setOnClickListener(this.shareClickListener);
      this.mboundView4.setOnClickListener(this.settingsClickListener);
    }
    // mboundView4 follows checked, while mboundView5 and mboundView7 follow its negation. When
    // checked flips, one group is shown and the other is not.
    if ((dirtyFlags & 0x31L) != 0) {
      ViewBindingAdapters.setVisibleIfTrue(this.mboundView4, androidDatabindingViewDataCheckedGet);
      ViewBindingAdapters.setVisibleIfTrue(this.mboundView5, viewDataCheckedAndroidDatabindingViewVisible);
      ViewBindingAdapters.setVisibleIfTrue(this.mboundView7, viewDataCheckedAndroidDatabindingViewVisible);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x20 alone, which every mask tested in executeBindings contains, so all views
        // are refreshed.
        this.dirtyFlags = 0x20;
    }
    requestRebind();
  }

  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        Refreshable clickHandler = this.headerHandler;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.refresh();
        }
        break;
      }
      case 2: {
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        Refreshable clickHandler = this.headerHandler;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.refresh();
        }
        break;
      }
    }
  }
}
