/*
 * Binds a layout whose root RelativeLayout closes the write-comment box when tapped. Setters store
 * variables on the base class and mark bits in mDirtyFlags; requestRebind later leads to
 * executeBindings, which snapshots and clears those bits under the object lock. Only a full
 * invalidation (bit 0x4) attaches the click listener, and clickItem reads the current view model
 * at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxListener;
import app.comment.ui.SpacerItem;

public class WriteCommentBinding extends PageDetailBaseBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public WriteCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one view slot; with no includes and no id map, bindings[0]
        // holds the root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private WriteCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // This runs after the field initializer, so mDirtyFlags becomes exactly 0x4 and the first
        // rebind attaches the click listener.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 85 and 135 are routed to the typed setters; any other id returns false so
        // the caller knows it was not handled.
        if (85 == variableId) {
            setViewModel((WriteCommentBoxListener) variable);
        }
        else if (135 == variableId) {
            setListener((SpacerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WriteCommentBoxListener ViewModel) {
        this.writeCommentButton = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setListener(@Nullable SpacerItem Listener) {
        // Only stores the value: unlike setViewModel it sets no dirty bit and requests no rebind.
        this.tapRetryView = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 from setViewModel alone causes no view update here; only the invalidation bit
        // reattaches mCallback1.
        if ((dirtyFlags & 0x4L) != 0) {
                this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        WriteCommentBoxListener viewModel = writeCommentButton;

        // A tap before any view model is set does nothing; sourceId is not consulted.
        if (viewModel != null) {
            viewModel.onClose();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
