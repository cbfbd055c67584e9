/*
 * Binding for a LinearLayout holding a TextView and two inner LinearLayouts, with no variables and
 * no observed fields, so each binding pass only clears the dirty bit. The constructor maps four
 * slots, clears the root tag and calls invalidateAll, which sets bit 1 and requests a pass.
 * executeBindings then resets the flags to 0, and hasPendingBindings reports false until the next
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class SimpleListBinding extends LinearPairBinding2 {
    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIdMap;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags;

    private final LinearLayout rootLayout;

    static {
        // Null because this layout contains no included layouts.
        includeBindings = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364384, 1);
        viewIdMap.put(2131362268, 2);
        viewIdMap.put(2131363575, 3);
    }

    public SimpleListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root and 1 to 3 are the views listed in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includeBindings, viewIdMap));
    }

    private SimpleListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only makes hasPendingBindings report true until the pass clears it; no view
            // update depends on it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
