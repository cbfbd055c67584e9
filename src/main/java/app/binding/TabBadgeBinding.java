/*
 * Binds a layout whose only view is a badge tab layout. It declares no variables and no observed
 * fields, so executeBindings only clears the dirty flags. The flags matter only to
 * hasPendingBindings, which reports true from construction until the first executeBindings and
 * again after each invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;

public class TabBadgeBinding extends TabLayoutBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public TabBadgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

   private TabBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local field ids and the single mapped view at slot 0 to the parent, then clears
        // that view's mapping tag before the first full rebind.
        super(bindingComponent, root, 0, (TabLayoutWithBadge) bindings[0]);

        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
