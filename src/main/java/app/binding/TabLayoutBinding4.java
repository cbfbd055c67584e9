/*
 * Holds the views of a tab layout, a badge-capable tab strip and a ViewPager, both found by id,
 * with no variables or observable fields to bind. Its dirty flag exists only so the invalidate,
 * pending-check and execute cycle of data binding behaves as in other bindings: invalidateAll sets
 * one bit and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;

public class TabLayoutBinding4 extends TabPagerBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The tab strip goes into slot 1 and the pager into slot 2; slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.vp, 2);
    }
    private final LinearLayout mRoot;

    public TabLayoutBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabLayoutBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, because nothing observable is registered.
        super(bindingComponent, root, 0, ((TabLayoutWithBadge)bindings[1]), ((ViewPager)bindings[2]));
        this.mRoot = ((LinearLayout)bindings[0]);
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields, so every callback returns false and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so nothing is stored, and the call reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the flag, which makes hasPendingBindings
        // false again.
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag. It makes hasPendingBindings report true until the next
                // executeBindings clears it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // 0x1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
