/*
 * Concrete binding for a ConstraintLayout root and five child views found by id. The child views
 * are handed to ControlPanelBaseBinding's constructor. No variables or values are bound here:
 * executeBindings only clears the dirty flag. The class still keeps the usual pending-binding
 * bookkeeping so the data-binding framework can schedule and skip passes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressFooterBinding extends ControlPanelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        // Each view id maps to a binding slot from 1 to 5, where mapBindings places the found
        // view. Slot 0 is left for the root.
        VIEWS.put(2131364384, 1);
        VIEWS.put(2131362314, 2);
        VIEWS.put(2131364640, 3);
        VIEWS.put(2131363358, 4);
        VIEWS.put(2131363620, 5);
    }

    public ProgressFooterBinding(DataBindingComponent component, View root) {
        // The count of 6 covers the root in slot 0 plus the five id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, INCLUDES, VIEWS));
    }

    private ProgressFooterBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are passed in the order 2, 4, 5, 1, 3 to match the superclass constructor's
        // parameter order, not the slot numbers.
        super(component, root, 0, (ImageView)bindings[2], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[1], (View)bindings[3]);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass just clears the flag so hasPendingBindings reports false
        // afterwards.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because executeBindings does not inspect which bit was set.
            dirtyFlags = 1L;
        }

        requestRebind();
    }

}
