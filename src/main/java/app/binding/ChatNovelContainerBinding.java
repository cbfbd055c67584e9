/*
 * Binds a layout that has only a root LinearLayout and no variables. setVariable accepts any id
 * without storing anything, and executeBindings only clears the dirty mask. The binding therefore
 * just keeps the pending state that hasPendingBindings reports.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

@SuppressWarnings("unchecked")
public class ChatNovelContainerBinding extends BaseEmptyBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts EMPTY_INCLUDES;
    private static final SparseIntArray EMPTY_VIEW_IDS;
    static {
        EMPTY_INCLUDES = null;
        EMPTY_VIEW_IDS = null;
    }
    // views
    private final LinearLayout rootLayout;

    public ChatNovelContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped, and index 0 is the root layout.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, EMPTY_INCLUDES, EMPTY_VIEW_IDS));
    }
    private ChatNovelContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is reported as handled, but the value is never kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole binding pass, and hasPendingBindings returns false
            // afterwards until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
