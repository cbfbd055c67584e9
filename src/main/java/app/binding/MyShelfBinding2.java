/*
 * Wraps one included shelf-item layout in a frame and binds no variables of its own:
 * executeBindings only clears its flags and runs the child's pass. The child is observed as local
 * field 0 and receives this binding's lifecycle owner, invalidation and pending checks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

public class MyShelfBinding2 extends ItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout frameLayout;

    private long dirtyFlags = -1L;

    static {
        // Two slots: 0 is the frame and 1 is the binding of the shelf-item layout included inside
        // it.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"recyclerview_item_myshelf_article"}, new int[] {1}, new int[] {
                R.layout.recyclerview_item_myshelf_article});
        sViewsWithIds = null;
    }

    public MyShelfBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MyShelfBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the child binding, and its changes set bit 0x1 below.
        super(bindingComponent, root, 1, (ShelfItemBinding) bindings[1]);
        // This routes the child's rebind requests through this binding.
        this.setContainedBinding(item);
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markArticleDirty((ShelfItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean markArticleDirty(ShelfItemBinding Article, int fieldId) {
        // Only fieldId 0, a change of the child as a whole, marks this binding; other ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        item.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled without the value being stored, so no variable reaches
        // the child from here.
        return true;
    }

    @Override
    protected void executeBindings() {
        // No bit selects any work, so the flags are just cleared; the child's pass always runs.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(item);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (item.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 keeps hasPendingBindings true until the next pass, and the child is
            // invalidated too.
            dirtyFlags = 0x2L;
        }
        item.invalidateAll();
        requestRebind();
    }
}
