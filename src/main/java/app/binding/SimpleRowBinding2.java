/*
 * Binding for a one-view row whose root LinearLayout is looked up but receives no bound values. It
 * still keeps the dirty-flag bookkeeping: invalidateAll sets bit 2 and requests a rebind, a change
 * in observable slot 0 sets bit 1, and executeBindings just clears the flags. setItem stores the
 * ItemViewModel without marking anything dirty or requesting a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import collaboration.ItemViewModel;

public class SimpleRowBinding2 extends ItemBindingBase {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    public SimpleRowBinding2(DataBindingComponent parent, View view) {
        this(parent, view, mapBindings(parent, view, 1, INCLUDES, VIEW_IDS));
    }

    private SimpleRowBinding2(DataBindingComponent parent, View view, Object[] args) {
        // The 1 reserves a single observable slot, which onFieldChange treats as an ItemViewModel.
        super(parent, view, 1);
        // Views
        this.rootLayout = (LinearLayout) args[0];
        this.rootLayout.setTag(null);

        setRootTag(view);


        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int flags, Object observable, int fieldId) {
        switch (flags) {
            case 0:
                return onGivenChanged(((ItemViewModel) observable), fieldId);
        }
        return false;
    }

    private boolean onGivenChanged(ItemViewModel observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Only id 135 is accepted, and the object must be an ItemViewModel or the cast throws.
        if (135 == variableId) {
            setItem((ItemViewModel) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the pending flags are cleared
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public void setItem(ItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 2, so
     * hasPendingBindings starts out true.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
}
