/*
 * Binds a list row of an icon, a title and a divider to a BaseListItem. setItem and invalidateAll
 * set bits in dirtyFlags and request a rebind, and property changes on the registered item reach
 * onFieldChange and markDirty, which set one bit per property. executeBindings then takes and
 * clears the bits under the lock, reads from the item only the values whose bits are set, and
 * pushes them to the views. Every mask in executeBindings includes the 0x1 item bit and the 0x400
 * full-refresh bit, so a new item or a full invalidation refreshes every view.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.binding3.BaseListItem;

public class ArticleRowBinding extends ImageTextBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Both tables are null, so mapBindings finds no included layouts and no views looked up only
     * by id, just the four bound views.
     */
    private static final SparseIntArray sViewsWithIds =
        null;
    // views
    private final View divider;
    private final LinearLayout container;

    public ArticleRowBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of view slots; the private constructor reads indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ArticleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, the item, which is slot 0 in onFieldChange; slots 1 and 2
        // become the base class's imageView and titleView.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2]);
        this.imageView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts from the 0x400 bit so the first executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view is stale until executeBindings clears the flags.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1024 is 0x400, the bit every mask in executeBindings tests, so one pass refreshes
            // all views; it replaces the bits already set rather than adding to them.
            dirtyFlags = 1024;
        }
        requestRebind();
    }
        
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markDirty((BaseListItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its own dirty bit. Id 0 sets 0x1, which every mask includes, so it
     * refreshes the whole row. Unknown ids return false and cause no rebind.
     */
    private boolean markDirty(BaseListItem object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 40: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 41: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 29: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 43: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 63: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 114: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 64: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 135 is accepted and cast to BaseListItem, so an object of another type
        // throws ClassCastException; other ids return false.
        boolean variableSet = true;
        if (135 == variableId) {
            setItem((BaseListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(BaseListItem model) {
        // Registering as local field 0 moves property-change listening to the new item, so its
        // later changes reach onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            // 0x1 is in every mask, so the next pass re-reads every property from the new item; a
            // null item resets all values to their defaults.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and resetting under the lock means a change flagged during the pass triggers a
        // later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseListItem model = this.model;
        Drawable icon = null;
        boolean enabled = false;
        String title;
        boolean clearColorFilter;
        int titleColor;
        boolean dividerVisible;
        int iconTint;
        int iconVisibility;
        int titleVisibility;
        float alpha;

        // 0x7ff covers bits 0 to 10 and every setter mask below lies inside it, so when no bit is
        // set the defaults are taken and no view is touched.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Example: a title-only change sets 0x40; 0x40 & 0x441 is nonzero, so the text is
            // read, while 0x40 & 0x405 is zero, so the icon is left alone.
            title = (dirtyFlags & 0x441L) != 0 && model != null ? model.getText() : null;
            if ((dirtyFlags & 0x411L) != 0) {
                // With a null item this evaluates to true, so the icon's color filter is cleared.
                clearColorFilter = !(model != null ? model.isIconTinted() : false);
            } else {
                clearColorFilter = false;
            }
            if ((dirtyFlags & 0x481L) != 0 && model != null) {
                titleColor = model.getLabelTint();
            } else {
                titleColor = 0;
            }
            dividerVisible = (dirtyFlags & 0x601L) != 0 && model != null ? model.isVisibleState() : false;
            if ((dirtyFlags & 0x409L) != 0 && model != null) {
                iconTint = model.getIconTint();
            } else {
                iconTint = 0;
            }
            if ((dirtyFlags & 0x421L) != 0 && model != null) {
                iconVisibility = model.getIconVisibility();
            } else {
                iconVisibility = 0;
            }
            if ((dirtyFlags & 0x405L) != 0 && model != null) {
                icon = model.getIcon();
            }
            if ((dirtyFlags & 0x501L) != 0 && model != null) {
                titleVisibility = model.getTextVisibility();
            } else {
                titleVisibility = 0;
            }
            // 0x403 combines the enabled bit with the item and full-refresh bits; enabled drives
            // both the alpha and whether the row can be clicked.
            long enabledFlags = dirtyFlags & 0x403L;
            if (enabledFlags != 0) {
                if (model != null) {
                    enabled = model.isEnabledState();
                }
                if (enabledFlags != 0) {
                    dirtyFlags |= enabled ? 0x1000L : 0x800L;
                }
                // disabled rows are dimmed
                alpha = enabled ? 1.0f : 0.3f;
            } else {
                enabled = false;
                // This alpha is never applied, because the alpha setter below uses the same 0x403
                // mask and runs only when the branch above was taken.
                alpha = 0.0f;
            }
        } else {
            icon = null;
            title = null;
            iconTint = 0;
            clearColorFilter = false;
            iconVisibility = 0;
            dividerVisible = false;
            enabled = false;
            titleColor = 0;
            titleVisibility = 0;
            alpha = 0.0f;
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // Each setter runs only when its mask matches, so views tied to unchanged properties
            // keep their current state.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, icon);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            ViewBindingAdapters.setColorFilterColor(this.imageView, iconTint);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            ViewBindingAdapters.clearColorFilterIf(this.imageView, clearColorFilter);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            this.imageView.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // View.setAlpha exists only from API 11, so older builds skip the dimming but still
            // update clickability.
            if (getBuildSdkInt() >= 11) {
                this.imageView.setAlpha(alpha);
                this.titleView.setAlpha(alpha);
            }
            // A disabled row, or one with a null item, cannot be clicked and is dimmed to 0.3
            // alpha.
            this.container.setClickable(enabled);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.divider, dividerVisible);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.titleView.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.titleView.setVisibility(titleVisibility);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        [0] 0x1 = model
        [1] 0x2 = model.enabled
        [2] 0x4 = model.icon
        [3] 0x8 = model.iconTint
        [4] 0x10 = model.iconTinted
        [5] 0x20 = model.iconVisibility
        [6] 0x40 = model.title
        [7] 0x80 = model.titleColor
        [8] 0x100 = model.titleVisibility
        [9] 0x200 = model.dividerVisible
        [10] 0x400 = null
        [11] 0x800 = enabled false
        [12] 0x1000 = enabled true
        flag mapping end*/
}
