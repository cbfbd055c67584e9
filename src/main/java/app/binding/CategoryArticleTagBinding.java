/*
 * Binds a category tag item to a tag row (text, size, colours, icon and content visibility,
 * background and bottom margin) and forwards clicks to a listener. The item's observable fields
 * occupy local slots 0 (text colour), 1 (icon drawable) and 3 (margin value), the item itself slot
 * 2; each marks its own bit in mDirtyFlags, while the listener sets 0x10 and invalidateAll sets
 * 0x20. executeBindings clears the bits, re-reads only the covered values and applies them. Both
 * click listeners call clickItem with an index that picks the listener method given the current
 * item.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import format.ColorBindingAdapter;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.store.category.CategoryTagItemListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem;

public class CategoryArticleTagBinding extends CategoryTagBinding implements IndexedClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final RelativeLayout rootLayout;
  private final ImageView iconView;
  private final ConstraintLayout contentLayout;
  private final ShapeableImageView avatarImage;

  /**
   * Index 1 listener: attached to tagLayout in executeBindings, so a click there reaches
   * onTagClick.
   */
  private final View.OnClickListener removeClickListener;

  /**
   * Index 2 listener: attached to iconView, so a click there reaches onTagLongClick.
   */
  private final View.OnClickListener itemClickListener;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;

    sViewsWithIds = null;
  }

  public CategoryArticleTagBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 root, 1 tag layout, 2 tag text, 3 icon, 4 content layout, 5 avatar, as the
    // private constructor casts them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 3 callback for the item's bottom margin ObservableInt; marks bit 0x8, tested by the 0x2c
   * mask.
   */
  private boolean onTagCountChanged(ObservableInt localColor, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 8;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 0 callback for the item's text colour ObservableInt; marks bit 0x1, tested by the 0x25
   * mask.
   */
  private boolean onColorChanged(ObservableInt localColor, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1 callback for the item's icon field; marks bit 0x2, tested by the 0x26 mask.
   */
  private boolean onIconChanged(ObservableField<Drawable> icon, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 2 observes the item itself; fieldId 0 stands for any property change, and bit 0x4 is in
   * every data mask, so all item values are re-read.
   */
  private boolean onItemChanged(CategoryArticleTagAdapterItem localItem, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onColorChanged((ObservableInt) object, fieldId);
      case 1 :
        return onIconChanged((ObservableField) object, fieldId);
      case 2 :
        return onItemChanged((CategoryArticleTagAdapterItem) object, fieldId);
      case 3 :
        return onTagCountChanged((ObservableInt) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 69 stores the listener, id 135 the item; any other id returns false.
    if (69 == variableId) {
      setPresenter((CategoryTagItemListener) variable);
    } else if (135 == variableId) {
      setItem((CategoryArticleTagAdapterItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the setters' lock so a change arriving mid-pass triggers
    // another pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemIconCloseButton = false;
    java.lang.String itemName = null;
    boolean itemIsPinTag = false;
    int itemTextColorGet = 0;
    int tagCountGet = 0;
    Drawable itemIconGet = null;
    int itemTextSizeTypePaddingSize = 0;
    int localColorGet = 0;
    int itemTextSizeTypeLabelSize = 0;
    com.dorvoza.readawrite.ui.store.storecategory.adapter.TagTextSize itemTextSizeType = null;
    ObservableInt itemTextColor = null;
    CategoryArticleTagAdapterItem item = this.tagItem;
    ObservableInt tagCount = null;
    ObservableField<Drawable> itemIcon = null;

    // 0x2f is every bit except 0x10; a new listener changes no view, since clickItem reads
    // tagModel when the click happens.
    if ((dirtyFlags & 0x2fL) != 0) {


      // 0x24: plain item properties. A null item leaves false, 0 and null, which the visibility,
      // colour and text adapters receive as is.
      if (((dirtyFlags & 0x24L) != 0)) {

        if (item != null) {
          // read item.closeButton
          itemIconCloseButton = item.isCloseButton();
          // read item.pinTag
          itemIsPinTag = item.isPinTag();
          // read item.colorRes
          localColorGet = item.getColorRes();
          // read item.name
          itemName = item.getName();
          // read item.textSizeType
          itemTextSizeType = item.getTextSizeType();
        }


        // A null size type keeps label and padding at 0, and those zeros reach setTextSize and
        // setHeightPx.
        if (itemTextSizeType != null) {
          // read item.textSizeType.labelSize
          itemTextSizeTypeLabelSize = itemTextSizeType.getLabelSize();
          // read item.textSizeType.paddingSize
          itemTextSizeTypePaddingSize = itemTextSizeType.getPaddingSize();
        }
      }
      if (((dirtyFlags & 0x25L) != 0)) {

        if (item != null) {
          // read item.textColor
          itemTextColor = item.getTextColor();
        }
        // Re-registering each pass moves the slot 0 observer to the current item's text colour
        // field; null unregisters it.
        updateRegistration(0, itemTextColor);


        if (itemTextColor != null) {
          // read item.textColor.get()
          itemTextColorGet = itemTextColor.get();
        }
      }
      if (((dirtyFlags & 0x26L) != 0)) {

        if (item != null) {
          // read item.icon
          itemIcon = item.getIcon();
        }
        // Same for slot 1 and the icon field; a null icon reaches setBackground as null.
        updateRegistration(1, itemIcon);


        if (itemIcon != null) {
          // read item.icon.get()
          itemIconGet = itemIcon.get();
        }
      }
      if (((dirtyFlags & 0x2cL) != 0)) {

        if (item != null) {
          // read item.marginRes
          tagCount = item.getBottomMarginRes();
        }
        // Slot 3 tracks the field from getBottomMarginRes; its value ends up in
        // setBottomMarginRes.
        updateRegistration(3, tagCount);


        if (tagCount != null) {
          // read item.marginRes.get()
          tagCountGet = tagCount.get();
        }
      }
    }
    // Bit 0x20 is set only by invalidateAll, and the two listeners never change, so they are
    // attached only on passes that follow an invalidateAll.
    if ((dirtyFlags & 0x20L) != 0) {

      this.iconView.setOnClickListener(this.itemClickListener);
      this.tagLayout.setOnClickListener(this.removeClickListener);
    }
    // colorRes feeds both the icon tint and the avatar's colour drawable; for example a null item
    // gives 0 to both.
    if ((dirtyFlags & 0x24L) != 0) {

      ViewBindingAdapters.setVisibleIfTrue(this.iconView, itemIconCloseButton);
      ImageBindingAdapter.setImageColor(this.iconView, localColorGet);
      ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, itemIsPinTag);
      BackgroundBindingAdapter.setBackground(this.avatarImage, ColorBindingAdapter.toColorDrawable(localColorGet));
      BindingAdapters.setText(this.tagTextView, itemName);
      // The size level holds its text size in pixels (TagTextSize.labelSize), as SettingPinTagBinding binds it.
      format.BindingAdapters.setTextSize(this.tagTextView, itemTextSizeTypeLabelSize);
      ViewBindingAdapters.setHeightPx(this.tagLayout, itemTextSizeTypePaddingSize);
    }
    if ((dirtyFlags & 0x25L) != 0) {

      this.tagTextView.setTextColor(itemTextColorGet);
    }
    if ((dirtyFlags & 0x26L) != 0) {

      BackgroundBindingAdapter.setBackground(this.tagLayout, itemIconGet);
    }
    if ((dirtyFlags & 0x2cL) != 0) {

      ImageBindingAdapter.setBottomMarginRes(this.tagLayout, tagCountGet);
    }
  }

  /**
   * Marks 0x10, which no executeBindings mask tests; the stored listener is read only by
   * clickItem.
   */
  public void setPresenter(@Nullable CategoryTagItemListener Presenter) {
    this.tagModel = Presenter;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  public void setItem(@Nullable CategoryArticleTagAdapterItem Item) {
    // Registers the new item in slot 2 before storing it, so its later property changes mark 0x4;
    // a null item only unregisters the slot.
    updateRegistration(2, Item);
    this.tagItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final void clickItem(int flag, View view) {
    if (flag == 2) {
      com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem tagItem = this.tagItem;
      // presenter != null
      boolean presenterJavaLangObjectNull = false;
      // presenter
      CategoryTagItemListener presenter = this.tagModel;

      presenterJavaLangObjectNull = (presenter) != (null);
      if (presenterJavaLangObjectNull) {
        // presenter.removeTag(item)
        presenter.onTagLongClick(tagItem);
      }
    } else if (flag == 1) {
      // presenter != null
      boolean presenterJavaLangObjectNull_1 = false;
      // presenter
      CategoryTagItemListener presenter_1 = this.tagModel;
      // item
      com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem tagItem_1 = this.tagItem;

      presenterJavaLangObjectNull_1 = (presenter_1) != (null);
      if (presenterJavaLangObjectNull_1) {
        // presenter.clickTag(item)
        presenter_1.onTagClick(tagItem_1);
      }
    }
  }
  private CategoryArticleTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local field slots, 0 to 3 as routed in onFieldChange, plus the text view from slot 2
    // and the relative layout from slot 1.
    super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView = (android.widget.ImageView) bindings[3];
    this.iconView.setTag(null);
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    this.contentLayout.setTag(null);
    this.avatarImage = (com.google.android.material.imageview.ShapeableImageView) bindings[5];
    this.avatarImage.setTag(null);
    this.tagTextView.setTag(null);
    this.tagLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.removeClickListener = new IndexedClickListener(this, 1);
    this.itemClickListener = new IndexedClickListener(this, 2);
    invalidateAll();
  }
}
