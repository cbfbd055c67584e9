/*
 * Binds a swipe-refresh list layout that hosts two included layouts, a tap-to-retry view and an
 * empty-state view, and passes lifecycle, invalidation and binding passes on to them. setVariable
 * stores nothing. dirtyFlags records one of three things: that the retry include changed (bit 1),
 * that the empty-state include changed (bit 2), or that everything must refresh (bit 4). Each
 * binding pass clears those bits and then runs both includes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RetryEmptyStateBinding extends SwipeListBindingBase {
    /**
     * Slot 1 wraps the include bound to slot 3, and slot 2 wraps the include bound to slot 4. This
     * matches the casts in the private constructor.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the ids of four views to slots 5 through 8 of the array that the constructor unpacks.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS;
    private final FrameLayout contentFrameLayout;
    private long dirtyFlags;
    private final ConstraintLayout retryRootLayout;

    public RetryEmptyStateBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a nine-element array, indices 0 to 8. The private constructor reads it
        // by position.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, SPARSE_VIEW_IDS));
    }

    /**
     * Only fieldId 0 counts as a change and sets bit 2. Any other id is reported as no change.
     */
    private boolean onChangeEmptyState(IconTextBinding3 binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeRetryState(RelativeInfoBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(1, new String[]{"full_tap_to_retry_item"}, new int[]{3}, new int[]{2131558845});
        INCLUDES.setIncludes(2, new String[]{"empty_layout"}, new int[]{4}, new int[]{2131558672});
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(2131363782, 5);
        SPARSE_VIEW_IDS.put(2131363862, 6);
        SPARSE_VIEW_IDS.put(2131362754, 7);
        SPARSE_VIEW_IDS.put(2131363762, 8);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is one of the two slots the constructor reserves. Slot 0 is the retry
        // include and slot 1 is the empty-state include.
        switch (localFieldId) {
            case 0:
                return onChangeRetryState((RelativeInfoBinding) object, fieldId);
            case 1:
                return onChangeEmptyState((IconTextBinding3) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedContent.setLifecycleOwner(lifecycleOwner);
        this.includedRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound directly here, so the pass only clears the bits and lets each
            // include apply its own pending work.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.includedContent);
        executeBindingsOn(this.includedRetry);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedContent.hasPendingBindings()) {
            return true;
        }
        if (this.includedRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by the full-refresh
            // bit before both includes are invalidated.
            this.dirtyFlags = 4;
        }
        this.includedContent.invalidateAll();
        this.includedRetry.invalidateAll();
        requestRebind();
    }

    private RetryEmptyStateBinding(DataBindingComponent bindingComponent, View view, Object[] object) {
        super(bindingComponent, view, 2, (IconTextBinding3) object[4], (RelativeLayout) object[7], (FrameLayout) object[8], (SwipeRefreshLayout) object[5], (RecyclerView) object[6], (RelativeInfoBinding) object[3], (FrameLayout) object[1]);
        // -1 marks every bit during setup. invalidateAll below narrows this to bit 4 and requests
        // the first rebind.
        this.dirtyFlags = -1;
        setContainedBinding(this.includedRetry);
        this.retryRootLayout = (ConstraintLayout) object[0];
        this.retryRootLayout.setTag(null);
        this.contentFrameLayout = (FrameLayout) object[2];
        this.contentFrameLayout.setTag(null);
        setContainedBinding(this.includedContent);
        this.bottomFrame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
