/*
 * Binds a list layout holding an included layout, a recycler view and a text view, and keeps the
 * include in step with this binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to the included binding, so it is refreshed in the same pass. The
 * two variable setters only store their values: they set no dirty bit, request no pass, and
 * executeBindings writes nothing from them. Changes reported on local fields 0 and 1 set dirty
 * bits that lead to a pass, which again only runs the include.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.ListAdapterHolder;
import app.model3.DetailPresenter;

public class LoadingListBinding extends RecyclerTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total; the root in slot 0 includes one layout whose binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"loading_indicator"},
                new int[] {1},
                new int[] {2131558889});
        sViewsWithIds = new SparseIntArray();
        // Views with these two ids fill slots 2 and 3, which the constructor casts to TextView and
        // RecyclerView.
        sViewsWithIds.put(2131364210, 2);
        sViewsWithIds.put(2131363871, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public LoadingListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, the ids 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
            , (LoadingProgressBinding2) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        // Links the included binding to this one, so its rebind requests are served by this
        // binding's pass.
        setContainedBinding(this.toolbarInclude);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the constant bit 0x8 and invalidates the include as well, so both are
                // refreshed in one pass.
                mDirtyFlags = 0x8L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include counts even when this binding's own flags are clear.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 85 and 135 are the accepted ids; any other id returns false.
            if (85 == variableId) {
                setPageState((ListAdapterHolder) variable);
            }
            else if (135 == variableId) {
                setItems((DetailPresenter) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageState(@Nullable ListAdapterHolder PageState) {
        // Only stores the value, with no dirty bit or rebind request, so nothing happens until
        // another change triggers a pass.
        this.mViewModel = PageState;
    }
    public void setItems(@Nullable DetailPresenter Items) {
        this.mPresenter = Items;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any lifecycle-aware observation inside it follows
        // this binding.
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingStateChanged((LoadingProgressBinding2) object, fieldId);
            case 1 :
                return onItemsChanged((DetailPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingStateChanged(LoadingProgressBinding2 AndroidxDatabindingViewDataBindingSafeUnboxSpinner, int fieldId) {
        // Field id 0 is a whole-object change; other field ids are ignored and return false, so
        // they schedule no pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemsChanged(DetailPresenter PresenterFahrwasser, int fieldId) {
        // Sets bit 0x2 for a change on local field 1; like 0x1, it is only cleared by
        // executeBindings, not tested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings right away within this pass.
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): spinner
        flag 1 (0x2L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
