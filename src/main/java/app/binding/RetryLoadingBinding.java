/*
 * Holds a layout with two included bindings, a tap-to-retry item and a loading indicator, plus
 * header and footer frames and a list. This binding has no values of its own. Its job is to tie
 * the includes into the binding lifecycle: invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings all pass through to both includes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class RetryLoadingBinding extends BarrierListBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // "tap_to_retry" is included under view 1 into slot 3, and "loading_indicator" under view
        // 2 into slot 4.
        includedLayouts.setIncludes(
                1, new String[]{"tap_to_retry"},
                new int[]{3}, new int[]{2131559511});
        includedLayouts.setIncludes(
                2, new String[]{"loading_indicator"},
                new int[]{4}, new int[]{2131558889});
        // Views with no binding expressions are placed in slots 5 to 8 for the superclass
        // constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362033, 5);
        viewIdMap.put(2131364518, 6);
        viewIdMap.put(2131364515, 7);
        viewIdMap.put(2131363862, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final LoadingProgressBinding2 includedLoading;

    /**
     * 0x2 is set by invalidateAll and 0x1 by a change reported for slot 0. Both are only cleared
     * by executeBindings.
     */
    private long dirtyFlags = -1L;

    public RetryLoadingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private RetryLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the superclass's retryItem and slot 4 is this class's includedLoading; both
        // are registered as contained bindings below.
        super(bindingComponent, root, 1,
                (ImageView) bindings[5],
                (FrameLayout) bindings[2],
                (RecyclerView) bindings[8],
                (FrameLayout) bindings[1],
                (AbstractSettingItemBinding) bindings[3],
                (Barrier) bindings[7],
                (TextView) bindings[6]
        );
        this.footerFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedLoading = (LoadingProgressBinding2) bindings[4];
        setContainedBinding(this.includedLoading);
        this.headerFrame.setTag(null);
        setContainedBinding(this.retryItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        retryItem.invalidateAll();
        includedLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (retryItem.hasPendingBindings()) {
            return true;
        }
        if (includedLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTapRetry((AbstractSettingItemBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is a whole-object change of the included retry binding.
     */
    private boolean onChangeTapRetry(AbstractSettingItemBinding tapRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.retryItem.setLifecycleOwner(lifecycleOwner);
        this.includedLoading.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts any variable id and reports it as set, without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No views of its own are bound, so the pass only clears the bits and then runs each include's
     * pending bindings, retry item first.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(retryItem);
        executeBindingsOn(includedLoading);
    }
}
