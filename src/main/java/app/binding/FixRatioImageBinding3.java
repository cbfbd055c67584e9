/*
 * Binds a layout whose only mapped view is a FixRatioImageView at the root; no variables or
 * observables are wired, so executeBindings merely clears the pending flag and sets no view
 * properties.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public class FixRatioImageBinding3 extends EmptyBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FixRatioImageView image;
    /**
     * Serves as the dirty flag: nonzero means a rebind is pending, and executeBindings resets it
     * to 0.
     */
    private long layoutVersion;

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

    public FixRatioImageBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.layoutVersion = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.layoutVersion != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.layoutVersion = 1;
        }
        requestRebind();
    }

    private FixRatioImageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts nonzero; invalidateAll right after sets it to 1 and requests the first rebind.
        this.layoutVersion = -1;
        this.image = (FixRatioImageView) bindings[0];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
