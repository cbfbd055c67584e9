/*
 * Binds a list screen of a swipe-refresh RecyclerView plus three included layouts, and forwards
 * lifecycle, invalidate, pending-check and execute calls to those included bindings. The
 * constructor maps seven views, hands them to ListScreenBindingBase, registers the included
 * bindings as contained and invalidates all. Changes from an included binding arrive through
 * onFieldChange and set one dirty bit each; executeBindings clears the bits and runs the included
 * bindings, updating no views of its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RetryListBinding2 extends ListScreenBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    // Bits 0-2 mark a changed included layout, bit 3 the whole layout.
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        // Seven slots: 0 the root, 1 the frame container, 2 to 4 the included layouts, 5 and 6 the
        // views found by id. The root hosts two includes at slots 3 and 4, the frame one at slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] { "loading_indicator", "empty_view_description" }, new int[] { 3, 4 }, new int[] { 2131558889, 2131558673 });
        sIncludes.setIncludes(1, new String[] { "tap_to_retry" }, new int[] { 2 }, new int[] { 2131559511 });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363781, 5);
        sViewsWithIds.put(2131363871, 6);
    }
    
    public RetryListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, RetryListBinding2.sIncludes, RetryListBinding2.sViewsWithIds));
    }
    
    private RetryListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (LoadingProgressBinding2)bindings[3], (SwipeRefreshLayout)bindings[5], (RecyclerView)bindings[6], (FrameLayout)bindings[1], (AbstractSettingItemBinding)bindings[2], (TextFieldBinding)bindings[4]);
        // -1 sets every bit until invalidateAll below replaces the value with 8.
        this.mDirtyFlags = -1L;
        // Marking each included binding as contained lets its rebind requests go through this
        // parent binding.
        this.setContainedBinding(this.includedRetry);
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.frameContainer.setTag(null);
        this.setContainedBinding(this.includedLoading);
        this.setContainedBinding(this.includedTapRetry);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    private boolean onLoadingIndicatorChanged(LoadingProgressBinding2 binding, final int fieldId) {
        // Only field id 0 marks the flag; any other id is left unhandled and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onEmptyViewChanged(TextFieldBinding binding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onTapToRetryChanged(AbstractSettingItemBinding binding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int targetScopeId) {
        // Local field 0 (a TextFieldBinding) sets bit value 1, field 1 (an
        // AbstractSettingItemBinding) sets 2, field 2 (a LoadingProgressBinding2) sets 4. Example:
        // after invalidateAll the flags are 8; a change from field 1 makes them 8 | 2 = 10 until
        // executeBindings clears them.
        switch (localFieldId) {
            case 2: {
                return this.onLoadingIndicatorChanged((LoadingProgressBinding2)object, targetScopeId);
            }
            case 0: {
                return this.onEmptyViewChanged((TextFieldBinding)object, targetScopeId);
            }
            case 1: {
                return this.onTapToRetryChanged((AbstractSettingItemBinding)object, targetScopeId);
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Included bindings get the same owner so their observations follow the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedTapRetry.setLifecycleOwner(lifecycleOwner);
        this.includedRetry.setLifecycleOwner(lifecycleOwner);
        this.includedLoading.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // Children are invalidated too; otherwise only this binding's bit would be set and their
        // views would not refresh.
        this.includedTapRetry.invalidateAll();
        this.includedRetry.invalidateAll();
        this.includedLoading.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here, checked after this
        // binding's own flags.
        if (this.includedTapRetry.hasPendingBindings()) {
            return true;
        }
        if (this.includedRetry.hasPendingBindings()) {
            return true;
        }
        if (this.includedLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the children run, so a change reported
            // during execution sets a fresh bit for the next pass.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.includedTapRetry);
        executeBindingsOn(this.includedRetry);
        executeBindingsOn(this.includedLoading);
    }
}
