/*
 * Binds a list dialog layout to a ListDialogViewModel. The layout holds a placeholder area, a
 * constraint layout and a RecyclerView. No observables are registered. The only binding attaches a
 * click listener to the placeholder, and a tap asks the view model to refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.IndexedClickListener;
import app.ui.listdialog.ListDialogViewModel;

public class ReaderMessageBinding extends ListFragmentBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludedBindings;

    private static final SparseIntArray sViewIds;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a new view model and bit 2 comes from invalidateAll; executeBindings tests only
     * bit 2.
     */
    private long mDirtyFlags = -1L;

    public ReaderMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedBindings, sViewIds));
    }

    /**
     * The local field count is 0, so no observable changes arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only variable id 135 is accepted; it sets the view model.
     */
    @Override
    public boolean setVariable(int var, Object obj) {
        if (135 != var) {
            return false;
        }
        setMessage((ListDialogViewModel) obj);
        return true;
    }

    /**
     * clickItem reads the model directly at tap time, so a new model takes effect for clicks
     * without waiting for a rebind.
     */
    public void setMessage(ListDialogViewModel listDialogViewModel) {
        this.viewModel = listDialogViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take the pending dirty bits and clear them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll, so the listener is attached on the first pass after
        // construction.
        if ((dirtyFlags & 2) != 0) {
            this.placeholder.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the root, 1 the placeholder area, and 2 and 3 come from sViewIds. The 0 passed to
     * super reserves no observable slots.
     */
    private ReaderMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (RecyclerView) bindings[3], (RelativeLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.placeholder.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * There is a single listener, so the index is ignored. Nothing happens when no view model has
     * been set.
     */
    @Override
    public final void clickItem(int index, View view) {
        ListDialogViewModel dialogViewModel = viewModel;
        if (dialogViewModel != null) {
            dialogViewModel.requestRefresh();
        }
    }

    static {
        // Maps two view ids to slots 2 and 3, which the constructor reads as the ConstraintLayout
        // and the RecyclerView.
        sIncludedBindings = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362416, 2);
        sViewIds.put(2131363862, 3);
    }
}
