/*
 * Binds one row of a list bottom sheet to a ListBottomSheetItem. setItem stores the item and marks
 * it dirty, and executeBindings copies the item's icon, image URL, checked state, title, subtitle,
 * text color, text size, elevation and enabled state onto four views in one pass. The item is read
 * through plain getters with no observable registration, so the row changes only when setItem or
 * invalidateAll runs again. A tap reaching clickItem through the single indexed listener is
 * forwarded to the item's emitClick.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItem;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;

public class ListBottomSheetItemBinding extends BottomSheetListBinding2 implements IndexedClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final ConstraintLayout containerLayout;
  @Nullable
  private final View.OnClickListener clickListener;
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // No views are looked up by id; mapBindings fills all four slots from the views' binding tags.
    sViewsWithIds = null;

  }
  public ListBottomSheetItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ListBottomSheetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the icon, 3 the action icon, 2 the label text and 0 the container; no fields are
    // observed, so onFieldChange returns false for every id.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        );
    this.iconView.setTag(null);
    this.actionIcon.setTag(null);
    this.containerLayout = (ConstraintLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.labelText.setTag(null);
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
      // 0x2 marks a full refresh; executeBindings treats it like 0x1 (a new item), since both fall
      // inside its 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so the caller can tell this layout has no such variable.
    if (135 == variableId) {
      setItem((ListBottomSheetItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable ListBottomSheetItem Item) {
    this.viewModel = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock lets a setItem arriving mid-pass set fresh bits
    // for the next rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int itemTextColorRes = 0;
    String itemSummary = null;
    float itemTextSize = 0f;
    boolean itemIsChecked = false;
    boolean itemIconIsNull = false;
    float itemElevation = 0f;
    boolean itemEnabledGetValueTrue = false;
    Boolean itemEnabled = null;
    Drawable itemIconDrawable = null;
    Bitmap itemIcon = null;
    String itemTitle = null;
    String itemSubtitle = null;
    ListBottomSheetItem item = this.viewModel;
    float itemEnabledIconAlpha1Alpha2 = 0f;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item every value keeps its default: no texts or images, false flags, zero
        // size and elevation, and a null enabled flag.
        if (item != null) {
          // read item.textColorRes
          itemTextColorRes = item.getTextColorRes();
          // read item.summary
          itemSummary = item.getSummary();
          // read item.isChecked()
          itemIsChecked = item.isChecked();
          // read item.textSize
          itemTextSize = item.getTextSize();
          // read item.icon
          itemIcon = item.getIcon();
          // read item.title
          itemTitle = item.getTitle();
          // read item.subtitle
          itemSubtitle = item.getSubtitle();
          // read item.icon != null
          itemIconIsNull = item.getIcon() != null;
          // read item.elevation
          itemElevation = item.getElevation();
          // read item.enabled
          itemEnabled = item.getEnabled();
          // read item.iconDrawable
          itemIconDrawable = item.getSelectedIcon();
        }

        // read item.enabled unboxed
        itemEnabledGetValueTrue = safeUnbox(itemEnabled);

        // safeUnbox above turns a null enabled value into false, so a missing flag dims the row to
        // 0.3 alpha and passes false to setOnClick. The 0x10 and 0x20 bits set here go into the
        // local flags only; 0x10, set when the item has no icon, is what later gates the summary
        // read.
        if((dirtyFlags & 0x3L) != 0) {
          if(itemIconIsNull) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }


        if((dirtyFlags & 0x3L) != 0) {
          if(itemEnabledGetValueTrue) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }
          // read item.enabled ? 1f : 0.3f
          itemEnabledIconAlpha1Alpha2 = itemEnabledGetValueTrue
              ? 1f
              : 0.3f;
    }

    // read (item.enabled ? 1f : 0.3f)
    float itemEnabledIconAlpha1Alpha2Int = itemEnabledIconAlpha1Alpha2;

    // read item.summary != null, only needed when there is no icon
    boolean itemSummaryNotNull = false;
    // Example: a null icon with a summary set gives 0x10, so the summary is read and the icon view
    // is later shown; with an icon present this read is skipped.
    if ((dirtyFlags & 0x10L) != 0) {
      itemSummaryNotNull = ((item != null) ? item.getSummary() : null) != null;
    }
    int iconViewVisibleItemSummaryNullFloat1GoneVisible = 0;
    boolean itemSummaryNullViewGONEViewVISIBLE = false;

    if ((dirtyFlags & 0x3L) != 0) {


        // The icon view shows when the item has an icon or, failing that, a summary; with neither
        // it is GONE.
        itemSummaryNullViewGONEViewVISIBLE = itemIconIsNull
            ? true
            : itemSummaryNotNull;
        if((dirtyFlags & 0x3L) != 0) {
          if(itemSummaryNullViewGONEViewVISIBLE) {
            dirtyFlags |= 0x8L;
          }
          else {
            dirtyFlags |= 0x4L;
          }
        }
      iconViewVisibleItemSummaryNullFloat1GoneVisible = itemSummaryNullViewGONEViewVISIBLE
            ? View.VISIBLE
            : View.GONE;
    }

    if ((dirtyFlags & 0x3L) != 0) {



      ImageBindingAdapter.setImageBitmap(this.iconView, itemIcon);
      ListBindingAdapters.setImageUrl(this.iconView, itemSummary);
      this.iconView.setVisibility(iconViewVisibleItemSummaryNullFloat1GoneVisible);
      ListBindingAdapters.setImageDrawable(this.actionIcon, itemIconDrawable);
      ViewBindingAdapters.setVisibleIfTrue(this.actionIcon, itemIsChecked);
      BackgroundBindingAdapter.setOnClick(this.containerLayout, clickListener, itemEnabledGetValueTrue
      );
      BackgroundBindingAdapter.setElevation(this.labelText, itemElevation);
      BindingAdapters.setText(this.labelText, itemTitle);
      ListBindingAdapters.setSubtitle(this.labelText, itemSubtitle);
      this.labelText.setTextColor(itemTextColorRes);
      BindingAdapters.setTextSize(this.labelText, itemTextSize);




      // View.setAlpha exists from API level 11, so the alpha of 1 or 0.3 is applied only on builds
      // at or above it.
      if(getBuildSdkInt() >= 11) {

        this.containerLayout.setAlpha(itemEnabledIconAlpha1Alpha2Int);
      }
    }
  }

  // Listener Stub Implementations
  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    // The item is read at tap time, so a tap after setItem(null) does nothing.
    ListBottomSheetItem item = this.viewModel;

    if (item != null) {
      item.emitClick();

    }
  }


}
