/*
 * Shows a progress bar beside a tab layout and view pager while an ObservableBoolean loading flag
 * is true. setLoadingFlag subscribes to the flag as local field 0 and sets bit 1. A later change
 * of the flag also sets bit 1 through onFieldChange, and executeBindings reads the current value
 * and sets the bar's visibility. Bit 2 comes from invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.binding.adapters.ViewBindingAdapters;

import com.google.android.material.tabs.TabLayout;

public class TabsProgressBinding extends TabViewPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created at its declaration and filled by the static block below; static initializers run in
     * textual order, so it is complete before any constructor uses it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ProgressBar progressBar;

    static {
        // Slots 2 and 3 are found by view id; slot 0, the root, and slot 1, the progress bar, are
        // tagged views.
        sViewsWithIds.put(2131364281, 2);
        sViewsWithIds.put(2131364658, 3);
    }

    public TabsProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeObservable(ObservableBoolean observableBoolean, int fieldId) {
        // Only a change with field id 0 counts; it sets bit 1 so the next pass re-reads the flag.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeObservable((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (71 != variableId) {
            handled = false;
        } else {
            setLoadingFlag((ObservableBoolean) variable);
        }
        return handled;
    }

    @Override
    public void setLoadingFlag(@Nullable ObservableBoolean observableBoolean) {
        // A null argument drops the earlier subscription, so a replaced flag no longer causes
        // rebinds.
        updateRegistration(0, observableBoolean);
        this.loadingFlag = observableBoolean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableBoolean observableBoolean = this.loadingFlag;
        boolean loading = false;
        // 3 combines bits 1 and 2. Example: setting a flag that holds true gives bit 1, so loading
        // becomes true and the bar is shown; a later set(false) sets bit 1 through
        // onChangeObservable and hides it. A null flag keeps loading false and hides the bar.
        long loadingDirty = dirtyFlags & 3;
        if (!(loadingDirty == 0 || observableBoolean == null)) {
            loading = observableBoolean.get();
        }
        if (loadingDirty != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.progressBar, loading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 2 so the mask of 3 matches on the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private TabsProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field; the superclass gets the tab layout from slot 2 and the view
        // pager from slot 3.
        super(bindingComponent, root, 1, (TabLayout) bindings[2], (ViewPager) bindings[3]);
        // -1 is narrowed to 2 by invalidateAll below.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
