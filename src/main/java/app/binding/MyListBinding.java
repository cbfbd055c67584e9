/*
 * Binds a frame that includes a filter layout and forwards the MyListViewModel set through
 * setViewModel to the included ListButtonBinding, which updates the included views. The parent
 * keeps its own dirty bits: 0x1 for a new view model and 0x4 for a full invalidation. Every
 * executeBindings call also flushes the child's pending bindings. Invalidation, pending-binding
 * checks and the lifecycle owner are passed down to the child, so parent and child stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.mylist.ListFilterItem;
import com.dorvoza.readawrite.ui.myreading.mylist.MyListViewModel;

public class MyListBinding extends MyReadingListBinding {

    /**
     * Sized for the two binding slots. The layout included under the tag my_list_filter lands in
     * slot 1, below the root in slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"my_list_filter"}, new int[]{1}, new int[]{2131558955});
        sViewsWithIds = null;
    }

    private final FrameLayout rootFrame;
    private final ListButtonBinding myListFilter;

    private long dirtyFlags = -1;

    public MyListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MyListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange never has a case to handle.
        super(bindingComponent, root, 0);
        myListFilter = (ListButtonBinding) bindings[1];
        // Registering the child as contained routes a rebind requested by the child through this
        // binding.
        this.setContainedBinding(this.myListFilter);
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            this.setViewModel((MyListViewModel) variable);
        }
        else if (135 == variableId) {
            this.setCallback((ListFilterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MyListViewModel ViewModel) {
        // Stored in the inherited listAdapter field. Bit 0x1 makes the next executeBindings pass
        // it to the child.
        this.listAdapter = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setCallback(@Nullable ListFilterItem Callback) {
        this.listViewModel = Callback;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so both observe with one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        myListFilter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // param not used: listViewModel
        MyListViewModel ViewModel = listAdapter;
        // 0x5 combines 0x1 (new view model) and 0x4 (full invalidation), so the child also
        // receives the view model on the first bind.
        if ((dirtyFlags & 0x5L) != 0) {
            this.myListFilter.setViewModel(ViewModel);
        }
        // Runs on every pass, even with no parent bit set, so work the child queued itself is done
        // in the same pass as the parent's.
        ViewDataBinding.executeBindingsOn(this.myListFilter);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: any pending 0x1 is replaced, but 0x4 alone still
                // passes the 0x5 mask.
                dirtyFlags = 0x4;
        }
        // The child is invalidated too, so a full rebind of the parent also refreshes everything
        // in the included layout.
        myListFilter.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the parent, since the parent's
        // executeBindings is what flushes it.
        if (myListFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
