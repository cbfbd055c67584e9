/*
 * Binds a layout whose only mapped view is a root RelativeLayout, storing a PlaceholderItem as its
 * one variable without ever applying it to a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.PlaceholderItem;

public class SimpleLayoutBinding extends ChatNovelBaseBinding4 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public SimpleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One view slot, the root, with no included layouts and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 observable slots, so no local field ever arrives here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((PlaceholderItem) variable);

        } else {

            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PlaceholderItem viewModel) {
        // Stores the item without setting a dirty bit or requesting a rebind, and executeBindings
        // reads nothing from it.
        this.mDataModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending bits, so a pass leaves every view unchanged.
            mDirtyFlags = 0;
        }
    }

    private SimpleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is never tested; it only makes hasPendingBindings report true until the
                // next executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

}
