/*
 * Binds a layout whose only bound view is its root RelativeLayout, and takes a ToolbarViewModel
 * under variable id 135. It tracks pending work in mDirtyFlags alone: invalidateAll sets the flags
 * and requests a rebind, executeBindings only clears them, and no observable is ever registered.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.toolbar.ToolbarViewModel;

public class SimpleRelativeBinding extends ToolbarBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    /**
     * Starts nonzero, then the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public SimpleRelativeBinding(@NonNull DataBindingComponent component, @NonNull View parent) {
        // mapBindings is asked for a single slot, and that slot holds the root view.
        this(component, parent, ViewDataBinding.mapBindings(component, parent, 1, sIncludes, sViewsWithIds));
    }

    private SimpleRelativeBinding(DataBindingComponent component, View parent, Object[] objects) {
        super(component, parent, 0);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(parent);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        if (135 == n) {
            setViewModel((ToolbarViewModel) object);
            return true;
        }
        return false;
    }

    public void setViewModel(ToolbarViewModel viewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, so this call
        // refreshes no views.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
