/*
 * Binds a fixed row layout with no variables and no observed fields. It only locates its root and
 * three views, so executeBindings has nothing to push and just clears the dirty flags. Bit 1, set
 * by invalidateAll, is the only pending state; hasPendingBindings reports it until the first pass
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageRowBinding extends ImageTextBinding10 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Slots 1 to 3 are found by view id; slot 0 is the root layout, whose tag the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364160, 1);
        sViewsWithIds.put(2131363340, 2);
        sViewsWithIds.put(2131362072, 3);
    }

    public ImageRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change is reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; without it, hasPendingBindings would keep
        // returning true.
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ImageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views from slots 3, 2 and 1 in that order, with no observed
        // local fields.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        // -1 is overwritten with 1 by invalidateAll below.
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
