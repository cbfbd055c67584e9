/*
 * Binds a LinearLayout that holds a single RecyclerView, with no bound variables and no observed
 * fields. The RecyclerView is found by id and handed to the parent, and the root is found by tag.
 * executeBindings only clears the dirty flags, so a rebind leaves the views unchanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.R;

public class SingleRecyclerBinding extends RecyclerBaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 1 here matches bindings[1] passed to the parent. mapBindings is given a size of 2,
        // one slot for the root and one for this view.
        sViewsWithIds.put(R.id.single_recycler_view, 1);
    }

    // views
    @NonNull
    private final LinearLayout mRootLayout;
    // status bits
    private long mDirtyFlags = -1L;

    public SingleRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedViews, sViewsWithIds));
    }

    private SingleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only makes hasPendingBindings report true until the next executeBindings
            // clears it.
            mDirtyFlags = 1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No field is stored, and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass; no view is touched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
