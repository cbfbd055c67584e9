/*
 * Binds a root LinearLayout holding a RecyclerView. The position variable sets the layout's end
 * padding, the list model is passed to setAdapterWithOffset for the RecyclerView, and a click on
 * the RecyclerView calls refresh on the item model. Setters mark bits in dirtyFlags and request a
 * rebind; executeBindings snapshots and clears them and updates only the matching views. Bits: 0x1
 * item model, 0x2 position, 0x4 list model, 0x8 full invalidation. No observable fields are
 * watched, so only setter calls cause rebinds.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ItemRecyclerAdapter;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.search.SuggestRefresher;

public class RecyclerListBinding9 extends ListBinding4 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    
    @Nullable
    private final View.OnClickListener clickCallback;
    private long dirtyFlags = -1;

    public RecyclerListBinding9(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private RecyclerListBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable slots; array slot 0 is the root LinearLayout and slot 1 the
        // RecyclerView.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0], (RecyclerView) bindings[1]);
        this.mList.setTag(null);
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new IndexedClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 85, 77 and 100 select item model, position and list model; any other id returns
        // false.
        if (85 == variableId) {
            setItemModel((SuggestRefresher) variable);
        }
        else if (77 == variableId) {
            setPosition((Integer) variable);
        }
        else if (100 == variableId) {
            setListModel((ItemRecyclerAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setItemModel(@Nullable SuggestRefresher ItemModel) {
        this.mItemModel = ItemModel;
        // The item model affects no view: bit 0x1 is outside every mask in executeBindings, and
        // only clickItem reads the field.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setListModel(@Nullable ItemRecyclerAdapter ListModel) {
        this.mListModel = ListModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer position = mPosition;
        ItemRecyclerAdapter listModel = mListModel;
        int positionI = 0;

        if ((dirtyFlags & 0xaL) != 0) {

            // safeUnbox turns a null position into 0. Example: setPosition(null) sets 0x2, 0x2 &
            // 0xa is nonzero, and the end padding becomes 0.
            positionI = ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            format.BackgroundBindingAdapter.setPaddingEnd(this.mList, positionI);
        }
        // The listener and the nested-scrolling setting never change, so both are applied only on
        // full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mRecyclerView.setOnClickListener(this.clickCallback);
            this.mRecyclerView.setNestedScrollingEnabled(false);
        }
        // 0xc covers a list model change or full invalidation; a null list model is passed through
        // unchanged.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingAdapters.setAdapterWithOffset(this.mRecyclerView, listModel);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {

        // localize variables for thread safety
        SuggestRefresher itemModel = mItemModel;

        if (itemModel != null) {
            itemModel.refresh();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
