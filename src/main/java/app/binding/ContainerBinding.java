/*
 * Serves a layout whose only view is a LinearLayout root and which binds no data. setVariable
 * stores variable 69 in the inherited tag field and variable 135 in the inherited model field.
 * Neither setter sets a dirty bit or requests a rebind. executeBindings only clears the flags, so
 * a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.campaign.ViewModel;

public class ContainerBinding extends BaseModelBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRoot;

    private long mDirtyFlags;

    public ContainerBinding(DataBindingComponent bindingComponent, View root)
    {
        // One slot is mapped, the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0);

        mDirtyFlags = -1L;
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The local field count passed to the superclass is 0, so no observable is registered and
        // there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;

        if(69 == variableId)
        {
            // The value is stored without a cast, so any object is accepted for id 69.
            setLifecycleOwner(variable);
        }
        else if(135 == variableId)
        {
            setViewModel((ViewModel) variable);
        }
        else
        {
            variableSet = false;
        }

        return variableSet;
    }

    public void setLifecycleOwner(Object lifecycleOwner)
    {
        this.tag = lifecycleOwner;
    }

    public void setViewModel(ViewModel viewModel)
    {
        // Only the field is assigned. No rebind is requested, because executeBindings has no view
        // to update.
        this.model = viewModel;
    }

    @Override
    protected void executeBindings()
    {
        synchronized(this)
        {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(mDirtyFlags != 0)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // From here until executeBindings clears the flags, hasPendingBindings reports true.
            mDirtyFlags = 4L;
        }

        requestRebind();
    }
}
