/*
 * Lays out two copies of the same included item layout, each in its own FrameLayout, and feeds
 * both from one category model and one articles model. setCategory sets 0x1 and setArticles sets
 * 0x2. executeBindings gives the category to both children and splits the articles model: primary
 * goes to the top child and secondary to the bottom. The parent runs both children's pending
 * bindings on each pass and forwards invalidation and the lifecycle owner to them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

import app.viewmodel.HeaderItemModel;
import app.viewmodel.ChatImageRowModel;
import topchart.callback.ContentItemModel;

public class TopArticlesCategoryBinding extends AbstractSectionBinding {

    @NonNull
    private final LinearLayout container;

    @NonNull
    private final DualSelectionBinding includeTop;
    @NonNull
    private final DualSelectionBinding includeBottom;

    private final FrameLayout frameTop;
    private final FrameLayout frameBottom;

    /**
     * The frames at indices 1 and 2 each include one copy of the item layout, bound at indices 3
     * and 4. Index 0 is the root, giving 5 slots.
     */
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes.setIncludes(1, new String[]{"recyclerview_item_top_articles_in_category"}, new int[]{3}, new int[]{R.layout.recyclerview_item_top_articles_in_category});
        sIncludes.setIncludes(2, new String[]{"recyclerview_item_top_articles_in_category"}, new int[]{4}, new int[]{R.layout.recyclerview_item_top_articles_in_category});
    }

    /**
     * Bits: 0x1 means a new category, 0x2 new articles and 0x4 a full rebind. The value -1 keeps
     * every bit set until invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public TopArticlesCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private TopArticlesCategoryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // With a local field count of 0, nothing observable is registered, and onFieldChange
        // always returns false.
        super(bindingComponent, view, 0);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.frameTop = ((FrameLayout) bindings[1]);
        this.frameTop.setTag(null);
        this.includeTop = ((DualSelectionBinding) bindings[3]);
        setContainedBinding(this.includeTop);
        this.frameBottom = ((FrameLayout) bindings[2]);
        this.frameBottom.setTag(null);
        this.includeBottom = ((DualSelectionBinding) bindings[4]);
        setContainedBinding(this.includeBottom);
        setRootTag(view);
        // This call comes last because invalidateAll also invalidates both included bindings,
        // which must be assigned first.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeTop.setLifecycleOwner(lifecycleOwner);
        this.includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts here, since this binding's pass is what runs it.
        if (this.includeTop.hasPendingBindings()) {
            return true;
        }
        if (this.includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        this.includeTop.invalidateAll();
        this.includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setCategory((ContentItemModel)variable);
        }
        else if (135 == variableId) {
            setArticles((HeaderItemModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCategory(@Nullable ContentItemModel category) {
        this.contentItem = category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setArticles(@Nullable HeaderItemModel articles) {
        this.headerItem = articles;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ContentItemModel category = this.contentItem;
        final HeaderItemModel articles = this.headerItem;

        ChatImageRowModel articlesPrimary = null;
        ChatImageRowModel articlesSecondary = null;

        // Masks 0x5 and 0x6 each add the full-rebind bit. After only setArticles the flags are
        // 0x2, so the page models update while the category is not sent again.
        final boolean hasCategory = (dirtyFlags & 0x5L) != 0L;
        final boolean hasArticles = (dirtyFlags & 0x6L) != 0L;

        if (hasArticles && articles != null) {
            // A null articles model leaves both values null, which clears the page model on both
            // children.
            articlesPrimary = articles.primary;
            articlesSecondary = articles.secondary;
        }

        if (hasCategory) {
            // Both children receive the same category object.
            this.includeTop.setDetailModel(category);
            this.includeBottom.setDetailModel(category);
        }
        if (hasArticles) {
            this.includeTop.setPageModel(articlesPrimary);
            this.includeBottom.setPageModel(articlesSecondary);
        }
        // These run on every pass, so the children's own changes, including the values just set,
        // are flushed now.
        executeBindingsOn(this.includeTop);
        executeBindingsOn(this.includeBottom);
    }
}
