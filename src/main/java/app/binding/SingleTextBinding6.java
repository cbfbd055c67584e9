/*
 * Binds one String label into a layout whose root is a TextView. setLabel, reached directly or
 * through setVariable, stores the string in the inherited title field, sets bit 0x1 and requests a
 * rebind, and executeBindings writes it with BindingAdapters.setText. Nothing is observed, so the
 * setter and invalidateAll are the only sources of change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;

public class SingleTextBinding6 extends TitleBinding7  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * 0x1 means a new label and 0x2 a full refresh; the starting value of -1 marks everything
     * dirty until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;
    private final TextView mboundView0;

    public SingleTextBinding6(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped, and it holds the root TextView itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleTextBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because this binding registers no observables.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is handled; a value that is not a String makes the cast throw a
        // ClassCastException.
        if (113 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabel(String Label) {
        this.title = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots, so every field change is ignored and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = this.title;

        // Mask 0x3 matches either a new label (0x1) or the first pass (0x2); on the first pass
        // null is passed to setText if no label has been set yet.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setText(this.mboundView0, label);
        }
    }
}
