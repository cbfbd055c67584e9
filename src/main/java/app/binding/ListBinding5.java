/*
 * Concrete binding that feeds a RecyclerView from an ItemGroup: executeBindings reads the group's
 * observable item list and passes it, with an untyped view model object, to
 * ViewBindingAdapters.setItems. Each setter and the observable raise their own dirty bit and
 * request a rebind; the pass snapshots and clears the bits, re-registers a listener on the current
 * list field and reapplies the list, so a later set on that field re-runs the pass without a new
 * setItem call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.adapters.ViewBindingAdapters;
import app.model3.ListItem2;
import app.utils.ItemGroup;

public class ListBinding5 extends RecyclerBinding8 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;

    public ListBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, for the observable list registered in executeBindings under
        // id 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit; with mask 0xf below it forces the list to be read and
            // applied even if no setter has run.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableField<List<ListItem2>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(ObservableField<List<ListItem2>> Items, int fieldId) {
        // Only field id 0, a change of the whole observable value, marks the list dirty; other ids
        // return false and request nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 69 and 135 route to the two setters; any other id is reported as not handled.
        if (69 == variableId) {
            setViewModel((Object) variable);
        }
        else if (135 == variableId) {
            setItem((ItemGroup) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(Object ViewModel) {
        this.payload = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(ItemGroup Item) {
        this.adapterState = Item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bits are 0x1 list field changed, 0x2 view model, 0x4 item group, 0x8 full rebind, and
        // both steps share mask 0xf. Example: setItem(group) sets 0x4, 0x4 & 0xf is nonzero, so
        // the group's list is fetched and re-sent.
        Object viewModel = this.payload;
        RecyclerView recyclerView = this.recyclerView;
        List<ListItem2> itemsGet = null;
        ItemGroup item = this.adapterState;
        ObservableField<List<ListItem2>> itemItems = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if (item != null) {
                    // read item.items
                    itemItems = item.getItems();
                }
            // Called even when itemItems is null, which drops any listener left on a previous
            // group's list.
            updateRegistration(0, itemItems);


                if (itemItems != null) {
                    // read item.items.get()
                    itemsGet = itemItems.get();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // itemsGet is null when the group or its list field is null, and that null is passed
            // on as is.
            ViewBindingAdapters.setItems(recyclerView, itemsGet, viewModel);
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
}
