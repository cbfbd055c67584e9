/*
 * Binds one category row to a CreateCategoryAdapterItem and forwards row clicks to a
 * CategorySelectListener. Setters store a value, set a bit in dirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits under a lock and updates only the views whose
 * bits are set. The item's selected observable is registered twice, so a change to it reaches both
 * the icon visibility and the title's checked state. Clicks on the root layout run through
 * IndexedClickListener into clickItem.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.binding.adapters.ViewBindingAdapters;
import articlefilter.ArticleFilterBindingAdapters;
import format.TextBindingAdapter;
import category.CategorySelectListener;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem;

public class CategoryItemBinding5 extends CategoryItemBinding4 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    /**
     * These views exist only in this subclass; the title, category layout and divider views come
     * from the parent binding.
     */
    private final ImageView iconImage;
    private final View.OnClickListener clickListener;
    private final RelativeLayout containerLayout;
    private final TextView titleText;
    /**
     * Bit 1 is registration slot 0, bit 2 is slot 1, bit 4 is the handler, bit 16 is the item and
     * bit 32 is a full refresh. It starts at -1L, every bit set, until invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    public CategoryItemBinding5(DataBindingComponent bindings, View root) {
        // mapBindings fills a six-slot view array, and the private constructor reads indices 0 to
        // 5 from it.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, INCLUDES,
                VIEWS_WITH_IDS));
    }

    private CategoryItemBinding5(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 2, (TextView) views[3],
                (LinearLayout) views[1],
                (View) views[5]);
        this.titleView.setTag(null);
        this.categoryLayout.setTag(null);
        this.divider.setTag(null);
        this.containerLayout = (RelativeLayout) views[0];
        this.containerLayout.setTag(null);
        this.titleText = (TextView) views[2];
        this.titleText.setTag(null);
        this.iconImage = (ImageView) views[4];
        this.iconImage.setTag(null);
        setRootTag(root);
        // The id 1 is the sourceId that clickItem receives, though clickItem does not read it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeSelected(ObservableField<Boolean> observableField, int fieldId) {
        // Only a whole-object change of the observable marks the binding dirty; any other field id
        // is reported as unhandled.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSelectedFlag(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration slots in executeBindings: 0 feeds icon
        // visibility and 1 feeds the checked state.
        switch (localFieldId) {
            case 0:
                return onChangeSelected((ObservableField) object, fieldId);
            case 1:
                return onChangeSelectedFlag((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int id, Object variable) {
        // Returns true only for the three ids handled here, so the framework can tell whether this
        // layout uses a variable.
        if (69 == id) {
            setHandler((CategorySelectListener) variable);
        } else if (134 == id) {
            setAnchorView((View) variable);
        } else if (135 != id) {
            return false;
        } else {
            setItem((CreateCategoryAdapterItem) variable);
        }
        return true;
    }

    public void setHandler(@Nullable CategorySelectListener handler) {
        this.mViewModel = handler;
        // Bit 4 appears in none of executeBindings' masks. The handler changes no view and is read
        // only when a click arrives.
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Boolean isSelected;
        boolean descriptionEmpty;
        int iconVisibility;
        String description;
        String name;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CreateCategoryAdapterItem createCategoryAdapterItem = this.mItem;
        int descriptionVisibility = 0;
        // 51 is bits 1, 2, 16 and 32, so item values are read only when the item, either
        // registration or a full refresh is pending.
        if ((dirtyFlags & 51) != 0) {
            int itemDescriptionVisibility;
            if ((dirtyFlags & 48) != 0 && createCategoryAdapterItem != null) {
                descriptionEmpty = createCategoryAdapterItem.isDescriptionEmpty();
                itemDescriptionVisibility = createCategoryAdapterItem.getDescriptionVisibility();
                description = createCategoryAdapterItem.getDescription();
                name = createCategoryAdapterItem.getName();
            } else {
                descriptionEmpty = false;
                itemDescriptionVisibility = 0;
                description = null;
                name = null;
            }
            iconVisibility = 0;
            // 49 is bits 1, 16 and 32. After setItem alone, dirtyFlags is 16, so 16 & 49 is
            // nonzero and the icon is recomputed. If selected is false, iconVisibility becomes 8.
            if ((dirtyFlags & 49) != 0) {
                ObservableField<Boolean> selected = createCategoryAdapterItem != null ?
                        createCategoryAdapterItem.getSelected() :
                        null;
                updateRegistration(0, selected);
                // safeUnbox turns a missing field or null value into false, so an item without a
                // selection state hides the icon.
                boolean selectedValue = ViewDataBinding.safeUnbox(selected != null ? selected.get() : null);
                if ((dirtyFlags & 49) != 0) {
                    if (selectedValue) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                if (!selectedValue) {
                    iconVisibility = 8;
                }
            }
            // 50 is bits 2, 16 and 32, so the checked state is refreshed by slot 1, the item or a
            // full refresh.
            if ((dirtyFlags & 50) != 0) {
                ObservableField<Boolean> selected2 = createCategoryAdapterItem != null ?
                        createCategoryAdapterItem.getSelected() :
                        null;
                updateRegistration(1, selected2);
                if (selected2 != null) {
                    isSelected = selected2.get();
                } else {
                    isSelected = null;
                }
            } else {
                isSelected = null;
            }
            descriptionVisibility = itemDescriptionVisibility;
        } else {
            iconVisibility = 0;
            descriptionEmpty = false;
            name = null;
            isSelected = null;
            description = null;
        }
        // Text, description visibility and centering depend only on the item, so they rebind on
        // bits 16 or 32 and not on selection changes.
        if ((dirtyFlags & 48) != 0) {
            TextBindingAdapter.setText(this.titleView, description);
            this.titleView.setVisibility(descriptionVisibility);
            ViewBindingAdapters.setCenterInParent(this.categoryLayout, descriptionEmpty);
            TextBindingAdapter.setText(this.titleText, name);
        }
        // The divider and click listener are static, so they are applied only on a full refresh,
        // starting with the one from the constructor.
        if ((dirtyFlags & 32) != 0) {
            ViewBindingAdapters.setGoneIfTrue(this.divider, (Boolean) false);
            this.containerLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 50) != 0) {
            ArticleFilterBindingAdapters.setChecked(this.titleText, isSelected);
        }
        if ((dirtyFlags & 49) != 0) {
            this.iconImage.setVisibility(iconVisibility);
        }
    }

    /**
     * It sets no dirty bit and requests no rebind, so storing the anchor view changes no view.
     */
    public void setAnchorView(@Nullable View anchorView) {
        this.mSelectedView = anchorView;
    }

    public void setItem(@Nullable CreateCategoryAdapterItem item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 16 lies inside masks 48, 49, 50 and 51, so a new item refreshes every
            // item-dependent view.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the handler bit that executeBindings ignores, counts as
            // pending.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment drops any bits already pending. Bit 32 still reaches every branch of
            // executeBindings because each mask contains it.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // The fields are copied to locals before the check, so one consistent pair is used. A null
        // item is still passed to the listener; only a missing listener skips the call.
        CategorySelectListener categorySelectListener = this.mViewModel;
        CreateCategoryAdapterItem createCategoryAdapterItem = this.mItem;
        if (categorySelectListener != null) {
            categorySelectListener.onCategorySelected(createCategoryAdapterItem);
        }
    }
}
