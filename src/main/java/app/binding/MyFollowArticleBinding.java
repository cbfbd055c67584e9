/*
 * Wraps one included row layout in a FrameLayout and hands all real view binding to that child,
 * typed as ReaderRowBinding2. The parent keeps its own dirty bits only to know that work is
 * pending: a whole-object change reported by the child sets 0x1, a full invalidation sets 0x2, and
 * executeBindings clears both and runs the child's pending bindings. Lifecycle owner, invalidation
 * and pending checks are all forwarded to the child, so parent and child stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;

public class MyFollowArticleBinding extends IncludedRowBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final FrameLayout rootView;
    private long dirtyFlags;

    static {
        // Two slots in all: root slot 0 includes the row layout, and the row's own binding lands
        // in slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(
                0,
                new String[]{"recyclerview_item_myfollow_article"},
                new int[]{1},
                new int[]{R.layout.recyclerview_item_myfollow_article});
        VIEWS_WITH_IDS = null;
    }

    {
        dirtyFlags = -1;
    }

    public MyFollowArticleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private MyFollowArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ReaderRowBinding2) bindings[1]
        );
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        // Makes this binding the child's container, so a rebind the child requests is routed
        // through this binding.
        setContainedBinding(this.content);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedBinding((ReaderRowBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedBinding(ReaderRowBinding2 IncludedBinding, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty; any other field id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // No view of its own needs binding; the bits are cleared and the child applies whatever it
        // has pending.
        ViewDataBinding.executeBindingsOn(this.content);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        // The child is invalidated too, so a full rebind here also refreshes every view of the
        // included row.
        this.content.invalidateAll();
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
