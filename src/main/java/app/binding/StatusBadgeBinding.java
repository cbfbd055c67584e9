/*
 * Binding for a badge layout with an image and a text view. It has no variables; its only work is
 * tinting the image once per full invalidation. invalidateAll sets bit 0x1 and requests a rebind,
 * and executeBindings then applies the colour filter and clears the flags. Later passes without
 * another invalidation therefore do nothing.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindingUtils;

public class StatusBadgeBinding extends BaseTextBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    private final ImageView badgeImage;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only the text view is found by id, in slot 2; the root and the image take slots 0 and 1
        // without an id entry, hence the three-slot array below.
        viewIdMap.put(2131364338, 2);
    }

    public StatusBadgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets this bit, so the filter is reapplied only after construction or
        // an explicit invalidateAll call.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.badgeImage, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    private StatusBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeImage = (ImageView) bindings[1];
        // Clears the tag the layout placed on the image, as is also done for the root.
        this.badgeImage.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
