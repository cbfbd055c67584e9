/*
 * Binds a row holding two copies of one included layout, one inside each frame, and feeds them
 * from two variables: an ImageLoadInfo shared by both and an ItemStateModel whose leftItem and
 * rightItem go to the left and right child bindings. Setters OR a bit into dirtyFlags and request
 * a rebind. executeBindings hands the changed values down to the children and then runs both
 * children's own bindings. Lifecycle owner, pending checks and invalidation are forwarded to both
 * children so the pair stays in step with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.mylistitem.ChatCharacterViewModel;
import app.mylistitem.ImageLoadInfo;
import app.publisher.search.ItemStateModel;

public class DualListItemBinding extends DualButtonBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 and 2 from local fields 0 and 1, 4 for a new ImageLoadInfo, 8 for a new
     * ItemStateModel, 16 for full invalidation; -1 until the constructor's invalidateAll sets 16.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout leftFrame;
    @NonNull
    private final FrameLayout rightFrame;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The frame in slot 1 includes the layout into binding slot 3, and the frame in slot 2
        // includes the same layout into slot 4, so both children are the same binding type.
        sIncludes.setIncludes(1, new String[]{"recyclerview_item_list_a_write"}, new int[]{3}, new int[]{2131559266});
        sIncludes.setIncludes(2, new String[]{"recyclerview_item_list_a_write"}, new int[]{4}, new int[]{2131559266});
        sViewsWithIds = null;
    }

    public DualListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DualListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 hold the child bindings that mapBindings created for the includes; slot 0
        // is the root container.
        super(bindingComponent, root, 2, (LinearLayout) bindings[0], (ShapeImageBinding3) bindings[3],
                (ShapeImageBinding3) bindings[4]);
        this.container.setTag(null);
        // Registers each child as contained in this binding, so their rebind requests run through
        // this one.
        this.setContainedBinding(this.leftButton);
        this.setContainedBinding(this.rightButton);
        this.leftFrame = (FrameLayout) bindings[1];
        this.leftFrame.setTag(null);
        this.rightFrame = (FrameLayout) bindings[2];
        this.rightFrame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * A change under local field 0 with field id 0 sets bit 1 and returns true. No mask in
     * executeBindings includes bit 1, so the effect is a rebind pass in which both children still
     * execute.
     */
    private boolean onChangeItemModel(ShapeImageBinding3 binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Local field 1 counterpart, setting bit 2.
     */
    private boolean onChangeDetailModel(ShapeImageBinding3 binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0 -> result = this.onChangeItemModel((ShapeImageBinding3) object, fieldId);
            case 1 -> result = this.onChangeDetailModel((ShapeImageBinding3) object, fieldId);
            default -> result = false;
        }

        return result;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children receive the same lifecycle owner as the parent.
        this.leftButton.setLifecycleOwner(lifecycleOwner);
        this.rightButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 69 takes an ImageLoadInfo and id 135 an ItemStateModel; any other id returns false,
        // and a value of the wrong type throws ClassCastException on the cast.
        if (69 == variableId) {
            this.setViewModel((ImageLoadInfo) variable);
        } else {
            if (135 != variableId) {
                return false;
            }
            this.setItemModel((ItemStateModel) variable);
        }
        return true;
    }

    public void setViewModel(@Nullable ImageLoadInfo viewModel) {
        // Stored in dataHolder, which executeBindings reads back as the view model.
        this.dataHolder = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ImageLoadInfo viewModel = this.dataHolder;
        ItemStateModel itemModel = this.presenter;
        // bit 4: view model changed, bit 8: item model changed, bit 16: full rebind
        long viewModelDirty = dirty & 20L;
        // Both masks include bit 16, so a full invalidation refreshes both children's inputs.
        long itemModelDirty = dirty & 24L;
        ChatCharacterViewModel leftItem = null;
        ChatCharacterViewModel rightItem = null;
        // Without an item model both children get null items; with one, each side takes its own
        // item.
        if (itemModelDirty != 0L && itemModel != null) {
            rightItem = itemModel.rightItem;
            leftItem = itemModel.leftItem;
        }

        if (viewModelDirty != 0L) {
            // Both children receive the same ImageLoadInfo.
            this.leftButton.setImageLoadInfo(viewModel);
            this.rightButton.setImageLoadInfo(viewModel);
        }

        if (itemModelDirty != 0L) {
            this.leftButton.setImageState(leftItem);
            this.rightButton.setImageState(rightItem);
        }

        // Runs on every pass, after the parent has pushed its values, so each child flushes its
        // own pending changes in the same pass.
        ViewDataBinding.executeBindingsOn(this.leftButton);
        ViewDataBinding.executeBindingsOn(this.rightButton);
    }

    public void setItemModel(@Nullable ItemStateModel itemModel) {
        this.presenter = itemModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }

        // Pending work in either child also counts, so a caller waiting on bindings sees the whole
        // row.
        return this.leftButton.hasPendingBindings() || this.rightButton.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to bit 16 and invalidates both children before requesting one rebind for the
            // row.
            this.dirtyFlags = 16L;
        }

        this.leftButton.invalidateAll();
        this.rightButton.invalidateAll();
        this.requestRebind();
    }
}
