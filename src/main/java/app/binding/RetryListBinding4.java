/*
 * Binds a swipe-to-refresh list layout on top of SwipeListBaseBinding. It maps nine view slots,
 * one of them an included retry layout whose binding it keeps in step for invalidation, pending
 * state and lifecycle owner. Its two variables, a ListAdapterHolder and a DetailPresenter, are
 * stored in base-class fields but drive no view here. executeBindings only clears the flags and
 * flushes the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model3.DetailPresenter;
import com.dorvoza.readawrite.ui.ListAdapterHolder;

public class RetryListBinding4 extends SwipeListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts emptyBindings;

    // views
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    private static final SparseIntArray viewIdMap;
    static {
        // Slot 1 is the container of the included layout and slot 2 its binding, which the
        // constructor casts to TapToRetryBinding.
        emptyBindings = new ViewDataBinding.IncludedLayouts(9);
        emptyBindings.setIncludes(1,  new String[] {"reader_view"},
                new int[] { 2 },
                new int[] { com.dorvoza.readawrite.R.layout.reader_view });
        // Six views without binding tags are found by resource ID into slots 3 through 8.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363781, 3);
        viewIdMap.put(2131363871, 4);
        viewIdMap.put(2131361799, 5);
        viewIdMap.put(2131364180, 6);
        viewIdMap.put(2131364210, 7);
        viewIdMap.put(2131363579, 8);
    }

    public RetryListBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 9, emptyBindings, viewIdMap));
    }
    private RetryListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up equals the two local field IDs onFieldChange handles. The casts must
        // follow the base constructor's parameter order.
        super(bindingComponent, root, 2
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[8]
                , (SwipeRefreshLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (TapToRetryBinding) bindings[2]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.statusView);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 marks the full invalidation, while bits 0x1 and 0x2 come only from
            // onFieldChange.
            mDirtyFlags = 8;
        }
        this.statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
    if (85 == variableId) {
            setUserViewModel((ListAdapterHolder) variable);
        }
        else if (135 == variableId) {
            setRetryModel((DetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Both setters assign a field only. They set no dirty bit and call no requestRebind, and
     * executeBindings reads neither field, so setting them redraws nothing.
     */
    public void setUserViewModel(ListAdapterHolder UserViewModel) {
        this.mAdapterHolder = UserViewModel;
    }
    public void setRetryModel(DetailPresenter RetryModel) {
        this.mListViewModel = RetryModel;
    }

    @Override
    protected void executeBindings() {
        // All pending bits are dropped whatever set them, since no view of this layout is computed
        // from them. The included binding still rebinds through executeBindingsOn.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(statusView);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRetryBindingChanged((TapToRetryBinding) object, fieldId);
            case 1 :
                return onDataChanged((DetailPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets a bit and returns true, which makes the base class schedule a rebind.
     * Other IDs return false.
     */
    private boolean onRetryBindingChanged(TapToRetryBinding RetryBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDataChanged(DetailPresenter Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this one.
        statusView.setLifecycleOwner(lifecycleOwner);
    }
}
