/*
 * Binds a RecyclerView root to two variables: an arbitrary value under id 69 and an ItemGroup of
 * pending data under id 135. Each setter stores its variable, sets its flag and requests a rebind.
 * executeBindings then passes the group's items and the value together to
 * ImageBindingAdapter.setItemsWithOwner. No observables are registered, so only the setters and
 * invalidateAll start a new pass.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model3.ItemGroup;

public class ChatNovelListBinding extends PendingValueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RecyclerView recyclerView;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChatNovelListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one mapped slot, and it is the root view itself, the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ChatNovelListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no included bindings, so only this binding's own flags count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids match the ones the message row binding uses. Passing anything other than an
        // ItemGroup under 135 throws ClassCastException.
        boolean variableSet = true;
        if (69 == variableId) {
            setValue((java.lang.Object) variable);
        }
        else if (135 == variableId) {
            setPendingData((ItemGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered here and this method
        // always returns false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void setValue(@Nullable java.lang.Object Value) {
        this.value = Value;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setPendingData(@Nullable ItemGroup PendingData) {
        this.pendingData = PendingData;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so a setter that races with this pass
        // triggers another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object value = this.value;
        List pendingDataItems = null;
        ItemGroup pendingData = this.pendingData;


        // Mask 0x7 covers all three flags, so any change re-reads the items. A null pendingData
        // leaves the list null, and the null list is still handed to the adapter.
        if ((dirtyFlags & 0x7L) != 0) {


                if (pendingData != null) {
                    // read pendingData.items
                    pendingDataItems = pendingData.getItems();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value goes with the list on every rebind, even when only one of the two changed.
            ImageBindingAdapter.setItemsWithOwner(this.recyclerView, pendingDataItems, value);
        }
    }
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): pendingData
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
