/*
 * Binds a layout whose root ConstraintLayout holds one close Button, and it exposes no variables
 * and pushes no values to views. The constructor maps views into a two-slot array, hands the
 * button to the superclass and marks the binding dirty, and executeBindings later only clears that
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

public class ButtonBinding6 extends ButtonBinding5 {
    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ButtonBinding6(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills index 0 with the root and index 1 with the view that viewsWithIds maps
        // from R.id.btn_close, which the private constructor casts to Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ButtonBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and reports it as handled without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used here; executeBindings resets it to 0, which is the state
            // hasPendingBindings checks for.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    static {
        includes = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.btn_close, 1);
    }
}
