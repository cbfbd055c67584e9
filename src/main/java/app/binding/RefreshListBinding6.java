/*
 * Binds a swipe-to-refresh list so that its refresh gesture follows the enabled ObservableBoolean
 * of a RefreshState. That observable is registered as local field 0 and marks bit 1 when it
 * changes. setHeaderState marks bit 4 and invalidateAll sets bit 8. executeBindings reads and
 * clears these bits and applies the result to the superclass's refreshLayout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.commentdetail.view.RefreshPresenter;
import app.commentdetail.view.RefreshState;
import app.binding.adapters.ViewBindingAdapters;

public class RefreshListBinding6 extends RefreshListBinding5 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Puts the view with this id into slot 2, the RecyclerView passed to the superclass.
        viewIdMap.put(2131363862, 2);
    }

    public RefreshListBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        // Field id 0 is a whole-value change; returning true makes the framework schedule a rebind
        // that sees bit 1.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeEnabled((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so the caller knows the variable belongs to another
        // layout.
        if (69 == variableId) {
            this.setItemState((RefreshPresenter)variable);
        } else if (135 == variableId) {
            this.setHeaderState((RefreshState)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItemState(RefreshPresenter itemState) {
        this.mItemState = itemState;
    }

    @Override
    public void setHeaderState(RefreshState headerState) {
        this.mHeaderState = headerState;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RefreshState headerState = this.mHeaderState;
        boolean headerEnabled = false;
        // Mask 13 is bits 1, 4 and 8: the observable, the state or a full rebind.
        // updateRegistration moves slot 0 to the current state's observable and releases any
        // previous one.
        if ((dirtyFlags & 13L) != 0L) {
            ObservableBoolean enabled = headerState != null ? headerState.enabled : null;
            this.updateRegistration(0, enabled);
            boolean enableVal = enabled != null ? enabled.get() : false;
            // The layout is enabled when the observable holds false. For example, enabled.get()
            // returning true gives headerEnabled false. A null state or observable gives true.
            headerEnabled = !enableVal;
        }

        if ((dirtyFlags & 13L) != 0L) {
            ViewBindingAdapters.setEnabledIfSet(this.refreshLayout, headerEnabled);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    private RefreshListBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the single enabled observable. Slots 1 and 2 become
        // the superclass's refresh layout and list.
        super(bindingComponent, root, 1, (SwipeRefreshLayout)bindings[1], (RecyclerView)bindings[2]);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        // refreshLayout was assigned by the superclass from slot 1; here only its marker tag is
        // cleared.
        this.refreshLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
