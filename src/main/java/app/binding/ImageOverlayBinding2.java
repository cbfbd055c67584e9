/*
 * Binds a fixed layout of a container, a button and an overlay image. The layout takes no
 * variables and observes nothing. Its only binding work is a colour filter on the overlay image,
 * applied when bit 0x1 is set, which only invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ImageOverlayBinding2 extends ButtonRowBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // One view is found by resource id alone and stored at index 2 of the three-slot bindings
        // array; slots 0 and 1 hold the tagged root and the image view.
        sViewsWithIds.put(2131363596, 2);
    }
    private final ImageView ivOverlay;

    public ImageOverlayBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageOverlayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (RawButton) bindings[2]
            );
        this.containerLayout.setTag(null);
        this.ivOverlay = (ImageView) bindings[1];
        this.ivOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces the initial -1L, so after construction only
            // bit 0x1 is pending.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observable slots and nothing is registered, so this override
        // only ever returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.ivOverlay, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
