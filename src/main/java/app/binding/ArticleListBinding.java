/*
 * Binds a vertical container that includes one article row layout, and passes an
 * ArticleItemHandler and an ArticleListItem into that nested ListItemBinding4. Each setter stores
 * its value in an inherited field, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears those bits and forwards only what changed. Pending state, invalidation and the
 * lifecycle owner are handed down to the nested row, so the two stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleListItem;

import common.ArticleItemHandler;

public class ArticleListBinding extends AbstractSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes two bound slots: slot 0 is the root, which includes the article row layout as
        // slot 1. mapBindings uses this to fill the constructor's bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"recyclerview_item_article"}, new int[]{1}, new int[]{R.layout.recyclerview_item_article});
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final ListItemBinding4 includedItem;

    /**
     * Bit 0x1 marks the article, 0x2 the store item and 0x4 a full invalidation. The starting
     * value -1 sets every bit until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so a change queued only on the nested row still counts as
        // pending here.
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because both masks in executeBindings
            // (0x6 and 0x5) include 0x4.
            mDirtyFlags = 0x4L;
        }
        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (super is given 0), so there is never anything to
        // react to.
        return false;
    }

    @Override
    public boolean setVariable( int variableId, Object variable) {
        boolean variableSet = true;
            // An unknown id returns false, telling the caller the variable does not belong to this
            // layout.
            if (69 == variableId) {
                setArticle((ArticleItemHandler) variable);
            }
            else if (135 == variableId) {
                setStoreItem((ArticleListItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setArticle(ArticleItemHandler Article) {
        this.settingItem = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setStoreItem(ArticleListItem StoreItem) {
        this.viewModel = StoreItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setter that runs during binding sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ArticleItemHandler article = null;
        ArticleListItem storeItem = null;
        boolean storeItemJavaLangObjectNull = false;

        int storeItemViewGONEViewVISIBLE = 0;

        article = this.settingItem;
        storeItem = this.viewModel;

        // Mask 0x6 means store item or full invalidation. Example: setStoreItem(null) leaves 0x2,
        // and 0x2 & 0x6 != 0, so the row's visibility becomes View.GONE.
        if ((dirtyFlags & 0x6L) != 0) {



                // read storeItem == null
                storeItemJavaLangObjectNull = (storeItem) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(storeItemJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read storeItem == null ? View.GONE : View.VISIBLE
                storeItemViewGONEViewVISIBLE = ((storeItemJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Visibility and the view model are written together, so a null store item both hides
            // the row and clears its model.
            this.includedItem.getRoot().setVisibility(storeItemViewGONEViewVISIBLE);
            this.includedItem.setViewModel(storeItem);
        }
        // Mask 0x5 means article or full invalidation. After only setArticle the flags are 0x1, so
        // this block runs and the 0x6 block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            this.includedItem.setData(article);
        }
        // Runs the nested row's pending bindings now, so its views match this pass.
        executeBindingsOn(includedItem);
    }
    public ArticleListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2 , sIncludes, sViewsWithIds));
    }
    private ArticleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.includedItem = (ListItemBinding4) bindings[1];
        // Registers the nested binding as part of this one.
        setContainedBinding(this.includedItem);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Forces the first bind of both slots.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested row gets the same owner, so it follows the same lifecycle.
        this.includedItem.setLifecycleOwner(lifecycleOwner);
    }
}
