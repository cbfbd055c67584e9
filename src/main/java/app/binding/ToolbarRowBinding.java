/*
 * Binds a layout whose only view is a RelativeLayout root and which has no observable fields. It
 * accepts a view model under variable id 135 and stores it. The dirty flags only track whether a
 * pass is pending, because executeBindings clears them without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.list2.EmptyItem2;

public class ToolbarRowBinding extends BaseChatNovelBinding {
    private static final ViewDataBinding.IncludedLayouts sparseIncludes = null;

    private static final SparseIntArray viewIdToLayoutMap = null;

    private long dirtyFlags;

    private final RelativeLayout toolbarLayout;

    public ToolbarRowBinding(DataBindingComponent bindingComponent, View root) {
        // One slot covers just the root view, so no id map is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sparseIncludes, viewIdToLayoutMap));
    }

    private ToolbarRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        dirtyFlags = -1L;
        toolbarLayout = (RelativeLayout)bindings[0];
        toolbarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only id 135 is accepted, and a value that is not an EmptyItem2 throws
        // ClassCastException. Every other id returns false.
        if (135 == variableId) {
            setViewModel((EmptyItem2)variable);
            return handled;
        }
        handled = false;
        return handled;
    }

    public void setViewModel(EmptyItem2 viewModel) {
        // This stores the item without setting a dirty bit or requesting a rebind.
        this.mBindingHolder = viewModel;
    }

    @Override
    protected void executeBindings() {
        // This clears the flags and reads nothing, so hasPendingBindings returns false after each
        // pass.
        long flags = 0L;
        synchronized (this) {
            dirtyFlags = flags;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
