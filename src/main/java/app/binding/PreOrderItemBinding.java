/*
 * Binds a container layout that nests two copies of one included layout, each in its own
 * FrameLayout, together with a button container. The constructor maps six views and registers both
 * included bindings as children. Lifecycle owner, invalidation and execution are all forwarded to
 * the children, and hasPendingBindings is true if this binding or either child has work.
 * onFieldChange maps each of the three observed slots to one dirty bit. The view model from
 * setVariable is only stored in a field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel;

public class PreOrderItemBinding extends PreOrderItemBinding5 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // There are six slots in all. Slots 1 and 2 each host one include, whose root goes in slot
        // 3 or 4; both use the same layout name and resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            1, new String[] {"recyclerview_item_pre_order"},
            new int[] {3},
            new int[] {2131559360});
        sIncludes.setIncludes(
            2, new String[] {"recyclerview_item_pre_order"},
            new int[] {4},
            new int[] {2131559360});
        sViewsWithIds = new SparseIntArray();
        // Slot 5 is the button container, found by id rather than by tag.
        sViewsWithIds.put(R.id.btnContainer, 5);
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * The frames at slots 1 and 2 are held only so that their tags can be cleared.
     */
    private final FrameLayout mboundView1;
    private final FrameLayout mboundView2;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public PreOrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PreOrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots, one for each case in onFieldChange.
        super(bindingComponent, root, 3
            , (app.binding.AbstractPreOrderItemBinding) bindings[3]
            , (app.binding.AbstractPreOrderItemBinding) bindings[4]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Makes this binding the container of each include, so that rebinds the includes request
        // are driven from here.
        setContainedBinding(this.firstButton);
        setContainedBinding(this.secondButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that LiveData inside the includes is observed with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstButton.setLifecycleOwner(lifecycleOwner);
        this.secondButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 0x1, slot 1 sets 0x2 and slot 2 sets 0x4; invalidateAll uses 0x8.
        // Returning true asks for a rebind; any other slot returns false and the change is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return markFirstItemDirty((app.binding.AbstractPreOrderItemBinding) object, fieldId);
            case 1 :
                return markViewModelDirty((com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel) object, fieldId);
            case 2 :
                return markSecondItemDirty((app.binding.AbstractPreOrderItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean markFirstItemDirty(app.binding.AbstractPreOrderItemBinding object, int fieldId) {
        // Only field id 0 counts; a notification for any other field of the include is ignored.
        if (fieldId != 0) {
            return false;
        }
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
    }
    private boolean markViewModelDirty(com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean markSecondItemDirty(app.binding.AbstractPreOrderItemBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound at this level, so the pass clears the bits and then runs any pending
        // work of the two includes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.firstButton);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.secondButton);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after this binding's own flags, so pending work in either include
        // keeps this binding dirty even when its own flags are zero.
        if (this.firstButton.hasPendingBindings()) {
            return true;
        }
        if (this.secondButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // Children are invalidated before this binding requests its rebind, so the coming pass
        // finds them dirty and executeBindingsOn updates them.
        this.firstButton.invalidateAll();
        this.secondButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((PreOrderItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }
    public void setViewModel(PreOrderItemViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
}
