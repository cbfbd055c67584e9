/*
 * Binds a layout whose only bound view is its root FrameLayout. A ChapterItemListener and a
 * ChapterItemViewModel come in through setVariable and are stored in the inherited
 * secondaryViewModel and primaryViewModel fields. A change on observable slot 0 sets a dirty bit,
 * but executeBindings only clears the flags and writes nothing to the view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.list2.ChapterItemViewModel;
import app.publisher2.ChapterItemListener;

public class ContainerBinding3 extends ActionBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; the one bound view is the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    /**
     * Asks mapBindings for a single slot, the root FrameLayout.
     */
    public ContainerBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ContainerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, matching the one case that onFieldChange accepts.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled; any other slot returns false, so no rebind follows.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItemCallback((ChapterItemViewModel) object, fieldId);
    }

    private boolean onChangeItemCallback(ChapterItemViewModel callback, int fieldId) {
        // Only a whole-object change, fieldId 0, sets bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 takes the listener and id 135 the view model; any other id returns false.
        switch (variableId) {
            case 69:
                setPresenter((ChapterItemListener) variable);
                break;
            case 135:
                setCallback((ChapterItemViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Stores the listener without setting a flag or requesting a rebind.
     */
    public void setPresenter(ChapterItemListener presenter) {
        this.secondaryViewModel = presenter;
    }

    public void setCallback(ChapterItemViewModel callback) {
        this.primaryViewModel = callback;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 4 marks a full invalidation; any nonzero value makes hasPendingBindings
            // return true.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
