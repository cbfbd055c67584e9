/*
 * Binds a static loading layout that takes no variables and observes nothing. mapBindings finds
 * the relative root layout by tag and three more views by id, the constructor clears the tag and
 * runs invalidateAll, and the only state is a dirty flag that executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadingItemBinding4 extends ImageLoadingBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    static {
        // The three id-located views fill binding slots 1 to 3; slot 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363314, 1);
        sViewsWithIds.put(2131363046, 2);
        sViewsWithIds.put(2131363095, 3);
    }

    public LoadingItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LoadingItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is ever registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[2],
                (ImageView) bindings[3],
                (ProgressBar) bindings[1],
                (RelativeLayout) bindings[0]);

        this.contentLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and value while storing nothing, so any variable set on this
        // layout is reported as consumed.
        return true;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; the pass only clears the flag so
        // hasPendingBindings turns false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps the binding pending from construction until its first pass.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
