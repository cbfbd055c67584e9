/*
 * Binds one row of a category-management list to a ManageCategoryAdapterItem. setItem and
 * setClickHandler store a value, set a dirty bit and request a rebind. executeBindings later
 * copies the item's name, checked state, visibility flags and alpha onto the checkbox, thumbnail,
 * avatar and name views. The item's two ObservableBoolean values are registered as local fields 0
 * and 1, so their changes reach onFieldChange and set dirty bits without another setItem call.
 * Dirty bits are only read or written under the binding's own lock. The avatar's listener wraps
 * this binding, and clickItem forwards the current item to the stored handler.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem;
import format.CheckedBindingAdapter;
import format.TextBindingAdapter;
import managecategory.ItemChangeListener;
import app.binding.adapters.ViewBindingAdapters;

public class ManageCategoryItemBinding2 extends ManageCategoryItemBinding implements IndexedClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final View.OnClickListener clickListener;

  /**
   * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x10
   * before any binding runs.
   */
  private long mDirtyFlags = -1L;

  static {
    // Maps one view id to slot 5 of the bindings array, which the constructor casts to the Barrier
    // passed to the superclass.
    sViewsWithIds.put(2131362418, 5);
  }

  public ManageCategoryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 6-element array (slots 0 to 5) from the view tree, and the private
    // constructor reads each slot by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ManageCategoryItemBinding2(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
    // The 2 is the local field count, matching the two observable slots used by updateRegistration
    // and onFieldChange.
    super(bindingComponent, root, 2, (Barrier) bindings[5],
            (CheckBox) bindings[2], (ImageView) bindings[4], (ShapeableImageView) bindings[1],
            (TextView) bindings[3]);

    // Tags are cleared once the views are held in fields, and setRootTag then ties the root view
    // to this binding.
    this.selectCheckBox.setTag(null);
    this.thumbnailImage.setTag(null);
    this.avatarImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    this.setRootTag(root);

    // Built once here and attached to the avatar only on a full rebind (bit 0x10), so later
    // rebinds keep the same listener.
    this.clickListener = new IndexedClickListener(this, 1);

    invalidateAll();
  }

  /**
   * Only fieldId 0 sets the checked bit; any other id returns false and leaves the row as it is.
   */
  private boolean onChangeItemChecked(ObservableBoolean itemChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L << 1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeItemEnabled(ObservableBoolean itemEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L << 0L;
        return true;
      }
    }
    return false;
  }

  /**
   * localFieldId is the slot given to updateRegistration: 0 for the enabled observable, 1 for the
   * checked one.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeItemEnabled((ObservableBoolean) object, fieldId);
      case 1:
        return onChangeItemChecked((ObservableBoolean) object, fieldId);
    }
    return false;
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
      // This is an assignment, not an OR: earlier bits are dropped because 0x10 alone passes every
      // mask executeBindings tests (0x1b, 0x1a, 0x18, 0x10).
      mDirtyFlags = 1L << 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false, telling the caller this layout has no such variable.
    if (69 == variableId) {
      setClickHandler((ItemChangeListener) variable);
    }
    else if (135 == variableId) {
      setItem((ManageCategoryAdapterItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickHandler(@Nullable ItemChangeListener clickHandler) {
    this.stateModel = clickHandler;
    synchronized(this) {
      // Bit 2 (0x4) is in none of the masks executeBindings tests, so a new handler changes no
      // view; clickItem reads the handler when a click arrives.
      mDirtyFlags |= 1L << 2L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  public void setItem(@Nullable ManageCategoryAdapterItem item) {
    this.categoryItem = item;
    synchronized(this) {
      // Bit 3 (0x8) passes 0x1b, 0x1a and 0x18, so a new item refreshes the text, visibility,
      // checked state and alpha.
      mDirtyFlags |= 1L << 3L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means bits set during this pass survive for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemColorMode = false;
    boolean itemCanMove = false;
    com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem item = this.categoryItem;
    java.lang.String itemName = null;
    boolean boolGetChecked = false;
    androidx.databinding.ObservableBoolean itemEnabled = null;
    boolean boolGetEnabled = false;
    boolean boolNotColorMode = false;
    float itemAlpha = 0.0f;
    androidx.databinding.ObservableBoolean itemChecked = null;

    // 0x1b covers enabled, checked, item and full rebind. A checked-only change (0x2) passes here
    // but skips the 0x18 block, so name, colour mode and drag flag are not reread.
    if ((dirtyFlags & 0x1bL) != 0) {


      if ((dirtyFlags & 0x18L) != 0) {

        if (item != null) {
          // read item.colorMode
          itemColorMode = item.isEditColorMode();
          // read item.canMove
          itemCanMove = item.isCanDrag();
          // read item.name
          itemName = item.getCategoryName();
        }


        // read !item.colorMode
        boolNotColorMode = !itemColorMode;
      }


      if (item != null) {
        // read item.enabled
        itemEnabled = item.isCheckedParent();
        // read item.checked
        itemChecked = item.isChecked();
      }
      // Registering the current observables, which may be null, moves change listening from a
      // previous item's booleans to this item's slots 0 and 1.
      updateRegistration(0, itemEnabled);
      updateRegistration(1, itemChecked);


      if (itemEnabled != null) {
        // read item.enabled.get()
        boolGetEnabled = itemEnabled.get();
      }
      if (itemChecked != null) {
        // read item.checked.get()
        boolGetChecked = itemChecked.get();
      }
      if(item != null) {
        // With a null item, itemAlpha stays 0.0f, and the alpha block below sets all four views to
        // alpha 0.
        itemAlpha = item.getCheckedAlpha(boolGetChecked, boolGetEnabled);
      }
    }
    // 0x1a means the checkbox follows checked changes, a new item or a full rebind, but not an
    // enabled-only change (0x1).
    if ((dirtyFlags & 0x1aL) != 0) {
      CheckedBindingAdapter.setChecked(this.selectCheckBox, boolGetChecked);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // With a null item, boolNotColorMode is !false, so the checkbox gets true while the
      // thumbnail gets false.
      ViewBindingAdapters.setVisibleIfTrue(this.selectCheckBox, boolNotColorMode);
      ViewBindingAdapters.setVisibleIfTrue(this.thumbnailImage, itemCanMove);
      TextBindingAdapter.setText(this.nameText, itemName);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      ViewBindingAdapters.applyColorFilterButton(this.selectCheckBox, true);
      this.avatarImage.setOnClickListener(this.clickListener);
    }
    // View.setAlpha needs API 11. An enabled-only change (0x1) reaches this block, so the alpha
    // tracks both booleans.
    if (((dirtyFlags & 0x1bL) != 0) && (getBuildSdkInt() >= 11)) {

      this.selectCheckBox.setAlpha(itemAlpha);
      this.thumbnailImage.setAlpha(itemAlpha);
      this.avatarImage.setAlpha(itemAlpha);
      this.nameText.setAlpha(itemAlpha);
    }
  }

  @Override
  public final void clickItem(int sourceId, View callbackArg1) {
    // localize variables for thread safety
    com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem categoryItem = this.categoryItem;
    // stateModel != null
    boolean stateModelJavaLangObjectNull = false;
    ItemChangeListener stateModel = this.stateModel;



    // sourceId and the clicked view are ignored. With no handler set the click does nothing, and a
    // null item is passed on unchanged.
    stateModelJavaLangObjectNull = (stateModel) != (null);
    if (stateModelJavaLangObjectNull) {


      stateModel.onItemChanged(categoryItem);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item.enabled
      flag 1 (0x2L): item.checked
      flag 2 (0x4L): stateModel
      flag 3 (0x8L): item
      flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
