/*
 * Binds an article cover card. setItem stores the click callback and setArticle stores the card
 * model; each sets a dirty bit and requests a rebind. executeBindings later copies the card's
 * title, cover size and image config onto the views. The dirty mask uses bit 1 for the callback,
 * bit 2 for the card and bit 4 for the full rebind that invalidateAll sets. A tap on contentLayout
 * reaches clickItem, which reads the callback and card as they stand at tap time.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.article.list2.ArticleCardItem;
import format.BindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;
import app.publisher2.ArticleCallback;

public class ArticleCoverItemBinding extends ShapeImageBindingBase implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps one view id to slot 4 of the array that mapBindings fills, so the view in that slot
     * (cast to ProgressBar below) is found by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;
    /**
     * Pending-change bits, read and written only under synchronized(this): 1 is the callback, 2
     * the card and 4 a full rebind. executeBindings reads and clears them in one step.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds.put(2131363314, 4);
    }

    public ArticleCoverItemBinding(DataBindingComponent componentComponent, View viewRoot) {
        this(componentComponent, viewRoot, ViewDataBinding.mapBindings(componentComponent, viewRoot, 5, sIncludes, sViewsWithIds));
    }

    private ArticleCoverItemBinding(DataBindingComponent componentComponent, View viewRoot, Object[] objects) {
        // Slots from mapBindings: 0 contentLayout, 1 rootLayout, 2 shapeImage, 3 titleText, 4
        // progressBar. Only the four views found by tag have their tags cleared below; the
        // progress bar, found by id, is left as it is.
        super(componentComponent, viewRoot, 0, (RelativeLayout) objects[1], (FixRatioShapeableImageView) objects[2], (ProgressBar) objects[4], (LinearLayout) objects[0], (TextView) objects[3]);
        // -1 marks everything dirty until invalidateAll narrows the mask to the full-rebind bit 4.
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.shapeImage.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(viewRoot);
        // Assigned before invalidateAll so the first executeBindings has a listener to attach.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id it does not handle, so the caller can tell the variable was
        // ignored. Id 69 takes the callback and 135 the card; a value of the wrong type throws
        // ClassCastException at the cast.
        if (69 == variableId) {
            setItem((ArticleCallback) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setArticle((ArticleCardItem) variable);
        }
        return true;
    }

    public void setItem(ArticleCallback callback) {
        this.shapeModel = callback;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setArticle(ArticleCardItem item) {
        this.viewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String title;
        long dirtyFlags;
        float dimension;
        ImageItem imageItem;
        float dimens;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleCardItem item = this.viewModel;
        // The card bit (2) or the full-rebind bit (4) with no card present binds nulls and zeros,
        // which clears the views. Example: flags 2 with a card whose cover is 300 by 400 gives
        // rootLayout 300 by 400 and contentLayout width 300.
        if ((dirtyFlags & 6) == 0 || item == null) {
            title = null;
            imageItem = null;
            dimension = 0.0f;
            dimens = 0.0f;
        } else {
            String mTitle = item.getTitle();
            float width = item.getCoverWidth();
            imageItem = item.getCardConfig();
            dimension = width;
            title = mTitle;
            dimens = item.getCoverHeight();
        }
        // A callback-only change (flags 1) skips all view work, because the callback is read only
        // when a tap arrives.
        if ((dirtyFlags & 6) != 0) {
            ViewBindingAdapters.setWidthPx(this.rootLayout, dimension);
            ViewBindingAdapters.setHeightPx(this.rootLayout, dimens);
            ImageBindingAdapter.setImage(this.shapeImage, imageItem, this.progressBar, null, null, false, null);
            ViewBindingAdapters.setWidthPx(this.contentLayout, dimension);
            BindingAdapters.setText(this.titleText, title);
        }
        // The listener is attached only on a full rebind, not on each card change.
        if ((dirtyFlags & 4) != 0) {
            this.contentLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void clickItem(int position, View v) {
        ArticleCallback articleCallback = this.shapeModel;
        ArticleCardItem articleCardItem = this.viewModel;
        // A tap does nothing until both the callback and the card have been set.
        if (articleCallback != null && articleCardItem != null) {
            articleCallback.onArticle(articleCardItem.getArticle());
        }
    }
}
