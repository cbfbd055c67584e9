/*
 * Binds a swipe-refresh list. A SwipePresenter supplied through setViewState exposes an
 * ObservableField holding a StoreListAdapter, which executeBindings installs on recyclerView
 * through ViewBindingAdapters.setAdapterWithOffset. The field is observed as local field 0, so
 * when the adapter inside it is replaced, bit 1 is set and the next pass installs the new one
 * without a new presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapters.ViewBindingAdapters;
import app.store.home.StoreListAdapter;
import app.store.home2.ArticleHomeView;
import swipe.SwipePresenter;

public class SwipeRefreshBindingImpl extends SwipeListBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits: 1 is the adapter field, 4 the view state, and 8 a full rebind; the mask 13 is
     * their union.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        // Only the SwipeRefreshLayout at slot 2 is found by id; slots 0 and 1 come from binding
        // tags.
        sViewsWithIds.put(2131363781, 2);
    }

    public SwipeRefreshBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SwipeRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field. Slot 2 is passed as the SwipeRefreshLayout and slot 1
        // as the RecyclerView.
        super(bindingComponent, root, 1, (SwipeRefreshLayout) bindings[2], (RecyclerView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 on the adapter field sets bit 1; other ids return false.
     */
    private boolean onChangeData(ObservableField<StoreListAdapter> storeListAdapterObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 69 goes to setSettings and 135 to setViewState; any other id returns false.
        if (69 == variableId) {
            setSettings((ArticleHomeView) variable);
        } else if (135 == variableId) {
            setViewState((SwipePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSettings(ArticleHomeView settings) {
        this.mRefreshViewModel = settings;
    }

    public void setViewState(SwipePresenter viewState) {
        this.mSwipePresenter = viewState;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        SwipePresenter viewState;
        ObservableField<StoreListAdapter> data;
        StoreListAdapter storeListAdapter;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under the lock keeps a change marked during this pass for the
            // next pass.
            this.mDirtyFlags = 0;
        }
        storeListAdapter = null;
        viewState = this.mSwipePresenter;
        // With a null view state, data is null, updateRegistration drops any earlier field, and a
        // null adapter is passed below.
        if ((dirtyFlags & 13) != 0) {
            if (viewState != null) {
                data = viewState.getAdapter();
            } else {
                data = null;
            }
            updateRegistration(0, data);
            if (data != null) {
                storeListAdapter = data.get();
            }
        }
        // Uses the same mask as above, so the adapter is set whenever it was recomputed;
        // storeListAdapter stays null when the field holds nothing.
        if ((dirtyFlags & 13) != 0) {
            ViewBindingAdapters.setAdapterWithOffset(this.recyclerView, storeListAdapter);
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
            // Bit 8 alone is enough because the mask 13 includes it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }
}
