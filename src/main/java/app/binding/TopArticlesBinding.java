/*
 * Wraps one included TopArticleCategoryBinding in a LinearLayout and passes its two variables down
 * to it. The ContentItemModel section becomes the child's detail model and the ChatImageRowModel
 * becomes its page model. Bit 1 marks a new section, 2 a new model and 4 a full refresh. The
 * lifecycle owner, pending-state check, invalidation and every binding pass all cascade to the
 * child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import topchart.callback.ContentItemModel;
import app.viewmodel.ChatImageRowModel;

public class TopArticlesBinding extends ToolbarBindingBase2 {
    /**
     * Two slots: the root layout at 0 and the included layout's binding at 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;
    private final TopArticleCategoryBinding includedBinding;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    static {
        // Declares that the view in slot 0 includes the named layout, whose binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"recyclerview_item_top_articles_in_category"}, new int[]{1}, new int[]{2131559417});
        sViewsWithIds = null;
    }

    public TopArticlesBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private TopArticlesBinding(DataBindingComponent bindingComponent, View view, Object[] object) {
        // No observable slots are reserved because both variables are plain objects, which is why
        // onFieldChange always returns false.
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        this.includedBinding = (TopArticleCategoryBinding) object[1];
        // Marking the child as contained routes its rebind requests through this binding.
        this.setContainedBinding(this.includedBinding);
        this.rootLayout = (LinearLayout) object[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the child's own observations follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (69 == i) {
            this.setSection((ContentItemModel) obj);
        } else if (135 == i) {
            this.setTopArticles((ChatImageRowModel) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setSection(ContentItemModel section) {
        // The section is stored in the inherited mTitleText field and read back from there in
        // executeBindings.
        this.mTitleText = section;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setTopArticles(ChatImageRowModel topArticles) {
        this.mToolbarModel = topArticles;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContentItemModel section = this.mTitleText;
        ChatImageRowModel topArticles = this.mToolbarModel;
        // Mask 5 means a section change or full refresh, and mask 6 a new model or full refresh.
        // Example: after only setTopArticles the flags are 2, so only setPageModel runs.
        long dirtyFlags2 = dirtyFlags & 6;
        if ((dirtyFlags & 5) != 0) {
            this.includedBinding.setDetailModel(section);
        }
        if (dirtyFlags2 != 0) {
            this.includedBinding.setPageModel(topArticles);
        }
        // Runs on every pass so the child also flushes its own pending changes, even when this
        // binding had no dirty bits.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so callers see the combined state.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The child is invalidated too, so its full refresh happens in the same pass through
        // executeBindingsOn.
        this.includedBinding.invalidateAll();
        this.requestRebind();
    }
}
