/*
 * Toggles the visibility of the avatar views and the name label from two booleans. setFlagB stores
 * the flagA field and sets bit 1, and setFlagA stores the flagB field and sets bit 2.
 * invalidateAll sets bit 4. executeBindings applies the flagA field to the name label under mask
 * 5, and the flagB field to the avatar image and its border under mask 6.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapters.ViewBindingAdapters;

public class UserAvatarBinding extends ToggleImageTextBinding {

    private final ShapeableImageView avatarBorder;
    private final ShapeableImageView avatarImage;
    private final ConstraintLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView nameLabel;
    private long dirtyFlags;

    public UserAvatarBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: root, avatar image, avatar border and name label at 0 to 3, then the image
        // and text views at 4 and 5, which go to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[5]);
        // This value is overwritten with bit 4 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ShapeableImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.avatarBorder = (ShapeableImageView) bindings[2];
        this.avatarBorder.setTag(null);
        this.nameLabel = (TextView) bindings[3];
        this.nameLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 58 reaches setFlagB and id 55 reaches setFlagA. Each value is unboxed, so it must be
        // a non-null Boolean.
        if(58 == variableId) {
            this.setFlagB((Boolean)variable);
        } else {
            if(55 != variableId) {
                return false;
            }

            this.setFlagA((Boolean)variable);
        }

        return true;
    }

    @Override
    public void setFlagA(boolean flagB) {
        this.flagB = flagB;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setFlagB(boolean flagA) {
        this.flagA = flagA;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The bits are read and cleared under the setters' lock, so a change made while binding
        // queues another pass.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean flagA = this.flagA;
        boolean flagB = this.flagB;
        // Mask 5 is bit 1 or the full-rebind bit 4, and mask 6 is bit 2 or bit 4.
        long flagAChanged = flags & 5L;
        long flagBChanged = flags & 6L;
        boolean borderVisible = false;
        if(flagBChanged != 0L) {
            // The border always takes the opposite of the image: with flagB true the image gets
            // true and the border false, and with flagB false the reverse.
            borderVisible = flagB ^ true;
        }

        if(flagBChanged != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, flagB);
            ViewBindingAdapters.setVisibleIfTrue(this.avatarBorder, borderVisible);
        }

        if(flagAChanged != 0L) {
            // The name label depends only on the flagA field.
            ViewBindingAdapters.setVisibleIfTrue(this.nameLabel, flagA);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 satisfies both masks, so a full rebind updates all three views.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Two view ids are mapped to slots 4 and 5, the views passed to the superclass
        // constructor.
        sViewsWithIds.put(2131363070, 4);
        sViewsWithIds.put(2131363553, 5);
    }
}
