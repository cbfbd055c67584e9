/*
 * Binds a LinearLayout holding a HorizontalRecyclerView to an ArticleListHolder model and a
 * ReaderDetailView listener. setVariable routes ids 69 and 135 to the two setters, and each setter
 * stores into an inherited field, sets a dirty bit and requests a rebind. executeBindings then
 * reads the holder's observable items field, registers for changes to it in local slot 0, and
 * hands the current list plus the listener to ViewBindingAdapters.setItems on the recycler. When
 * that observed field changes, onChangeItems sets its own bit, so the next pass repeats the same
 * steps.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import java.util.List;

import app.article.list2.ArticleListHolder;
import common.CommonBindingAdapters;
import app.model3.ListItem2;
import app.coin.ui.ReaderDetailView;

public class HorizontalListBinding9 extends HorizontalListBinding8 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * Bits: 0x1 means the items field changed, 0x2 the listener was set, 0x4 the item model was
     * set and 0x8 a full invalidate. Starting at -1 forces a first bind.
     */
    private long mDirtyFlags = -1L;

    public HorizontalListBinding9(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HorizontalListBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (HorizontalRecyclerView) bindings[1]
            );
        this.container.setTag(null);
        this.horizontalList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((ObservableField<List<ListItem2>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(ObservableField<List<ListItem2>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns that this layout does not declare that
        // variable.
        if (69 == variableId) {
            setListener((ReaderDetailView) variable);
        }
        else if (135 == variableId) {
            setItemModel((ArticleListHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener goes into the inherited sectionBinding field, which executeBindings later reads
     * as the listener.
     */
    public void setListener(@Nullable ReaderDetailView Listener) {
        this.sectionBinding = Listener;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItemModel(@Nullable ArticleListHolder ItemModel) {
        this.sectionViewModel = ItemModel;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks the binding again for a later pass instead of losing its change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // read itemHandler
            ArticleListHolder itemHandler = this.sectionViewModel;
            // read itemHandler.items
            ObservableField<List<ListItem2>> itemHandlerItems = null;
            // read listener
            ReaderDetailView listener = this.sectionBinding;
            // read itemHandler.items.get()
            java.util.List<ListItem2> itemHandlerItemsGet = null;

        // Mask 0xf covers all four bits, so any change re-reads the items and calls setItems
        // again. For example, a new listener alone (0x2) still re-sends the list.
        if ((dirtyFlags & 0xfL) != 0) {



                if (itemHandler != null) {
                    // read itemHandler.items
                    itemHandlerItems = itemHandler.getItems();
                }
                // Registering in slot 0 moves observation to the current items field. When the
                // holder or its items field is null, null is registered and the list passed on is
                // null.
                updateRegistration(0, itemHandlerItems);


                if (itemHandlerItems != null) {
                    // read itemHandler.items.get()
                    itemHandlerItemsGet = itemHandlerItems.get();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
                app.binding.adapters.ViewBindingAdapters.setItems(this.horizontalList, itemHandlerItemsGet, listener);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
