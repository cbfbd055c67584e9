/*
 * Binds a frame layout holding a linear container and a placeholder image, both found by id, and
 * has no expressions to evaluate. The only variable, id 134, is stored by setHostView into
 * mExtraView without marking a flag or requesting a rebind. As a result, executeBindings has
 * nothing to apply and only clears mDirtyFlags.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FrameBinding3 extends app.binding.LinearImageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linearContainer, 1);
        sViewsWithIds.put(R.id.placeHolderDrawable, 2);
    }
    // views
    private final FrameLayout frameRoot;

    public FrameBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root frame at 0, linearContainer at 1 and placeHolderDrawable at 2,
        // taken from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FrameBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1], (ImageView) bindings[2]);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is only a pending marker here; nothing reads it except
                // hasPendingBindings, which reports true until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 134 takes a View and other ids return false; a non-null value that is not a View
        // throws ClassCastException.
        if (134 == variableId) {
            setHostView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHostView(View HostView) {
        this.mExtraView = HostView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
