/*
 * Binds a layout to RecyclerListBinding4 by mapping its RecyclerView and root ConstraintLayout;
 * with no variables or observables, each binding pass only clears the dirty flag set by
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerContainerBinding2 extends RecyclerListBinding4 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Places the view with this id in slot 1 of the bindings array, which the constructor hands up
     * as the RecyclerView.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        int recyclerList = 2131363862;
        viewIds.put(recyclerList, 1);
    }

    // views
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public RecyclerContainerBinding2(final DataBindingComponent bindingComponent, final View root) {
        // Two slots: the root at 0 and the RecyclerView at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private RecyclerContainerBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local fields are reserved, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts any id without storing anything.
        return true;
    }

}
