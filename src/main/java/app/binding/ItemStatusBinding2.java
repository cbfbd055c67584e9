/*
 * Binds a status row to one observable BaseListItem: its text, text colour, text visibility,
 * enabled state and divider visibility. setItem registers the item in observed slot 0, so later
 * property changes arrive through onFieldChange, which maps each field id to its own dirty bit.
 * executeBindings snapshots the bits and re-reads and re-applies only the properties whose field
 * bit, the whole-item bit 0x1 or the full-rebind bit 0x40 is set.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.binding3.BaseListItem;
import app.binding.adapters.TextBindings;

public class ItemStatusBinding2 extends BaseItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sEmptyIncludes;
    private static final SparseIntArray sEmptyViewsWithIds;

    private final LinearLayout mboundView0;
    private final TextView statusText;
    private final View divider;

    /**
     * Bits: 0x1 new item or whole-object change, 0x2 to 0x20 one per watched field id, 0x40 full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        SparseIntArray viewsWithIds = null;
        sEmptyIncludes = includedLayouts;
        sEmptyViewsWithIds = viewsWithIds;
    }

    public ItemStatusBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sEmptyIncludes, sEmptyViewsWithIds));
    }

    private ItemStatusBinding2(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // One local field: the item, observed in slot 0.
        super(bindingComponent, root, 1
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setItem((BaseListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(BaseListItem item) {
        // Registers the item in observed slot 0 so its change notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((BaseListItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(BaseListItem Item, int fieldId) {
        // Field id 0 reports that the whole object changed and is handled like a new item. The
        // other ids map to one bit each: 28 to 0x2 (enabled state), 63 to 0x4 (text), 114 to 0x8
        // (colour), 64 to 0x10 (text visibility), 8 to 0x20 (divider).
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other field id returns false, so no rebind is scheduled for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemSubtitleColor = 0;
        int itemSubtitle = 0;
        String itemTag = null;
        BaseListItem item = this.item;
        boolean long6 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemF = false;
        float itemAlpha = 0.0f;

        // 0x7f covers every bit the item can raise plus the full-rebind bit. Each sub-mask is the
        // full-rebind bit, the item bit and one field bit, e.g. 0x49 = 0x40 | 0x8 | 0x1, so a
        // change of field 114 re-reads only the label tint.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x45L) != 0) {
                // With a null item every value keeps its default: null text, colour 0, visibility
                // 0, not enabled and a hidden divider.
                if (item != null) {
                    // read Item.getTitle()
                    itemTag = item.getText();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    itemSubtitle = item.getLabelTint();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (item != null) {
                    itemSubtitleColor = item.getTextVisibility();
                }
            }
            // A disabled item makes the row not clickable and fades the text to 0.3 alpha; an
            // enabled item gives full opacity.
            if ((dirtyFlags & 0x43L) != 0) {
                if (item != null) {
                    // read Item.isEnabled()
                    androidxDatabindingViewDataBindingSafeUnboxItemF = item.isEnabledState();
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxItemF) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read Item.isEnabled() ? 1.0f : 0.3f
                itemAlpha = androidxDatabindingViewDataBindingSafeUnboxItemF ? 1.0f : 0.3f;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    long6 = item.isVisibleState();
                }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.mboundView0.setClickable(androidxDatabindingViewDataBindingSafeUnboxItemF);
            // View.setAlpha exists only from API level 11, so older builds skip the fade.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.statusText.setAlpha(itemAlpha);
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextBindings.setText(this.statusText, itemTag);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.statusText.setTextColor(itemSubtitle);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The item supplies a raw View visibility constant that is applied as is, whereas the
            // divider below takes a boolean through setVisibleIfTrue.
            this.statusText.setVisibility(itemSubtitleColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.divider, long6);
        }
    }
}
