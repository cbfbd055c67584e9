/*
 * Binds a swipe-to-refresh list, with an included empty-state layout, to two handlers. An
 * AuthorInfoItem supplies an EmptyStateViewModel and an observable item list. An EditMyFollowView
 * is passed to the list adapter and the refresh callback. Three observables sit in slots 0 to 2
 * (title, empty-state model, items), and their callbacks and the two setters set bits that
 * executeBindings takes under the lock and tests against masks. The included binding gets icon,
 * alpha and label values and is visible only when the list is empty. It is executed, invalidated,
 * checked for pending work and given the lifecycle owner along with this binding.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

import java.util.List;

import app.binding.adapters.EmptyStateViewModel;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.ListItem2;
import app.myfollow.AuthorInfoItem;
import app.myfollow.EditMyFollowView;

public class RefreshListBinding2 extends SwipeListBinding4 {

    /**
     * Binding of the included empty layout. It is built by mapBindings from the includes table,
     * not by this class.
     */
    private final IconTextBinding3 emptyLayoutBinding;
    private final RelativeLayout headerLayout;
    private final RelativeLayout listLayout;

    private static final ViewDataBinding.IncludedLayouts includes;
    static {
        // Five slots, matching mapBindings below. The empty layout is included inside the view at
        // slot 2 (listLayout), and its binding is stored in slot 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(2
            , new String[] {"empty_layout"}
            , new int[] {4}
            , new int[] {R.layout.empty_layout});
    }
    private static final SparseIntArray viewIdsMap = null;

    /**
     * Bits: 0x1 title field, 0x2 empty-state model, 0x4 items field, 0x8 item handler replaced,
     * 0x10 state handler replaced, 0x20 full rebind.
     */
    private long dirtyFlags = -1L;
    public RefreshListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdsMap));
    }

    /**
     * Slot 1. fieldId 0 is the whole-object change. Setting 0x2 refreshes the label, icon and
     * alpha values.
     */
    private boolean onLoadingStateChanged(EmptyStateViewModel emptyViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2. Setting 0x4 rereads the list, its emptiness and the adapter items.
     */
    private boolean onItemsChanged(androidx.databinding.ObservableField<List<ListItem2>> itemsObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0. Setting 0x1 only refreshes the empty layout's label (mask 0x33).
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<String> titleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the slots passed to updateRegistration: 0 title, 1 empty-state model, 2
        // items.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<String>)object, fieldId);
            case 1 :
                return onLoadingStateChanged((EmptyStateViewModel)object, fieldId);
            case 2 :
                return onItemsChanged((androidx.databinding.ObservableField<List<ListItem2>>)object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included binding observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 69 sets the item handler and id 135 the state handler. A wrong type fails the cast,
        // and other ids return false.
        switch(variableId) {
            case 69 :
                setItemHandler((EditMyFollowView) variable);
                return true;
            case 135 :
                setStateHandler((AuthorInfoItem) variable);
                return true;
        }
        return false;
    }

    public void setItemHandler(EditMyFollowView itemHandler) {
        this.secondAdapterModel = itemHandler;
        synchronized(this) {
            // Bit 0x8 is in masks 0x3c and 0x28, so a new handler reaches the list adapter and the
            // refresh callback.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setStateHandler(AuthorInfoItem stateHandler) {
        this.firstAdapterModel = stateHandler;
        synchronized(this) {
            // Bit 0x10 is in every data mask, so a new state handler rereads all of its values.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared in one locked step, keeping later bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Declare all variables first
        AuthorInfoItem state = this.firstAdapterModel;
        EditMyFollowView item = this.secondAdapterModel;
        androidx.databinding.ObservableField<List<ListItem2>> items = null;
        List<ListItem2> itemList = null;
        String title$value = null;
        androidx.databinding.ObservableField<String> title = null;
        boolean isItemsEmptyValue = false;
        EmptyStateViewModel emptyViewModel = null;
        Drawable emptyViewModelIcon = null;
        float emptyViewModelEndAlpha = 0;
        float emptyViewModelStartAlpha = 0;
        // Get values only if needed
        if ((dirtyFlags & 0x3fL) != 0) {
            // Update live data references and get values
            if ((dirtyFlags & 0x33L) != 0) {
                emptyViewModel = state != null ? state.getHeaderItem() : null;
                updateRegistration(1, emptyViewModel);
                title = emptyViewModel != null ? emptyViewModel.getMessage() : null;
                updateRegistration(0, title);
                title$value = title != null ? title.get() : null;
                // 0x32 leaves out the title bit, so a title-only change keeps the icon and alpha
                // values. With a null model they stay null and 0.
                if (((dirtyFlags & 0x32L) != 0) && emptyViewModel != null) {
                    emptyViewModelIcon = emptyViewModel.getIcon();
                    emptyViewModelEndAlpha = emptyViewModel.getWidth();
                    emptyViewModelStartAlpha = emptyViewModel.getHeight();
                }
            }
            // 0x3c also includes the item-handler bit (0x8), because setItems below needs the list
            // together with the handler.
            if ((dirtyFlags & 0x3cL) != 0) {
                items = state != null ? state.getItems() : null;
                updateRegistration(2, items);
                itemList = items != null ? items.get() : null;
                // 0x34 excludes 0x8, so a handler-only change does not recompute emptiness.
                // Example: a list of 3 gives false, and a null list counts as size 0, giving true.
                if ((dirtyFlags & 0x34L) != 0) {
                    // A missing list counts as empty
                    isItemsEmptyValue = (itemList != null ? itemList.size() : 0) == 0;
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            emptyLayoutBinding.setIcon(emptyViewModelIcon);
            emptyLayoutBinding.setEndAlpha(emptyViewModelEndAlpha);
            emptyLayoutBinding.setStartAlpha(emptyViewModelStartAlpha);
        }
        // Title binding
        if ((dirtyFlags & 0x33L) != 0) {
            // The label is null when the state, the empty-state model or its message is missing.
            emptyLayoutBinding.setLabel(title$value);
        }
        // Apply view bindings based on type
        if ((dirtyFlags & 0x34L) != 0) {
            // Uses the same 0x34 mask as the emptiness computation, so visibility is applied only
            // in a pass where it was recomputed.
            ViewBindingAdapters.setVisibleIfTrue(this.emptyLayoutBinding.getRoot(), isItemsEmptyValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // 0x28: the refresh callback is rebound only when the item handler changes or on a
            // full rebind.
            ImageBindingAdapter.setOnRefreshCallback(this.refreshLayout, item);
        }
        // A null list or a null handler is passed as is.
        if ((dirtyFlags & 0x3cL) != 0) {
            // Passes the item handler along with the list to setItems.
            ViewBindingAdapters.setItems(this.recyclerView, itemList, item);
        }
        // Child binding.
        ViewDataBinding.executeBindingsOn(emptyLayoutBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included binding counts as pending for this one.
        if (emptyLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20, which matches every mask in executeBindings.
                dirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so its own views refresh on the next pass.
        emptyLayoutBinding.invalidateAll();
        requestRebind();
    }

    private RefreshListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots: title, empty-state model and items.
        super(bindingComponent, root, 3
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.listLayout = (android.widget.RelativeLayout) bindings[2];
        this.listLayout.setTag(null);
        this.emptyLayoutBinding = (IconTextBinding3) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.emptyLayoutBinding);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Runs after the child binding and all views are assigned, since both invalidateAll and
        // the rebind use them.
        invalidateAll();
    }
}
