/*
 * Binds a list layout to two variables: a shelf view (id 69) and a filter item (id 135). Setting
 * either one marks the binding dirty. executeBindings then reads the filter item's log items and
 * hands them, together with the shelf, to one adapter call on the RecyclerView, so the list and
 * its shelf are always applied together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;
import app.myreading.items.MyShelfFilterItem;

import java.util.List;

public class ShelfListBinding extends MyShelfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView rvList;
    private long mDirtyFlags = -1L;

    static {
        // There are no includes or id-only views: mapBindings finds the root at index 0 and the
        // RecyclerView at index 1 by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ShelfListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ShelfListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvList = (RecyclerView) bindings[1];
        this.rvList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind; 0x1 and 0x2 mark the shelf and the filter item.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 69 takes the shelf and id 135 the filter item. Any other id returns false, and a
        // value of the wrong type fails the cast.
        if (69 == variableId) {
            setShelf((MyShelfView) variable);
        }
        else if (135 == variableId) {
            setShelfItems((MyShelfFilterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setShelf(@Nullable MyShelfView Shelf) {
        this.myShelfEntry = Shelf;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setShelfItems(@Nullable MyShelfFilterItem ShelfItems) {
        this.shelfItem = ShelfItems;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals, so the two values passed below come from the same
        // moment of this pass.
        MyShelfView Shelf = myShelfEntry;
        MyShelfFilterItem ShelfItems = shelfItem;
        List shelfItemsLogItems = null;

        // 0x7 covers the full, shelf and filter bits, so a change to either variable re-reads the
        // log items. With no filter item, the list passed on is null.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (ShelfItems != null) {
                        // read ShelfItems.logItems
                        shelfItemsLogItems = ShelfItems.getLogItems();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The shelf is passed even when only the filter item changed, so the adapter always
            // receives both current values.
            app.binding.adapters.ViewBindingAdapters.setItems(this.rvList, shelfItemsLogItems, Shelf);
        }
    }

}
