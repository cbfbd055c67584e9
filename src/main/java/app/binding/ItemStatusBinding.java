/*
 * Inflates a caption-with-icon layout that has no data variables; its only binding step applies a
 * color filter to the icon on each full invalidation. setVariable accepts any id without storing
 * anything, so no variable changes the views.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;

public class ItemStatusBinding extends CaptionIconBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The caption view is located by resource id into slot 2; slot 1, the icon, is not in this
        // map.
        sViewsWithIds.put(R.id.caption_view, 2);
    }
    // views
    private final ConstraintLayout mboundView0;
    // one bit per binding that still has to be re-evaluated
    private long mDirtyFlags = -1L;

    // variable setters
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id, including ids no layout variable uses, and ignores the value.
        return true;
    }

    // update methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x1 comes only from invalidateAll, so the filter is applied after construction and
        // after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.applyColorFilterImage(iconView, true);
        }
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Listener updates
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ItemStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
}
