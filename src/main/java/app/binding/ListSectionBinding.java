/*
 * Binds a section layout to ListWithTitleBinding with no variables or observables: the constructor
 * passes a RecyclerView and a TextView up and keeps the root LinearLayout, and binding passes only
 * reset the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListSectionBinding extends ListWithTitleBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Places the views with these two ids in slots 1 and 2 of the bindings array, the slots handed
     * to the superclass.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        int list = 2131363300;
        viewIds.put(list, 1);
        int viewAll = 2131362227;
        viewIds.put(viewAll, 2);
    }

    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public ListSectionBinding(final DataBindingComponent bindingComponent, final View root) {
        // Three slots: the root in 0 and the two mapped views in 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private ListSectionBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero local fields, as nothing is observed.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Every id is reported as handled though nothing is stored.
        return true;
    }

}
