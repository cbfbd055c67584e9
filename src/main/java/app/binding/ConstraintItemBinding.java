/*
 * Attaches one click listener to a frame and, on a tap, tells the current listener object that no
 * tag action applies. No observables are registered, so executeBindings acts only on the
 * full-invalidation bit 0x2 set by invalidateAll. setViewModel stores the listener, marks 0x1 and
 * requests a rebind, and clickItem reads the stored value at tap time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.ui.listener.IndexedClickListener;

public class ConstraintItemBinding extends ArticleLayoutBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four layout ids to their slots 2 to 5 in the array built by mapBindings; slots 0 and 1
     * have no id entry here.
     */
    private static final SparseIntArray sViewsWithIds =  new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_icon, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.preview_icon, 4);
        sViewsWithIds.put(R.id.author_container, 5);
    }

    // views
    private final ConstraintLayout mRootView;
    // listeners
    private final View.OnClickListener mCallback3;
    private long mDirtyFlags = -1L;

    public ConstraintItemBinding(DataBindingComponent bindings, View root) {
        // Six slots: the root, the frame container, and the four id-mapped views.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
    }
    private ConstraintItemBinding(DataBindingComponent bindings, View root, Object[] values) {
        // A local field count of 0 means no observables are ever registered, which is why
        // onFieldChange always returns false.
        super(bindings, root, 0
                , (FrameLayout) values[1]
                , (ConstraintLayout) values[2]
                , (ImageView) values[3]
                , (ImageView) values[5]
                , (ImageView) values[4]
        );
        // Initialize views
        this.frameContainer.setTag(null);
        this.mRootView = (ConstraintLayout)values[0];
        this.mRootView.setTag(null);
        // Set root view
        setRootTag(root);
        // Set listeners
        this.mCallback3 = new IndexedClickListener(this,1);
        // Do complete constructor
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object o) {
        // setter
        boolean functionHandled = false;
        if (69 == localFieldId) {
            setViewModel((app.reader.chapter.TagActionListener) o);
            functionHandled = true;
            return functionHandled;
        }
        return functionHandled;
    }
    public void setViewModel(app.reader.chapter.TagActionListener viewModel) {
        this.dataHolder = viewModel;
        synchronized (this) {
            // Bit 0x1 is never tested in executeBindings; the new listener takes effect through
            // clickItem, which reads dataHolder at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Read flags
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Set binding adapter value on views
        if ((dirtyFlags & 0x2L) != 0L) {
            // Only the 0x2 bit from invalidateAll attaches the listener, so it is set once per
            // full invalidation and not on setViewModel.
            this.frameContainer.setOnClickListener(mCallback3);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits with 0x2 alone.
            mDirtyFlags = 0x2L;
        }

        // Notify if necessary
        this.requestRebind();
    }

    @Override
    public final void clickItem(int position, View view) {
        // A tap before any listener is set is dropped.
        app.reader.chapter.TagActionListener viewModel = this.dataHolder;
        if (viewModel != null) {
            viewModel.onTagAction(app.reader.chapter.TagAction.NO_ACTION);
        }
    }
}
