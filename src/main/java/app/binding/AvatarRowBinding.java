/*
 * Binds one ArticleInfo item onto a LinearLayout and six child views: three text views and three
 * image views. setItem and changes to the item's observable size value each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and pushes only the affected values to the views. Text, visibility, alpha, elevation and
 * the drawable are refreshed when the item is set or everything is invalidated. The three size
 * updates run on any dirty bit.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import app.binding.adapters.ViewBindingAdapters;
import articleinfo.ArticleInfo;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.binding.adapters.ImageBindingAdapter;

public class AvatarRowBinding extends ImageTextBaseBinding {
  @Nullable private static final IncludedLayouts includes = null;
  @Nullable private static final SparseIntArray viewsWithIds = null;
  @Nullable
  private final LinearLayout mboundView0;

  // General variable that validates bitwise property check change. Initial value is ALL-SET
  private long mDirtyFlags = 0xffffffffffffffffL;
  public AvatarRowBinding(@NonNull DataBindingComponent bindingComponent,
                          @NonNull View root) {
    // mapBindings collects the root and its six bound children into a seven-slot array, with no
    // included layouts and no extra id lookups.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private AvatarRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable slot, local field 0, for the item's size value. Each cast must
    // match the view type at that index, with index 0 being the LinearLayout; a mismatch fails
    // here with ClassCastException.
    super(bindingComponent, root, 1
        , (TextView) bindings[6]
        , (ImageView) bindings[5]
        , (TextView) bindings[4]
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        );
    // Clears the tags the layout used to mark these views for binding, now that the views are held
    // in fields.
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    this.secondIconView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.countView.setTag(null);
    this.badgeView.setTag(null);
    // setRootTag links the root view to this binding before invalidateAll requests the first full
    // bind.
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Reached through onFieldChange for local field 0. Only field id 0, the notice that the whole
   * value changed, marks bit 0x1 and reports the change as handled.
   */
  private boolean onChangeItemSizeRes(ObservableInt item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 135 is the only variable id this binding accepts. Any other id leaves state untouched and
    // returns false, so the caller can tell the variable was not taken.
    if (135 == variableId) {
      setItem((ArticleInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ArticleInfo Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x2 makes executeBindings re-read every item property. notifyPropertyChanged then
      // tells observers of this binding that the item changed, before a rebind is scheduled.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the size observable registered in executeBindings, is tracked; any other
    // local id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeItemSizeRes((ObservableInt) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset inside the lock. Bits set by another thread while the views
    // are being updated are then kept for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ArticleInfo item = this.mItem;
    ObservableInt itemSizeRes = null;
    String itemUsername = null;
    boolean itemSubtitleVisible = false;
    // All three bits count here, so even a size-only change (0x1) enters the first branch to
    // re-read the size value.
    long dirtySize = dirtyFlags & 0x7L;
    int itemAlpha;
    String itemCountText;
    Drawable itemIcon;
    String itemCatalogNote;
    int itemSizeResGet;

    if (dirtySize != 0) {
        // With a null item every value falls back to null, false or 0. Because itemSubtitleHidden
        // becomes false, itemSubtitleVisible ends up true while the texts are null.
        if ((dirtyFlags & 0x6L) != 0) {
                boolean itemSubtitleHidden;
                if (item != null) {
                    itemSubtitleHidden = item.isHidden();
                    itemAlpha = item.getAlpha();
                    itemCountText = item.getFooterText();
                    itemIcon = item.getFooterIcon();
                    itemUsername = item.getTitle();
                    itemCatalogNote = item.getSubtitle();
                }
                else {
                    itemCountText = null;
                    itemIcon = null;
                    itemUsername = null;
                    itemCatalogNote = null;
                    itemSubtitleHidden = false;
                    itemAlpha = 0;
                }
                itemSubtitleVisible = !itemSubtitleHidden;
        }
        else {
            // Reached only when bit 0x1 is set alone. These values are never pushed to the views,
            // because the 0x6 block below is skipped as well.
            itemCountText = null;
            itemIcon = null;
            itemUsername = null;
            itemCatalogNote = null;
            itemSubtitleVisible = false;
            itemAlpha = 0;
        }
        // The size observable is looked up again on every pass that reaches here, since the item
        // may have been replaced.
        if (item != null) {
            // read item.sizeRes
            itemSizeRes = item.getTextSize();
        }
        // Points local field 0 at the current observable, or at nothing when it is null, so later
        // set calls on it come back through onFieldChange.
        updateRegistration(0, itemSizeRes);

        // A missing observable yields size 0, which is then passed to all three image views.
        if (itemSizeRes != null) {
            // read item.sizeRes.get()
            itemSizeResGet = itemSizeRes.get();
        }
        else {
            itemSizeResGet = 0;
        }
    }
    else {
        // With no dirty bit nothing below runs. These assignments only satisfy Java's
        // definite-assignment rule.
        itemCatalogNote = null;
        itemCountText = null;
        itemIcon = null;
        itemSizeResGet = 0;
        itemAlpha = 0;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        BindingAdapters.setText(this.titleView, itemUsername);
        ViewBindingAdapters.setVisibleIfTrue(this.subtitleView, itemSubtitleVisible);
        BindingAdapters.setText(this.subtitleView, itemCatalogNote);
        ViewBindingAdapters.setVisibleIfTrue(this.secondIconView, itemSubtitleVisible);
        BindingAdapters.setText(this.countView, itemCountText);
        // The int alpha is widened to float and given to both the alpha and the elevation
        // adapters. For example, an item alpha of 1 reaches both as 1.0f.
        float itemAlphaFloat = itemAlpha;
        BackgroundBindingAdapter.setAlpha(this.badgeView, itemAlphaFloat);
        BackgroundBindingAdapter.setElevation(this.badgeView, itemAlphaFloat);
        ImageBindingAdapter.setImageDrawable(this.badgeView, itemIcon);
    }
    // Sizes are applied on any dirty bit. A size-only change therefore updates the three image
    // views without touching text or visibility.
    if (dirtySize != 0) {
        ViewBindingAdapters.setSizeRes(this.iconView, itemSizeResGet);
        ViewBindingAdapters.setSizeRes(this.secondIconView, itemSizeResGet);
        ViewBindingAdapters.setSizeRes(this.badgeView, itemSizeResGet);
    }
  }

  /**
   * Reports pending work while any dirty bit remains, that is, between a setter or observable
   * change and the next executeBindings.
   */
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
   * Assigning 0x4 instead of OR-ing it is enough, because 0x4 lies inside both masks
   * executeBindings checks (0x7 and 0x6), so every view is rebound.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
