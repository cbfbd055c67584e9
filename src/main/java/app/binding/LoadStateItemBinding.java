/*
 * Data binding for a load-state row whose layout has only a root FrameLayout. A view model and a
 * LoadState arrive through setVariable or the typed setters, and each setter sets its own dirty
 * bit and requests a rebind. executeBindings only clears the flags and writes nothing to the view,
 * so the stored variables are not yet shown anywhere.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.paging.LoadState;

import app.binding.adapters.LoadStatePagingItemViewModel;

public class LoadStateItemBinding extends ViewDataBinding {

    /**
     * Both tables are null because the layout has no included layouts and no id-mapped views
     * beyond the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeBindings;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includeBindings = null;
        viewIdToIndex = null;
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    // variables
    @Nullable
    protected LoadStatePagingItemViewModel viewModel;
    @Nullable
    protected LoadState loadState;
    /**
     * Bits: 0x1 view model, 0x2 load state, 0x4 full invalidate; starting at -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long dirtyFlags = -1L;

    public LoadStateItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the bindings array size, just enough for slot 0, the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includeBindings, viewIdToIndex));
    }

    private LoadStateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 marks a full rebind and overwrites any variable bits already set.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // 135 and 70 match the ids passed to notifyPropertyChanged in the two setters; any
            // other id returns false.
            case 135 : {
                setViewModel((LoadStatePagingItemViewModel) variable);
                return true;
            }
            case 70 : {
                setLoadState((LoadState) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable LoadStatePagingItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    public void setLoadState(@Nullable LoadState loadState) {
        this.loadState = loadState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
