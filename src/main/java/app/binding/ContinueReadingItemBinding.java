/*
 * Binds a promoted-article row whose root linear layout wraps one included item binding. setItem
 * and setListener store their argument in inherited fields, set a dirty bit and request a rebind.
 * executeBindings then reads and clears those bits under the object lock, passes the stored values
 * to the included binding and hides the root when the listener is null. The included binding is
 * registered as contained, so lifecycle, invalidation and pending checks reach it too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import storearticle.PromotedArticleItem;
import storearticle.PromotedArticleListener;

public class ContinueReadingItemBinding extends PromotedArticleItemBinding {

    /**
     * Declares that the root at index 0 includes the continue-reading item layout, placed in
     * binding slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final LinearLayout rootLayout;
    private final AbstractRelativeBinding2 continueReadingItem;
    private long mDirtyFlags = -1L;

    public ContinueReadingItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array: slot 0 holds the root layout and slot 1 the included
        // binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private ContinueReadingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.continueReadingItem = (AbstractRelativeBinding2) bindings[1];
        this.setContainedBinding(this.continueReadingItem);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings pushes both values even if
        // neither setter is called.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.continueReadingItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (69 == variableId) {
            this.setItem((PromotedArticleListener) variable);
        } else if (135 == variableId) {
            this.setListener((PromotedArticleItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(PromotedArticleListener item) {
        this.viewModel = item;
        synchronized (this) {
            // Bit 1 marks the item as changed; the lock is the same one executeBindings holds
            // while it reads and clears the flags.
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setListener(PromotedArticleItem listener) {
        this.presenter = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing together means a setter that runs during this pass sets its bit
            // again for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        PromotedArticleListener item = this.viewModel;
        PromotedArticleItem listener = this.presenter;
        boolean listenerIsNull = false;
        int listenerIsNullViewGone = 0;
        // Mask 6 covers the listener bit (2) and the invalidate-all bit (4). For example, flags 2
        // with a null listener give visibility 8 (GONE), and a non-null listener gives 0
        // (VISIBLE).
        if ((dirtyFlags & 6) != 0) {
            listenerIsNull = listener == null;
            if ((dirtyFlags & 6) != 0) {
                if (listenerIsNull) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }

            if (listenerIsNull) {
                listenerIsNullViewGone = 8;
            } else {
                listenerIsNullViewGone = 0;
            }
        }

        // Mask 5 covers the item bit (1) and the invalidate-all bit, so the child gets the item
        // only after it changes or after invalidateAll.
        if ((dirtyFlags & 5) != 0) {
            this.continueReadingItem.setItem(item);
        }

        if ((dirtyFlags & 6) != 0) {
            this.continueReadingItem.setHandler(listener);
            this.rootLayout.setVisibility(listenerIsNullViewGone);
        }

        // Runs the child's pending bindings now, so it updates in the same pass as the root.
        ViewDataBinding.executeBindingsOn(this.continueReadingItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Reports pending work when either this binding's flags or the child's are non-zero.
        return this.continueReadingItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 is the one bit inside both masks 5 and 6, so it forces every branch of
            // executeBindings.
            this.mDirtyFlags = 4;
        }

        this.continueReadingItem.invalidateAll();
        this.requestRebind();
    }

    static {
        (INCLUDES = new ViewDataBinding.IncludedLayouts(2)).setIncludes(0, new String[]{"recyclerview_item_continue_reading"}, new int[]{1}, new int[]{2131559165});
        VIEWS_WITH_IDS = null;
    }
}
