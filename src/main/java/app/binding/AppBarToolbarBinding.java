/*
 * Locates the views of an app-bar layout and hands them to ToolbarBinding10. It declares no
 * variables and registers no observables. The static table tells mapBindings to put four id-tagged
 * views at slots 1 to 4, with the root LinearLayout at slot 0, and the private constructor casts
 * the slots in that order. Dirty state is a single bit, so a rebind only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarToolbarBinding extends ToolbarBinding10 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        viewsWithIds.put(2131361944, 1);
        viewsWithIds.put(2131364124, 2);
        viewsWithIds.put(2131364477, 3);
        viewsWithIds.put(2131362420, 4);
    }

    public AppBarToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The array size 5 must cover slot 0 plus the four indexes put into viewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    private AppBarToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (AppBarLayout) objArr[1], (FrameLayout) objArr[4], (Toolbar) objArr[2], (TextView) objArr[3]);
        // -1 sets every bit until invalidateAll, called last, narrows it to bit 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so clearing the bit is all a pass does, and it
            // makes hasPendingBindings report false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
