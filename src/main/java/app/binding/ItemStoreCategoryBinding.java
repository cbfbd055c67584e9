/*
 * Binds one store category card: its size and margins, a title, a label, a styled badge icon,
 * theme colours and a click callback. Setters and observable changes set bits in dirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits and recomputes only the
 * view groups whose masks match the flag mapping at the bottom. The item's colour and label fields
 * are observables, registered during binding as local fields 0 and 1, so their later changes come
 * back through onFieldChange.
 */
package app.binding;

import com.dorvoza.readawrite.BR;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.store.ThemeColors;
import com.dorvoza.readawrite.ui.store.storecategory.StoreCategoryItem;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import format.BackgroundBindingAdapter;
import format.ColorBindingAdapter;
import app.binding.adapters.ResourceUtils;
import format.ImageDrawableAdapter;
import format.TextBindingAdapter;

@SuppressWarnings("ALL")
public class ItemStoreCategoryBinding extends StoreCategoryItemBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final FrameLayout coverContainer;
    @NonNull
    private final ShapeableImageView backgroundImage;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final View dividerView;
    @NonNull
    private final ImageView badgeImage;
    // listeners
    private final View.OnClickListener clickListener;
    
    // dirty flag
    private  long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public ItemStoreCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps eight views: indices 1, 3 and 4 go to the superclass constructor, and the rest are
        // kept in this class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemStoreCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Two local observable slots: 0 for the item's colour field and 1 for its label field,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (ShapeableImageView) bindings[4]
            );
        this.coverContainer = (FrameLayout) bindings[0];
        this.coverContainer.setTag(null);
        this.backgroundImage = (ShapeableImageView) bindings[2];
        this.backgroundImage.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        this.badgeImage = (ImageView) bindings[7];
        this.badgeImage.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1); 
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit. Every mask tested in executeBindings (0x1b, 0x18,
                // 0x19, 0x1a and 0x10) contains it, so a full refresh recomputes all views.
                dirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // 69: presenter, 135: item
        if (69 == variableId) {
            setCategoryItem((StoreCategoryItem.CategoryClickListener) variable);
        }
        else if (135 == variableId) {
            setCategory((StoreCategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryItem(@Nullable StoreCategoryItem.CategoryClickListener CategoryItem) {
        this.categoryItem = CategoryItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setCategory(@Nullable StoreCategoryItem Category) {
        this.category = Category;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings; returning true
        // tells the library the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCoverState(((ObservableField<ThemeColors>) object), fieldId);
            case 1 :
                return onChangeTitleState(((ObservableField<String>) object), fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification, id 0, which ObservableField sends on set, marks bit 0x1;
     * other property ids are ignored.
     */
    private boolean onChangeCoverState(ObservableField<ThemeColors> CoverState, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleState(ObservableField<String> TitleState, int fieldId) {
        // Same rule as the colour handler, but it marks bit 0x2 for the label field.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while views
            // are being updated then sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }

        StoreCategoryItem item = category;
        boolean itemStyleIsNull;
        boolean itemLabelEqualsEmpty;
        boolean itemLabelNotEmpty;
        int styleIconWidthPx;
        int itemCardMarginBottom;
        int itemCardMarginEnd;
        int itemCardMarginTop;
        int itemCardHeightPx;
        int styleIconHeightPx;
        int styleIconMarginStart;
        int styleIconMarginEnd;
        int themeTextColor;
        boolean itemTextNotEmpty;
        int themeStrokeColor;
        int themeBackgroundColor;
        String itemText;
        String itemLabel;
        StoreCategoryItem.ItemStyle itemStyle;
        Drawable styleIcon;

        // When only the listener bit 0x4 is set, every read is skipped and all locals keep their
        // defaults.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Item-derived text and sizes are read only when the item changed or on a full
            // refresh. A null item yields null text and zero sizes.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (item != null) {
                        itemText = item.getTitle();
                        itemStyle = item.getStyle();
                        // The value of getWidthPx is held in itemCardMarginBottom and is later
                        // applied as the root layout's width.
                        itemCardMarginBottom = item.getWidthPx();
                        itemCardMarginEnd = item.getMarginEnd();
                        itemCardMarginTop = item.getPaddingTopDp();
                        itemCardHeightPx = item.getHeightPx();
                    } else {
                        itemText = null;
                        itemStyle = null;
                        itemCardMarginBottom = 0;
                        itemCardMarginEnd = 0;
                        itemCardMarginTop = 0;
                        itemCardHeightPx = 0;
                    }


                // read item.text.equals("")
                boolean itemTextEqualsEmpty = itemText != null ? itemText.equals("") : false;
                // A null style zeroes all four badge paddings and clears the icon, and
                // itemStyleIsNull then makes dividerView visible.
                if (itemStyle != null) {
                    styleIconWidthPx = itemStyle.getPaddingTopPx();
                    styleIconHeightPx = itemStyle.getPaddingBottomPx();
                    styleIconMarginStart = itemStyle.getPaddingStartPx();
                    styleIcon = itemStyle.getIcon();
                    styleIconMarginEnd = itemStyle.getPaddingEndPx();
                } else {
                    styleIconWidthPx = 0;
                    styleIconHeightPx = 0;
                    styleIconMarginStart = 0;
                    styleIcon = null;
                    styleIconMarginEnd = 0;
                }
                // A null title gives itemTextEqualsEmpty false, so itemTextNotEmpty is true and
                // titleText stays visible with null text. Only the exact empty string hides it.
                itemStyleIsNull = itemStyle == null;
                itemTextNotEmpty = !itemTextEqualsEmpty;
            } else {
                itemText = null;
                itemStyle = null;
                itemTextNotEmpty = false;
                styleIconWidthPx = 0;
                itemCardMarginBottom = 0;
                itemCardMarginEnd = 0;
                itemCardMarginTop = 0;
                itemCardHeightPx = 0;
                styleIconHeightPx = 0;
                styleIconMarginStart = 0;
                styleIcon = null;
                styleIconMarginEnd = 0;
                itemStyleIsNull = false;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<ThemeColors> itemThemeColors;
                if (item != null) {
                    itemThemeColors = item.getState();
                } else {
                    itemThemeColors = null;
                }
                // Registers the item's colour field as local field 0, replacing any earlier one,
                // so its changes set bit 0x1. A null field drops the registration.
                updateRegistration(0, itemThemeColors);
                ThemeColors themeColors;
                if (itemThemeColors != null) {
                    themeColors = itemThemeColors.get();
                } else {
                    themeColors = null;
                }
                // Stroke colour comes from getTextRes, the text colour and badge tint from
                // getIconRes, and the background from getBackgroundRes. Without colours, all three
                // stay 0.
                if (themeColors != null) {
                    themeStrokeColor = ResourceUtils.getColor(themeColors.getTextRes());
                    themeTextColor = ResourceUtils.getColor(themeColors.getIconRes());
                    themeBackgroundColor = ResourceUtils.getColor(themeColors.getBackgroundRes());
                } else {
                    themeBackgroundColor = 0;
                    themeStrokeColor = 0;
                    themeTextColor = 0;
                }
            } else {
                themeBackgroundColor = 0;
                themeStrokeColor = 0;
                themeTextColor = 0;
            }
            long labelFlags = dirtyFlags & 0x1aL;
            if (labelFlags != 0) {
                ObservableField<String> itemLabelField;
                if (item != null) {
                    itemLabelField = item.getText();
                } else {
                    itemLabelField = null;
                }
                // Registers the label field as local field 1, so its set calls reach
                // onChangeTitleState.
                updateRegistration(1, itemLabelField);
                if (itemLabelField != null) {
                    itemLabel = itemLabelField.get();
                } else {
                    itemLabel = null;
                }
                if (itemLabel != null) {
                    itemLabelEqualsEmpty = itemLabel.equals("");
                } else {
                    itemLabelEqualsEmpty = false;
                }
                // Records emptiness only in the local copy of the flags: 0x40 for the empty
                // string, and 0x20 otherwise, with null counting as non-empty. The badge check
                // below reads 0x40.
                if (labelFlags != 0) {
                    if (itemLabelEqualsEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                itemLabelNotEmpty = !itemLabelEqualsEmpty;
            } else {
                itemLabelEqualsEmpty = false;
                itemLabelNotEmpty = false;
                itemLabel = null;
            }
        } else {
            itemLabel = null;
            styleIcon = null;
            itemLabelEqualsEmpty = false;
            itemStyle = null;
            itemText = null;
            themeBackgroundColor = 0;
            themeStrokeColor = 0;
            itemTextNotEmpty = false;
            itemLabelNotEmpty = false;
            themeTextColor = 0;
            itemStyleIsNull = false;
            styleIconWidthPx = 0;
            itemCardMarginBottom = 0;
            itemCardMarginEnd = 0;
            itemCardMarginTop = 0;
            itemCardHeightPx = 0;
            styleIconHeightPx = 0;
            styleIconMarginStart = 0;
            styleIconMarginEnd = 0;
        }
        // the badge is shown only when the label is empty and the item has a style
        boolean itemStyleIsNotNull = (dirtyFlags & 0x40L) != 0 && (item != null ? item.getStyle() : itemStyle) != null;
        long labelFlags = dirtyFlags & 0x1aL;
        // itemStyleIsNotNull re-reads item.getStyle() when an item exists, because itemStyle stays
        // null when only the label changed. Example: label "" with a style sets 0x40, so
        // badgeVisible is true while titleView and coverImage get false. A label "Sale" sets 0x20
        // and hides the badge.
        boolean badgeVisible = (labelFlags != 0 && itemLabelEqualsEmpty) ? itemStyleIsNotNull : false;
        // Colours are applied when the colour field or the item changed. The title text colour and
        // the badge tint share one value.
        if ((dirtyFlags & 0x19L) != 0) {

            BackgroundBindingAdapter.setBackground(this.backgroundImage, ColorBindingAdapter.toDrawable(themeBackgroundColor));
            this.backgroundImage.setStrokeColor(ColorBindingAdapter.toColorStateList(themeStrokeColor));
            ImageBindingAdapter.setImageTint(this.badgeImage, themeTextColor);
            this.titleText.setTextColor(themeTextColor);
        }
        // Label updates set the text and three visibilities together: titleView and coverImage
        // follow a non-empty label, and the badge follows badgeVisible.
        if (labelFlags != 0) {

            TextBindingAdapter.setText(this.titleView, itemLabel);
            ViewBindingAdapters.setVisibleIfTrue(this.titleView, itemLabelNotEmpty);
            ViewBindingAdapters.setVisibleIfTrue(this.badgeImage, badgeVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.coverImage, itemLabelNotEmpty);
        }
        // Badge paddings and icon come from the style; the root's height, top margin, width and
        // right margin come from the item, along with the title text and its visibility.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.dividerView, itemStyleIsNull);
            BackgroundBindingAdapter.setPaddingTop(this.badgeImage, styleIconWidthPx);
            BackgroundBindingAdapter.setPaddingBottom(this.badgeImage, styleIconHeightPx);
            BackgroundBindingAdapter.setPaddingEnd(this.badgeImage, styleIconMarginEnd);
            BackgroundBindingAdapter.setPaddingStart(this.badgeImage, styleIconMarginStart);
            ImageDrawableAdapter.setImageDrawable(this.badgeImage, styleIcon);
            ViewBindingAdapters.setHeightPx(this.rootLayout, itemCardHeightPx);
            ViewBindingAdapters.setTopMargin(this.rootLayout, itemCardMarginTop);
            ViewBindingAdapters.setWidthPx(this.rootLayout, itemCardMarginBottom);
            ViewBindingAdapters.setRightMargin(this.rootLayout, itemCardMarginEnd);
            TextBindingAdapter.setText(this.titleText, itemText);
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, itemTextNotEmpty);
        }
        // The listener is attached only on a full refresh, since it never changes after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Presenter
        StoreCategoryItem.CategoryClickListener CategoryItem = categoryItem;
        // item
        StoreCategoryItem Category = category;
        if (CategoryItem != null) {
            CategoryItem.onCategoryClick(Category);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.themeColors
        flag 1 (0x2L): item.label
        flag 2 (0x4L): presenter
        flag 3 (0x8L): item
        flag 4 (0x10L): null
        flag 5 (0x20L): label is not empty
        flag 6 (0x40L): label is empty
    flag mapping end*/
}
