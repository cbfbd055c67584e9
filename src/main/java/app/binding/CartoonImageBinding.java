/*
 * Binds one cartoon image row whose only view is a CartoonImageRecyclerViewChild, taken from the
 * first mapped slot. Two variables can be handed in through setVariable and are kept in inherited
 * fields, but executeBindings only clears the dirty flags and pushes nothing to the view. A single
 * long of flags tracks whether a rebind is pending: invalidateAll sets it, executeBindings zeroes
 * it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import app.items.ImageDownloadItem;

import com.dorvoza.readawrite.ui.reader.chapter.CartoonImageRecyclerViewChild;

public class CartoonImageBinding extends CartoonImageItemBinding {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = null;

    // Non-zero while bindings still need to be executed
    private long mDirtyFlags;

    public CartoonImageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array from the root, and slot 0 becomes the recycler view
        // handed to the parent constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    private CartoonImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CartoonImageRecyclerViewChild) bindings[0]
            );
        // The -1 is replaced by invalidateAll three lines below, which leaves only bit 0x4 set.
        this.mDirtyFlags = -1L;
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 69 and 135 are accepted and return true; any other id returns false. A value of
        // the wrong type throws ClassCastException at the cast.
        if (69 == variableId) {
            setCartoonViewModel((ItemClickListener) variable);
        }
        else if (135 == variableId) {
            setCartoonItemViewModel((ImageDownloadItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the listener in the inherited field; no dirty bit is set and no rebind is
     * requested.
     */
    public void setCartoonViewModel(ItemClickListener CartoonViewModel) {
        this.viewModel = CartoonViewModel;
    }

    public void setCartoonItemViewModel(ImageDownloadItem CartoonItemViewModel) {
        this.adapterHelper = CartoonItemViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
