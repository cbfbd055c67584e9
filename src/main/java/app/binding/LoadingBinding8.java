/*
 * Binds a loading layout made of a progress bar and a text view inside a relative layout, with no
 * variables and no binding expressions. The views are found by id through mapBindings and handed
 * to the base class. The dirty flag only tracks whether a rebind is pending, and executeBindings
 * simply clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

public class LoadingBinding8 extends LoadingProgressBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.pb_loading, 1);
        LoadingBinding8.sViewsWithIds.put(R.id.tv_loading, 2);
    }

    public LoadingBinding8(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, LoadingBinding8.sIncludes, LoadingBinding8.sViewsWithIds));
    }

    private LoadingBinding8(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slot 0 holds the root relative layout, and slots 1 and 2 hold the progress bar and text
        // registered in the static block.
        super(bindingComponent, view, 0, (ProgressBar)array[1], (RelativeLayout)array[0], (TextView)array[2]);
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Accepts every variable id and stores nothing, since this binding keeps no variables to
        // apply.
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
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Setting bit 1 and requesting a rebind makes hasPendingBindings true until the next
     * executeBindings clears the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
