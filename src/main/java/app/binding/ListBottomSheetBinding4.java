/*
 * Binds a layout whose only mapped view is its ConstraintLayout root, and accepts one bottom-sheet
 * item variable that no binding expression reads. setVariable routes variable id 135 to
 * setBottomSheetItem, which stores the item without setting a dirty bit or requesting a rebind, so
 * executeBindings only clears the pending mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItem;

public class ListBottomSheetBinding4 extends ListBottomSheetBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRoot;

    public ListBottomSheetBinding4(DataBindingComponent bindingComponent, View root) {
        // mapBindings with a count of 1 yields an array whose slot 0 is the tagged root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ListBottomSheetBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange can return false for
        // every id.
        super(bindingComponent, root, 0
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }
    // Bit mask of pending binding updates
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable does not belong to this
        // layout.
        if (135 == variableId) {
            setBottomSheetItem((ListBottomSheetItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setBottomSheetItem(ListBottomSheetItem BottomSheetItem) {
        // No dirty bit is set and no rebind is requested, so a new item does not refresh any view.
        this.bottomSheet = BottomSheetItem;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The mask is replaced with 0x2, and hasPendingBindings reports true until
            // executeBindings zeroes it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
