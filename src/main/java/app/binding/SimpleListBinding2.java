/*
 * Binds a layout made of a root ConstraintLayout and one RecyclerView, found by resource ID into
 * slot 1, with no variables, includes or observed fields. Its only state is one dirty bit, set by
 * invalidateAll and cleared by executeBindings. hasPendingBindings is therefore true only between
 * those two calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleListBinding2 extends RecyclerBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts emptyBindings = null;

    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363862, 1);
    }

    public SimpleListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 2, emptyBindings, viewIdMap));
    }
    private SimpleListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching an onFieldChange that handles none.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variable ID without storing anything, so setting any variable
        // reports success and changes no view.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
