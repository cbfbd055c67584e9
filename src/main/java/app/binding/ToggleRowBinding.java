/*
 * Binds a TapToRetryItem onto a LinearLayout, an icon ImageView and two text views, tracking three
 * observables of the item: its message, its enabled field and its retry-visible flag. Each source
 * sets its own dirty bit. executeBindings then derives extra bits that say whether the item is
 * null or present, and it reads, re-registers and applies only the observables those bits call
 * for. A null item or a null message shows one fixed string resource as the title. A null item
 * keeps the LinearLayout's visibility flag true.
 */
package app.binding;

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

import app.binding.adapters.ViewBindingAdapters;
import format.BindingAdapters;
import app.model3.TapToRetryItem;

public class ToggleRowBinding extends AbstractSettingItemBinding {
  @Nullable private static final IncludedLayouts includes = null;
  @Nullable private static final SparseIntArray viewsWithIds = null;

  // General variable that validates bitwise property check change. Initial value is ALL-SET
  private long mDirtyFlags = 0xffffffffffffffffL;
  public ToggleRowBinding(@NonNull DataBindingComponent bindingComponent,
                          @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private ToggleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 reserves local fields 0, 1 and 2 for the message, enabled-field and retry-visible
    // observables registered in executeBindings.
    super(bindingComponent, root, 3
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[3]
        );
    this.titleText.setTag(null);
    this.iconImage.setTag(null);
    this.contentLayout.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Marks bit 0x1, so the next pass re-reads the message and updates only the title text.
   */
  private boolean onChangeTitle(ObservableField<String> item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Marks bit 0x2, so the next pass re-reads the enabled field and updates only the LinearLayout's
   * visibility.
   */
  private boolean onChangeShowFlag(ObservableField<Boolean> item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Marks bit 0x4, so the next pass re-reads the retry-visible flag and updates only
   * subtitleText's visibility.
   */
  private boolean onChangeItemDisabled(ObservableBoolean item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 135 is the only accepted variable id; any other id returns false.
    if (135 == variableId) {
      setItem((TapToRetryItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable TapToRetryItem Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 0x8 falls in every base-bit mask, so a new item re-reads all three observables and
      // reapplies the title and both visibilities. It does not touch the icon.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the updateRegistration slots in executeBindings: 0 is the message, 1 the
    // enabled field and 2 the retry-visible flag.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeShowFlag((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeItemDisabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and reset inside the lock, so changes arriving during binding are kept
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TapToRetryItem item = this.item;
    boolean itemIsNullOrShowFlag = false;
    boolean itemDisabledGet;
    boolean itemIsNull;

    if ((dirtyFlags & 0x1fL) != 0) {

        // Example: a change in the retry-visible flag alone (0x4) enters this block but not the
        // 0x1b block, so only subtitleText is updated.
        if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean itemDisabled;
                if (item != null) {
                    // read item.disabled
                    itemDisabled = item.getRetryVisible();
                }
                else {
                    itemDisabled = null;
                }
                // Points local field 2 at the current flag, or at nothing when the item or flag is
                // null. A missing flag reads as false.
                updateRegistration(2, itemDisabled);

                if (itemDisabled != null) {
                    // read item.disabled.get()
                    itemDisabledGet = itemDisabled.get();
                }
                else {
                    itemDisabledGet = false;
                }
        }
        else {
            itemDisabledGet = false;
        }
        // Example: a new item gives flags 0x8, which matches both 0x219 and 0x1a. A present item
        // then adds 0x20 and 0x80, and a null one adds 0x40 and 0x100, so the next block reads the
        // message and enabled field only when the item exists.
        if ((dirtyFlags & 0x1bL) != 0) {
          // read item == null
          itemIsNull = (item) == (null);
          if((dirtyFlags & 0x219L) != 0) {
            if (itemIsNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
          }
          if((dirtyFlags & 0x1aL) != 0) {
            if (itemIsNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
          }
        }
        else {
          itemIsNull = false;
        }
    }
    else {
        itemDisabledGet = false;
        itemIsNull = false;
    }
    String titleText1;
    boolean androidxDatabindingViewDataBindingSafeUnboxItemShowFlag;
    // Only the present-item bits 0x20 and 0x80 lead into this block.
    if ((dirtyFlags & 0xa0L) != 0) {
        if ((dirtyFlags & 0x20L) != 0) {
                ObservableField<String> itemTitle;
                if (item != null) {
                    // read item.title
                    itemTitle = item.getMessage();
                }
                else {
                    itemTitle = null;
                }
                // Registers local field 0 on the message observable, so later set calls on it
                // return as bit 0x1.
                updateRegistration(0, itemTitle);

                if (itemTitle != null) {
                    // read item.title.get()
                    titleText1 = itemTitle.get();
                }
                else {
                    titleText1 = null;
                }
        }
        else {
            titleText1 = null;
        }
        if ((dirtyFlags & 0x80L) != 0) {
                ObservableField<Boolean> itemShowFlag;
                if (item != null) {
                    // read item.showFlag
                    itemShowFlag = item.getEnabledField();
                }
                else {
                    itemShowFlag = null;
                }
                // Registers local field 1. safeUnbox turns a null Boolean, including one from a
                // missing field, into false.
                updateRegistration(1, itemShowFlag);

                // read safeUnbox(item.showFlag.get())
                androidxDatabindingViewDataBindingSafeUnboxItemShowFlag = ViewDataBinding.safeUnbox(itemShowFlag != null ? itemShowFlag.get() : null);
        }
        else {
            androidxDatabindingViewDataBindingSafeUnboxItemShowFlag = false;
        }
    }
    else {
        androidxDatabindingViewDataBindingSafeUnboxItemShowFlag = false;
        titleText1 = null;
    }
    long dirtyTitle = dirtyFlags & 0x19L;
    boolean titleIsNull;
    // Title path (bits 0x1, 0x8 or 0x10): with a null item the string resource replaces the title
    // before the null check below.
    if (dirtyTitle != 0) {
        if (itemIsNull) {
            // without an item the title comes from a string resource
            titleText1 = this.titleText.getResources().getString(2131952734);
        }
        titleIsNull = titleText1 == null;
        if (dirtyTitle != 0) {
            if (titleIsNull) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
    }
    else {
        titleText1 = null;
        titleIsNull = false;
    }
    long dirtyVisibility = dirtyFlags & 0x1aL;
    // Visibility path (bits 0x2, 0x8 or 0x10): a null item forces true, and otherwise the unboxed
    // enabled value decides. For example, a present item whose enabled field holds null gives
    // false.
    if (dirtyVisibility != 0) {
        // read item == null ? true : safeUnbox(item.showFlag.get())
        itemIsNullOrShowFlag = itemIsNull ? true : androidxDatabindingViewDataBindingSafeUnboxItemShowFlag;
    }
    long dirtyText = dirtyFlags & 0x19L;
    // Example: a present item whose message holds null gives titleIsNull true, so the same string
    // resource is shown; a message of "Retry" is shown as is. With a null item, titleText1 already
    // holds the resource string.
    String resourcesGetStringItemT = dirtyText != 0 ? (titleIsNull ? this.titleText.getResources().getString(2131952734) : titleText1) : null;

    if (dirtyText != 0) {
      BindingAdapters.setText(this.titleText, resourcesGetStringItemT);
    }
    // Only a full invalidation (0x10) reaches this block. The icon's visibility and color filter
    // are therefore set once per invalidateAll, never by item or observable changes.
    if ((dirtyFlags & 0x10L) != 0) {
        ViewBindingAdapters.setVisibleOrInvisible(this.iconImage, Boolean.TRUE);
        ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);
    }
    if (dirtyVisibility != 0) {
        ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, itemIsNullOrShowFlag);
    }
    // Runs for bits 0x4, 0x8 or 0x10; a null item or a missing flag leaves the value false.
    if ((dirtyFlags & 0x1cL) != 0) {
        ViewBindingAdapters.setVisibleIfTrue(this.subtitleText, itemDisabledGet);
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
   * Assigning 0x10 alone works, because it lies in every base-bit mask in executeBindings and
   * drives all paths, including the icon block.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }
}
