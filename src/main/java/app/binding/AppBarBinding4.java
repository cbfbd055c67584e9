/*
 * Binds a layout that holds no data variables. The public constructor has mapBindings collect five
 * views, finding slots 1 to 4 through VIEW_IDS, and the private constructor passes them to the
 * superclass, tags the root and calls invalidateAll. After that, executeBindings only clears the
 * dirty flags, because no view here depends on a variable or an observable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarBinding4 extends ToolbarBinding9 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each layout key to the slot of the bindings array where mapBindings stores the view it
     * finds. Slot 0 is not listed here, so mapBindings fills it from the view's binding tag.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(2131361944, 1);
        viewIds.put(2131364124, 2);
        viewIds.put(2131364477, 3);
        viewIds.put(2131362420, 4);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1. executeBindings then resets
     * it to 0, so hasPendingBindings turns false after one pass.
     */
    private long mDirtyFlags = -1L;

    public AppBarBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_IDS));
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

    private AppBarBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (FrameLayout) bindings[4],
                (LinearLayout) bindings[0], (Toolbar) bindings[2], (TextView) bindings[3]);
        this.bottomBar.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
