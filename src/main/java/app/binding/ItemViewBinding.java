/*
 * Binds a list row layout to a BaseListItem, mapping its icon, tint, text, colors, visibility,
 * enabled state and divider visibility onto a root layout, a thumbnail, a title and a divider.
 * setModel registers the model as observable slot 0; each property change reported for it sets one
 * dirty bit, and executeBindings re-reads and writes only the views guarded by masks containing
 * that bit. Every mask also contains 0x1 (whole model) and 0x400 (full rebind), so replacing the
 * model or invalidating refreshes every view.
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

import adapters.ImageViewAdapter;
import adapters.TextViewAdapter;
import app.binding3.BaseListItem;
import app.binding.adapters.ViewBindingAdapters;

public class ItemViewBinding extends BaseListItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id table is needed; all four views are reached through the tags mapBindings reads.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final ImageView thumbnailView;
    private final TextView titleView;
    private final View divider;
    // one bit per model property (0x1..0x200), 0x400 requests a full rebind
    private long dirtyFlags = -1;

    public ItemViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used for the model.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailView = (ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is in every mask, so the next pass reads every model property.
                dirtyFlags = 0x400L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemModelChange((BaseListItem) object, fieldId);
        }
        return false;
    }
    /**
     * Bits per fieldId: 0 whole model 0x1, 28 enabled state 0x2, 40 icon 0x4, 41 icon tint 0x8, 29
     * tint switch 0x10, 43 icon visibility 0x20, 63 text 0x40, 114 label tint 0x80, 64 text
     * visibility 0x100, 8 divider visibility 0x200, as the masks in executeBindings show.
     */
    private boolean onItemModelChange(BaseListItem Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setModel((BaseListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(BaseListItem Model) {
        // Registering first moves observation from the previous model to this one, so
        // notifications from the old model stop arriving.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once; the model may be null, and each property then takes its empty default.
        BaseListItem Model = this.model;
        Drawable modelIcon = null;
        boolean modelEnabled = false;
        String modelRowInfo;
        boolean modelDividerVisible;
        boolean notModelTintEnabled;
        float itemAlpha;
        int modelTextColor;
        int modelTintColor;
        int modelIconVisibility;
        int modelTitleVisibility;
        // 0x7ff is every property bit plus the full-rebind bit; nothing is read if none is set.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Example: fieldId 63 fires, dirtyFlags becomes 0x40, only the 0x441 masks match, so
            // only the title text is re-read and rewritten.
            modelRowInfo = (dirtyFlags & 0x441L) != 0 && Model != null ? Model.getText() : null;
            if ((dirtyFlags & 0x411L) != 0) {
                // A null model counts as not tinted, so the negation passes true.
                notModelTintEnabled = !(Model != null ? Model.isIconTinted() : false);
            } else {
                notModelTintEnabled = false;
            }
            if ((dirtyFlags & 0x481L) != 0 && Model != null) {
                modelTextColor = Model.getLabelTint();
            } else {
                modelTextColor = 0;
            }
            modelDividerVisible = (dirtyFlags & 0x601L) != 0 && Model != null ? Model.isVisibleState() : false;
            if ((dirtyFlags & 0x409L) != 0 && Model != null) {
                modelTintColor = Model.getIconTint();
            } else {
                modelTintColor = 0;
            }
            if ((dirtyFlags & 0x421L) != 0 && Model != null) {
                // The value goes straight to setVisibility, so it must be a View visibility
                // constant; the fallback 0 equals View.VISIBLE.
                modelIconVisibility = Model.getIconVisibility();
            } else {
                modelIconVisibility = 0;
            }
            if ((dirtyFlags & 0x405L) != 0 && Model != null) {
                modelIcon = Model.getIcon();
            }
            if ((dirtyFlags & 0x501L) != 0 && Model != null) {
                modelTitleVisibility = Model.getTextVisibility();
            } else {
                modelTitleVisibility = 0;
            }
            // 0x403 is the enabled-state bit with the whole-model and full-rebind bits; it guards
            // both clickability and alpha.
            long enabledDirtyFlags = dirtyFlags & 0x403L;
            if (enabledDirtyFlags != 0) {
                if (Model != null) {
                    modelEnabled = Model.isEnabledState();
                }
                if (enabledDirtyFlags != 0) {
                    dirtyFlags |= modelEnabled ? 0x1000L : 0x800L;
                }
                // disabled items are drawn faded
                itemAlpha = modelEnabled ? 1.0F : 0.3F;
            } else {
                modelEnabled = false;
                // Never applied; the view update below uses the same 0x403 guard.
                itemAlpha = 0.0F;
            }
        } else {
            modelIcon = null;
            modelRowInfo = null;
            modelEnabled = false;
            modelTintColor = 0;
            notModelTintEnabled = false;
            itemAlpha = 0.0F;
            modelDividerVisible = false;
            modelIconVisibility = 0;
            modelTextColor = 0;
            modelTitleVisibility = 0;
        }
        if ((dirtyFlags & 0x403L) != 0) {
            this.rootLayout.setClickable(modelEnabled);
            // View.setAlpha exists only from API 11, so older builds skip the fade.
            if (getBuildSdkInt() >= 11) {
                this.thumbnailView.setAlpha(itemAlpha);
                this.titleView.setAlpha(itemAlpha);
            }
        }
        if ((dirtyFlags & 0x405L) != 0) {
            ImageViewAdapter.setImageDrawable(this.thumbnailView, modelIcon);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            ViewBindingAdapters.setColorFilterColor(this.thumbnailView, modelTintColor);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            // Runs after the tint color is set, so on a full rebind an untinted icon gets the
            // clear step last.
            ViewBindingAdapters.clearColorFilterIf(this.thumbnailView, notModelTintEnabled);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            this.thumbnailView.setVisibility(modelIconVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewAdapter.setText(this.titleView, modelRowInfo);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.titleView.setTextColor(modelTextColor);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.titleView.setVisibility(modelTitleVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // A null model passes false, hiding the divider.
            ViewBindingAdapters.setVisibleIfTrue(this.divider, modelDividerVisible);
        }
    }
}
