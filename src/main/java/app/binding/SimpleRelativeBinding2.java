/*
 * Binds a RelativeLayout row whose only dynamic work is making the title from LabelBaseBinding
 * bold. It has no variables: invalidateAll sets the one bit in dirtyFlags, and executeBindings
 * consumes that bit to apply the bold style once per invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;

public class SimpleRelativeBinding2 extends LabelBaseBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // holder
    private long dirtyFlags = -1L;

    public SimpleRelativeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDES, VIEW_IDS));
    }

    private SimpleRelativeBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // mapBindings found two views; index 1 is the title handed to the base class and index 0
        // is the root.
        super(bindingComponent, view, 0, (TextView) objects[1]);
        this.titleView.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every id as accepted without storing the value, since this binding declares no
     * variables to bind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 1, so bold is reapplied after each full invalidation, and
        // other rebinds find no bit set and change nothing.
        if ((dirtyFlags & 0x1) != 0) {
            ListBindingAdapters.applyTextStyle(this.titleView, android.graphics.Typeface.BOLD);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with exactly the one bit that executeBindings checks.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
