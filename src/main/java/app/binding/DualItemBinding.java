/*
 * Binds a row holding two included bookmark article layouts, each in its own frame container, plus
 * a root LinearLayout. The binding keeps no variables of its own: executeBindings clears its dirty
 * bits and runs the two child bindings. Invalidation, lifecycle owners and pending-work checks are
 * passed to both children. Changes reported by either child, observed as local fields 0 and 1,
 * mark a dirty bit so the row rebinds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

public class DualItemBinding extends DualSelectorBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // Six slots: the views in slots 1 and 2 each include the bookmark article layout, whose
        // bindings fill slots 3 and 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(1, new String[]{"recyclerview_item_bookmark_article"}, new int[]{3}, new int[]{R.layout.recyclerview_item_bookmark_article});
        INCLUDES.setIncludes(2, new String[]{"recyclerview_item_bookmark_article"}, new int[]{4}, new int[]{R.layout.recyclerview_item_bookmark_article});
    }

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The linear_root view is found by id and placed in slot 5; slot 0 is the root container.
        VIEWS_WITH_IDS.put(R.id.linear_root, 5);
    }

    // views
    private final FrameLayout firstContainer;
    private final FrameLayout secondContainer;
    private final FrameLayout thirdContainer;
    // values
    private long dirtyFlags = 0xffffffffffffffffL;

    public DualItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private DualItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives one observed slot per child binding, matching the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2, (ReaderLayoutBinding) bindings[3], (ReaderLayoutBinding) bindings[4], (LinearLayout) bindings[5]);
        // Registering both children as contained routes a rebind requested by either child through
        // this binding.
        this.setContainedBinding(this.first);
        this.setContainedBinding(this.second);
        this.firstContainer = (FrameLayout) bindings[0];
        this.firstContainer.setTag(null);
        this.secondContainer = (FrameLayout) bindings[1];
        this.secondContainer.setTag(null);
        this.thirdContainer = (FrameLayout) bindings[2];
        this.thirdContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 sets bit 1 and returns true, which tells the framework a rebind is needed;
     * any other field id is ignored.
     */
    private boolean onFirstItemChanged(ReaderLayoutBinding localFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as for the first child, marking bit 2 instead.
     */
    private boolean onSecondItemChanged(ReaderLayoutBinding localFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onFirstItemChanged((ReaderLayoutBinding) object, fieldId);
            }
            case 1: {
                return onSecondItemChanged((ReaderLayoutBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.first.setLifecycleOwner(lifecycleOwner);
        this.second.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for any id, so variables set on this binding do not
        // reach its views.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bit is inspected here; the pass only clears the bits and lets each child apply
            // its own pending changes.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.first);
        ViewDataBinding.executeBindingsOn(this.second);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks the first child before the second and stops at the first one with pending work.
        return this.first.hasPendingBindings() ||
                this.second.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is this binding's full-refresh mark, and both children are invalidated so they
            // rebind on the next pass.
            dirtyFlags = 4;
        }
        this.first.invalidateAll();
        this.second.invalidateAll();
        requestRebind();

    }
}
