/*
 * Binds an ItemModel's title to the text view of a single ConstraintLayout row. setArticle stores
 * the model, sets bit 0x1 and requests a rebind; executeBindings reads getTitle only when 0x1 or
 * the invalidation bit 0x2 is set, and passes null when there is no model. Nothing is observed, so
 * a title change inside the same model appears only after another setArticle or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.TextBindingAdapter;
import app.article.list2.ItemModel;

public class ArticleTitleBinding extends TextViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public ArticleTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root ConstraintLayout at 0 and the title TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ArticleTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        // -1 stands until invalidateAll below resets it to 0x2.
        this.mDirtyFlags = -1L;
        this.textView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so a field change never needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setArticle((ItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArticle(ItemModel Article) {
        // Stored in the base field viewModel, which executeBindings reads.
        this.viewModel = Article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String articleEntityTitle = null;
        ItemModel article0 = viewModel;
        // 0x3 matches either the article bit 0x1 or the full invalidation bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            if (article0 != null) {
                articleEntityTitle = article0.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.textView, articleEntityTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidation bit is set, and it still satisfies the 0x3 mask on the next
            // pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
