/*
 * Binding with no variables for a layout whose root is a BottomNavigationWithBadge. mapBindings
 * fills one slot, and the private constructor stores that view as the inherited navigation field,
 * clears its tag, sets the root tag and schedules one rebind. Because setVariable returns true for
 * any id and onFieldChange always returns false, only invalidateAll marks the binding dirty, and
 * executeBindings just resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.BottomNavigationWithBadge;

public class BottomNavigationBinding2 extends BottomNavigationBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags;

    public BottomNavigationBinding2(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 1, includedLayouts, viewsWithIds));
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private BottomNavigationBinding2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (BottomNavigationWithBadge) bindings[0]);
        this.dirtyFlags = -1;
        // Cleared before setRootTag, so the root tag set on the next line is not wiped.
        this.navigation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
