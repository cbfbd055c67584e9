/*
 * Binds a layout whose single view is the RecyclerView in slot 0, exposed as itemList. With no
 * variables or observables, executeBindings only clears the dirty flags, and setVariable reports
 * every id as handled without storing anything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerBinding10 extends RecyclerBinding9 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1. Any non-zero value keeps
     * hasPendingBindings true until the next executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public RecyclerBinding10(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, INCLUDES, VIEW_IDS));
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
            this.mDirtyFlags = 0L;

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private RecyclerBinding10(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[0]);
        this.itemList.setTag(null);
        // Registers this binding on the root view before invalidateAll requests the first pass.
        this.setRootTag(view);
        this.invalidateAll();
    }
}
