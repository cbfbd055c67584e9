/*
 * Binds one selectable row of a selector sheet. The title is enabled, and the check icon is
 * driven, by the SelectorItem's ObservableBoolean checked, and a tap on the click area forwards
 * the item to SelectorBottomSheetViewModel.selectChoice. setToggleItem stores the item and sets
 * bit 0x4; executeBindings then observes item.checked in slot 0, so each later toggle sets bit 0x1
 * and redraws only the check state. Bits: 0x1 means checked changed, 0x2 means the callback was
 * set, 0x4 means the item was set, and 0x8 means a full invalidation.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.selector.SelectorBottomSheetViewModel;
import app.selector.SelectorItem;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ViewBindingAdapter;

public class ToggleBinding extends AbstractDualItemBinding implements IndexedClickListener.ClickHandler {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout container;
  @NonNull
  private final android.widget.RelativeLayout clickArea;
  @NonNull
  private final android.widget.TextView titleText;
  @NonNull
  private final android.widget.ImageView checkIcon;

  @NonNull
  private final android.view.View.OnClickListener clickListener;
  // dirty flag
  private long dirtyFlags = -1L;

  public ToggleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has four slots filled from tagged views with no id table: container, click area,
    // title and check icon at indices 0 to 3.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 is the slot used to observe item.checked.
    super(bindingComponent, root, 1
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.clickArea = (android.widget.RelativeLayout) bindings[1];
    this.clickArea.setTag(null);
    this.titleText = (android.widget.TextView) bindings[2];
    this.titleText.setTag(null);
    this.checkIcon = (android.widget.ImageView) bindings[3];
    this.checkIcon.setTag(null);
    setRootTag(root);
    this.clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x8 is set, but every mask in executeBindings includes it. A full pass therefore
      // reads the item, registers checked, sets the title, attaches the click listener and applies
      // the icon filter.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (69 == variableId) {
      setClickCallback((app.selector.SelectorBottomSheetViewModel) variable);
    } else if (135 == variableId) {
      setToggleItem((app.selector.SelectorItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickCallback(@Nullable app.selector.SelectorBottomSheetViewModel clickCallback) {
    this.firstItem = clickCallback;
    synchronized(this) {
      // Bit 0x2 is not tested by executeBindings. The callback is read only when clickItem runs,
      // so setting it changes no view.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  public void setToggleItem(@Nullable app.selector.SelectorItem toggleItem) {
    this.secondItem = toggleItem;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onCheckedChanged(androidx.databinding.ObservableBoolean Checked, int fieldId) {
    // Field id 0 of the observed ObservableBoolean sets bit 0x1; any other id is ignored and
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String itemTitle = null;
    app.selector.SelectorItem item = this.secondItem;
    boolean itemCheckedGet = false;
    androidx.databinding.ObservableBoolean itemChecked = null;

    // Mask 0xd covers bits 0x1, 0x4 and 0x8 but not 0x2. For example, after only setClickCallback
    // (0x2), this whole block is skipped.
    if ((dirtyFlags & 0xdL) != 0) {


        if (item != null) {
          // read item.checked
          itemChecked = item.getChecked();
        }
        // This is called on every pass, including when itemChecked is null, so slot 0 always
        // tracks the flag of the current item.
        updateRegistration(0, itemChecked);


        if (itemChecked != null) {
          // read item.checked.get()
          itemCheckedGet = itemChecked.get();
        }
        // The title is read only when the item changed or on a full invalidation (0xc). A checked
        // toggle (0x1) leaves itemTitle null, but that value is never applied because the title
        // setter below uses the same mask.
        if ((dirtyFlags & 0xcL) != 0) {

            if (item != null) {
              // read item.title
              itemTitle = item.getTitle();
            }
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      format.BindingAdapters.setText(this.titleText, itemTitle);
    }
    // Attaching the listener and applying the icon color filter do not depend on any variable, so
    // they run only on a full invalidation.
    if ((dirtyFlags & 0x8L) != 0) {
      this.clickArea.setOnClickListener(this.clickListener);
      ViewBindingAdapters.applyColorFilterImage(this.checkIcon, true);
    }
    // With a null item or a null checked field, itemCheckedGet stays false, so both adapters
    // receive false.
    if ((dirtyFlags & 0xdL) != 0) {
      format.BindingAdapters.setTextEnabled(this.titleText, itemCheckedGet);
      ViewBindingAdapters.setVisibleIfTrue(this.checkIcon, itemCheckedGet);
    }
  }


  // Listener Stub Implementations
  // callback impl for clickItem
  @Override
  public final void clickItem(int position, View __view) {
    // Both fields are copied to locals so a concurrent setter cannot change them between the null
    // check and the call. A null item is still passed to selectChoice, while a null callback drops
    // the click.
    SelectorBottomSheetViewModel clickCallback = firstItem;
    SelectorItem toggleItem = secondItem;
    if (clickCallback != null) {
      clickCallback.selectChoice(toggleItem);
    }
  }
}
