/*
 * Binds a layout with a single frame view and no observed fields. invalidateAll sets the one dirty
 * bit and requests a rebind, and executeBindings only clears it. hasPendingBindings therefore
 * turns false after one pass without any view being changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBinding2 extends FrameBaseBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public FrameLayoutBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every id as accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private FrameLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The frame from slot 0 is passed to the base class, whose
        // frameView field is then untagged.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        this.frameView.setTag(null);
        setRootTag(root);
        // The constructor sets the dirty bit, so hasPendingBindings is true until the first pass
        // runs.
        invalidateAll();
    }
}
