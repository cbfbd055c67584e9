/*
 * Binds a placeholder row whose layout has no bound values: the only view is the root
 * LinearLayout, which gets its tag cleared, and the PlaceholderItem variable is accepted and kept
 * but not drawn. The dirty bits only let hasPendingBindings report true between invalidateAll and
 * the next executeBindings, which just clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.search.PlaceholderItem;

public class SimpleLinearBinding extends BaseItemBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout container;
    private PlaceholderItem model;



    public SimpleLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SimpleLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

     @Override
     protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         switch (localFieldId) {
         }
         return false;
     }

     @Override
     public boolean setVariable(int variableId, Object value) {
         switch (variableId) {
             // Id 135 is the only variable accepted; any other id returns false.
             case 135:
                 setModel((PlaceholderItem) value);
                 break;
             default:
                 return false;
         }
         return true;
    }

    public void setModel(PlaceholderItem model) {
        // Stores the item without setting a bit or requesting a rebind, since executeBindings
        // reads nothing from it.
        this.model = model;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only clear the pending flags
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    // fields
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
}
