/*
 * Binds a layout whose root is a single TextView and that has no variables and no observed values.
 * The dirty mask only records whether a pass is due, and executeBindings clears it without writing
 * to the view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SimpleTextBinding extends TextBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SimpleTextBinding(
            @NonNull DataBindingComponent component, @NonNull View root) {
        // One slot is mapped, and slot 0 is the root TextView that becomes titleView.
        this(component, root, mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    private SimpleTextBinding(
            DataBindingComponent component, View root, Object[] bindings) {
        // Zero observed slots are passed because nothing is ever registered, which is why
        // onFieldChange has no cases.
        super(
                component,
                root,
                0,
                (TextView) bindings[0]
        );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // hasPendingBindings stays true from here until executeBindings zeroes the mask.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
