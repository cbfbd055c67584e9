/*
 * Binds a header layout that declares no variables and observes nothing. The constructor maps
 * three views, hands the TextView in slot 2 and the View in slot 1 to the superclass, and keeps
 * the root RelativeLayout. executeBindings only clears the dirty flags, since there is no data to
 * push into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeaderRowBinding extends LabelDividerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final RelativeLayout headerContainer;

    public HeaderRowBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HeaderRowBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 0 is the number of observed local fields, which is why onFieldChange always returns
        // false.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[2],
                (View) bindings[1]);

        this.mDirtyFlags = -1L;
        this.headerContainer = (RelativeLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
            // Bit 0 is the only flag used, so hasPendingBindings reports true from here until
            // executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Keys looked up by mapBindings to place two views into slots 1 and 2.
        sViewsWithIds.put(2131362623, 1);
        sViewsWithIds.put(2131362571, 2);
    }
}
