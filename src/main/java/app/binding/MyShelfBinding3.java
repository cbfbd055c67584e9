/*
 * Concrete data binding for a shelf layout that embeds the recyclerview_item_myshelf_article
 * layout twice and has no data variables of its own. The static tables tell mapBindings which
 * included layouts sit inside which FrameLayouts and where linearContainer lands in the binds
 * array, and the private constructor unpacks that array. executeBindings only clears the dirty
 * flags and runs the two included bindings, so every real view update happens inside them.
 * Lifecycle owner, invalidation and pending-binding checks are all passed on to both children.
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

import com.dorvoza.readawrite.R;

public class MyShelfBinding3 extends DualIconLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray viewIdsByIndex;
    @NonNull
    private final FrameLayout firstContainer;
    @NonNull
    private final FrameLayout secondContainer;
    @NonNull
    private final FrameLayout thirdContainer;
    // Bit flags of pending changes; 4 requests a full rebind.
    private long mDirtyFlags;

    static {
        // The include inside the view at index 1 is stored at slot 3, and the next line stores the
        // include inside index 2 at slot 4; the constructor passes slots 3 and 4 to the superclass
        // in that order.
        includedLayouts.setIncludes(1, new String[]{"recyclerview_item_myshelf_article"}, new int[]{3}, new int[]{R.layout.recyclerview_item_myshelf_article});
        includedLayouts.setIncludes(2, new String[]{"recyclerview_item_myshelf_article"}, new int[]{4}, new int[]{R.layout.recyclerview_item_myshelf_article});
        viewIdsByIndex = new SparseIntArray();
        // linearContainer has no binding tag, so it is found by its id and stored at slot 5.
        viewIdsByIndex.put(R.id.linearContainer, 5);
    }

    public MyShelfBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsByIndex));
    }

    /**
     * This handles observable slot 1; only a whole-object change (id 0) sets bit 2 and reports the
     * change as handled, and any other property id returns false.
     */
    private boolean onChangeSecondItem(ShelfItemBinding item, int itemId) {
        if (itemId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstItem(ShelfItemBinding item, int itemId) {
        if (itemId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int valueId, Object object, int youngestId) {
        switch (valueId) {
            case 0:return onChangeFirstItem((ShelfItemBinding) object, youngestId);
            case 1:return onChangeSecondItem((ShelfItemBinding) object, youngestId);
            default:return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.leftIcon.setLifecycleOwner(lifecycleOwner);
        this.rightIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int valueId, @Nullable Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the children run, so a change arriving during their pass sets
        // new bits for a later pass.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.leftIcon);
        ViewDataBinding.executeBindingsOn(this.rightIcon);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if(this.leftIcon.hasPendingBindings()){
           return true;
        }
        if(this.rightIcon.hasPendingBindings()){
           return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit; both children are invalidated as well before a rebind is
            // requested.
            this.mDirtyFlags = 4;
        }
        this.leftIcon.invalidateAll();
        this.rightIcon.invalidateAll();
        requestRebind();
    }

    private MyShelfBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] binds) {
        // There are two observable slots; binds[3] and binds[4] are the included
        // ShelfItemBindings, and binds[5] is the LinearLayout.
        super(bindingComponent, root, 2, (ShelfItemBinding) binds[3],(ShelfItemBinding) binds[4],(LinearLayout) binds[5]);
        // -1 marks every bit until invalidateAll, at the end of this constructor, sets the flags
        // to 4.
        this.mDirtyFlags = -1;
        // Registers both included bindings as children of this binding.
        setContainedBinding(this.leftIcon);
        setContainedBinding(this.rightIcon);
        this.firstContainer = (FrameLayout) binds[0];
        // Clears the tag that the layout placed on each container view.
        this.firstContainer.setTag(null);
        this.secondContainer = (FrameLayout) binds[1];
        this.secondContainer.setTag(null);
        this.thirdContainer = (FrameLayout) binds[2];
        this.thirdContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
