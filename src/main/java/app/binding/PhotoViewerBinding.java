/*
 * Concrete binding that shows a MangaImageItem in a PhotoView and toggles a ProgressBar from the
 * item's selected value. It uses the same dirty-bit scheme as other generated bindings: setItem
 * sets 0x2, invalidateAll sets 0x4, and executeBindings snapshots and clears the bits under the
 * lock, then updates both views when either bit is set. The handler given to setHandler is only
 * stored.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.ViewAdapters;
import app.items.CartoonAdapterItemKt;
import app.items.MangaImageItem;
import app.callback.ItemClickListener;
import com.dorvoza.readawrite.ui.view.photoview.PhotoView;

public class PhotoViewerBinding extends PhotoViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    private final ProgressBar progressBar;
    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1;

    public PhotoViewerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * mapBindings found three views; slot 2 goes to the superclass as photoView and slots 0 and 1
     * are kept here.
     */
    private PhotoViewerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PhotoView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.photoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, since 0x4 is inside the 0x6 mask that
                // executeBindings checks.
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Ids other than 69 and 135 return false, so the variable is left for another binding.
        if (69 == variableId) {
            setHandler((ItemClickListener) variable);
        }
        else if (135 == variableId) {
            setItem((MangaImageItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(final ItemClickListener Handler) {
        // No dirty bit or rebind: the handler has no effect on what executeBindings draws.
        this.viewModel = Handler;
    }

    public void setItem(final MangaImageItem Item) {
        this.itemModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        // Marks variable 135 as changed and schedules executeBindings to run.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable field is watched and this never reports a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final MangaImageItem item = this.itemModel;

        // Stays false for a null item, which hides the progress bar.
        boolean itemLoading = false;

        if ((dirtyFlags & 0x6L) != 0) {
                    if (item != null) {
                        // Read only when a rebind runs; a later change to this value alone does
                        // not redraw the bar.
                        itemLoading = item.getSelected().get();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.progressBar, itemLoading);
            // The item is passed even when null, so loadCartoonInto must handle that case.
            CartoonAdapterItemKt.loadCartoonInto(this.photoView, item);
        }
    }
}
