/*
 * Turns one ItemListGroup into a row that scrolls sideways. setVariable stores the item or the
 * callback, raises the single dirty bit and asks for a rebind. executeBindings then builds an
 * adapter from the stored callback, loads the group's items into it and installs it. Both
 * variables share the one bit, so changing either one redoes the whole row.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.BR;

import app.binding.adapters.ItemRecyclerAdapter;
import app.chatnovel.create.ItemListGroup;

/**
 * Binds a group of the overview's rows (item_chat_novel_group) to its ItemListGroup, set as the
 * list's item: its items side by side in a list of their own, handed the same callback; the
 * group is gone while it has none.
 */
public class ChatNovelGroupBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the list's view id to binding slot 1. Slot 0 is the untagged root, which is why
     * mapBindings is asked for 2 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.groupItemList, 1);
    }

    public final RecyclerView groupItemList;
    private final LinearLayout root;
    private ItemListGroup item;
    private Object callback;
    /**
     * Starts with every bit set, but invalidateAll in the constructor narrows it to 0x1 before any
     * bind.
     */
    private long dirtyFlags = -1L;

    public ChatNovelGroupBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ChatNovelGroupBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.groupItemList = (RecyclerView) bindings[1];
        // The layout manager is set once here, not in executeBindings, so rebinding swaps only the
        // adapter.
        this.groupItemList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            item = (ItemListGroup) variable;
        } else if (BR.callback == variableId) {
            callback = variable;
        } else {
            // Unknown ids leave the flags untouched and schedule no rebind.
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the item is read, so a setVariable that arrives during
            // this pass sets the bit again and gets its own pass.
            dirtyFlags = 0;
        }
        ItemListGroup group = item;
        // With no item, the pass does nothing, and the adapter and visibility from the last bound
        // group stay in place.
        if (group == null) return;
        // A fresh adapter is built on every pass, so a new callback reaches every child item.
        ItemRecyclerAdapter adapter = new ItemRecyclerAdapter(callback);
        adapter.setItems(group.getItems(), true);
        groupItemList.setAdapter(adapter);
        root.setVisibility(group.getItems().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
