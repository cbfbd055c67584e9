/*
 * Binds a layout whose only view is a FixRatioImageView and which has no data to bind.
 * invalidateAll sets the flags to 1 and requests a rebind. hasPendingBindings reports true until
 * executeBindings, which only resets the flags to 0. setVariable accepts any id without storing
 * the value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public class FixRatioImageBinding2 extends EmptyBinding2 {

    // region array

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;

    // endregion

    // region variables

    private final FixRatioImageView imageView;
    /**
     * Only the values 0 and 1 are used after construction: 1 means pending, 0 means bound.
     */
    private long dirtyFlags = -1L;

    // endregion

    // region constructor

    public FixRatioImageBinding2(final DataBindingComponent bindingComponent, final View view) {
        // One slot: the root image view at index 0, found without an id map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includedLayouts, viewIdMap));
    }

    private FixRatioImageBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        imageView = (FixRatioImageView) bindings[0];
        imageView.setTag(null);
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int index, Object object) {
        // Returning true for every index tells callers each variable was accepted, although
        // nothing is kept.
        return true;
    }

    @Override protected boolean onFieldChange(int index, Object object, int t) {
        return false;
    }

    // endregion
}
