/*
 * Binds a description item to an empty-state row whose only content is an included description
 * layout. setViewModel stores the item and marks it dirty, and executeBindings later copies its
 * description into the included binding's text and flushes that child in the same pass.
 * Invalidation, the pending-bindings check and the lifecycle owner are all passed on to the child,
 * so parent and child stay in step.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.model3.DescriptionItem;

public class EmptyStateBinding4 extends ListItemBinding10  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside view 0 and lands in slot 1 of the bindings array, which the
        // private constructor casts to TextFieldBinding.
        sIncludes.setIncludes(0, new String[] {"empty_view_description"}, new int[] {1}, new int[] {R.layout.empty_view_description});
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mboundView0;
    private final TextFieldBinding listItemEmptyDescription;
    // one bit per binding that still has to be re-evaluated
    private long mDirtyFlags = -1L;

    // variable setters
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 135 is accepted; any other id returns false so the caller knows
            // this binding ignored it.
            if (135 == variableId) {
                this.setViewModel((DescriptionItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    public void setViewModel(DescriptionItem ViewModel) {
        this.listItemModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // update methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDescription = null;
        DescriptionItem viewModel = listItemModel;

        // Mask 0x3 covers both the setViewModel bit 0x1 and the invalidateAll bit 0x2, so either
        // path re-reads the description; with a null item the child text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.description
                viewModelDescription = viewModel.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.listItemEmptyDescription.setText(viewModelDescription);
        }
        // Runs the included binding's own pending work now, so its text change is applied in the
        // same pass as the parent.
        ViewDataBinding.executeBindingsOn(listItemEmptyDescription);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (listItemEmptyDescription.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone is enough because the 0x3 mask in
                // executeBindings treats it as a full refresh.
                mDirtyFlags = 0x2L;
        }
        listItemEmptyDescription.invalidateAll();
        requestRebind();
    }

    // Listener updates
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listItemEmptyDescription.setLifecycleOwner(lifecycleOwner);
    }
    private EmptyStateBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.listItemEmptyDescription = (TextFieldBinding) bindings[1];
        setContainedBinding(this.listItemEmptyDescription);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first rebind sees the child binding and the root tag already in
        // place.
        invalidateAll();
    }

    public EmptyStateBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
}
