/*
 * Binds a RecyclerView to two variables, an arbitrary data object and an ItemGroup, and hands both
 * to a list helper whenever either changes. The RecyclerView is the layout root and the only
 * mapped slot. Each setter ORs its bit into dirtyFlags and requests a rebind; executeBindings
 * takes and clears the bits under the lock and makes one setItems call with the group's items and
 * the data object.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model3.ItemGroup;
import app.binding.adapters.ListBindingAdapters;

public class RecyclerListBinding10 extends ViewModelBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 1 data set, 2 ItemGroup set, 4 full invalidation; -1 until invalidateAll sets 4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RecyclerView listView;

    public RecyclerListBinding10(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding10(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is registered, so only the setters and
        // invalidateAll trigger passes.
        super(bindingComponent, root, 0);
        this.listView = (RecyclerView) bindings[0];
        this.listView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        // Id 69 takes any object as data; id 135 must be an ItemGroup or the cast throws; other
        // ids return false.
        if (69 == variableId) {
            this.setData(variable);
            result = true;
        } else if (135 == variableId) {
            this.setViewModel((ItemGroup) variable);
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setData(@Nullable Object data) {
        this.data = data;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ItemGroup viewModel) {
        this.itemGroup = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Object data = this.data;
        ItemGroup viewModel = this.itemGroup;
        // Mask 7 is every bit, so any single change re-reads the items. Example: setData alone
        // gives dirty 1, 1 & 7 is 1, so setItems is called again with the group's current items
        // and the new data.
        long changed = dirty & 7L;
        // A null ItemGroup passes null items rather than skipping the call.
        List items = changed != 0L && viewModel != null ? viewModel.getItems() : null;
        if (changed != 0L) {
            ViewBindingAdapters.setItems(this.listView, items, data);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside mask 7, so the first pass after construction calls setItems even
            // while both variables are null.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }
}
