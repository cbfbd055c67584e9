/*
 * Declares a LayoutItem variable under id 135 for a layout made of one LinearLayout, but binds
 * nothing to it: executeBindings only clears the flags. setStatusModel writes the item into the
 * inherited mItem and neither marks the binding dirty nor requests a rebind. A pending state
 * therefore comes only from invalidateAll, which sets the flags to 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.LayoutItem;

public class LinearContainerBinding extends ChatNovelBaseBinding {

    // region array

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;

    // endregion

    // region variables

    private final LinearLayout containerLayout;
    /**
     * After construction this holds 2 from invalidateAll until executeBindings sets it to 0; no
     * other method changes it.
     */
    private long dirtyFlags = -1L;

    // endregion

    // region constructor

    public LinearContainerBinding(final DataBindingComponent bindingComponent, final View view) {
        // One slot: the container at index 0, located without an id map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includedLayouts, viewIdMap));
    }

    private LinearContainerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // endregion

    // region overrides

    @Override protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int index, Object object) {
        switch (index) {
            case 135:
                setStatusModel((LayoutItem) object);
                return true;
        }
        // Any id other than 135 is reported as not handled.
        return false;
    }

    @Override protected boolean onFieldChange(int index, Object object, int t) {
        return false;
    }

    // endregion

    // region methods

    public void setStatusModel(final LayoutItem statusModel) {
        // Code that reads mItem sees the new item at once, but hasPendingBindings stays unchanged
        // and no rebind is scheduled.
        mItem = statusModel;
    }

    // endregion
}
