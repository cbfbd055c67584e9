/*
 * Binds a refreshable list whose empty container holds two included layouts: a retry view and a
 * text-field loading view. It has no variables of its own. A full invalidation sets text from a
 * string resource on loadingView, and every pass then runs both child bindings' pending work.
 * Pending-state checks and invalidation are passed on to both children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ListRefreshBinding2 extends SwipeRefreshBinding2 {
    /**
     * Seven slots. The root's include list puts the text-field layout in slot 3, the view in slot
     * 1 holds the retry layout in slot 2, and views matched by id fill slots 4 to 6.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"empty_view_description"}, new int[]{3}, new int[]{2131558673});
        sIncludes.setIncludes(1, new String[]{"tap_to_retry"}, new int[]{2}, new int[]{2131559511});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363781, 4);
        sViewsWithIds.put(2131363871, 5);
        sViewsWithIds.put(2131363316, 6);
    }

    /**
     * Bit 0 marks a change reported by loadingView and bit 1 a full invalidation. The
     * constructor's invalidateAll replaces the -1 start value with 2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final AbstractSettingItemBinding tapToRetryBinding;

    public ListRefreshBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the included binding as a whole changed. Other ids leave the flags alone.
     */
    private boolean markEmptyDirty(TextFieldBinding empty, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0b1;
                    return true;
                }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markEmptyDirty((TextFieldBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same lifecycle owner as this binding.
        this.tapToRetryBinding.setLifecycleOwner(lifecycleOwner);
        this.loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String emptyHint = null;
        // Only a full invalidation reloads the text. A change from loadingView alone (bit 0) skips
        // it but still runs the child passes below.
        if ((dirtyFlags & 0b10L) != 0) {
            emptyHint = this.getRoot().getResources().getString(2131954208);
        }
        if ((dirtyFlags & 0b10L) != 0) {
            this.loadingView.setText(emptyHint);
        }
        // Children are executed inside this pass rather than on their own schedule, which keeps
        // them in step with it.
        ViewDataBinding.executeBindingsOn(this.tapToRetryBinding);
        ViewDataBinding.executeBindingsOn(this.loadingView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The retry binding is not a local field, so its pending work is seen only by asking it
        // directly.
        if (this.tapToRetryBinding.hasPendingBindings()) {
            return true;
        }
        if (this.loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.tapToRetryBinding.invalidateAll();
        this.loadingView.invalidateAll();
        requestRebind();
    }

    private ListRefreshBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (TextFieldBinding) bindings[3],
                (ProgressBar) bindings[6],
                (SwipeRefreshLayout) bindings[4],
                (RecyclerView) bindings[5],
                (FrameLayout) bindings[1]);
        // loadingView, assigned by the super constructor, and the retry include are both
        // registered as contained bindings so they rebind with this one.
        this.setContainedBinding(this.loadingView);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tapToRetryBinding = (AbstractSettingItemBinding) bindings[2];
        setContainedBinding(this.tapToRetryBinding);
        this.emptyContainer.setTag(null);
        setRootTag(root);
        // The first invalidation makes the first pass set the text and flush both children.
        invalidateAll();
    }

}
