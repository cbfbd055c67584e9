/*
 * Binds an article card: a cover image sized from the item's cover width and height, a title, an
 * overlay frame hosting an included block binding, and a clickable content area. setArticleModel
 * sets bit 0x8 and setViewModel sets bit 0x4. Two StateFlows from the item are registered as local
 * fields 0 and 1, and their emissions set bits 0x1 and 0x2 through onFieldChange. executeBindings
 * maps each set bit to its own group of view updates, then runs the included binding in the same
 * pass. A click hands the item's article to the callback.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

import kotlinx.coroutines.flow.StateFlow;
import widget.ArticleInfo;
import app.publisher2.ArticleCallback;
import app.article.list2.ArticleCardItem;
import app.model3.ImageItem;
import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAttributeAdapters;
import textbinding.TextBindingAdapters;

public class PublisherArticleItemBinding extends FixRatioImageBinding implements IndexedClickListener.ClickHandler {

    // region array

    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The block layout sits inside the view in slot 5 (the overlay frame), and its binding is
        // placed in slot 6.
        includedLayouts.setIncludes(5, new String[]{"block_publisher_article_item"}, new int[]{6}, new int[]{R.layout.block_publisher_article_item});
        // The view with this id fills slot 7, which the constructor passes on as the progress bar.
        viewIdMap.put(R.id.cover_actionLayout, 7);
    }

    // endregion

    // region variables

    private final View.OnClickListener clickListener;
    /**
     * Child binding created by mapBindings for the included block. Its pending state and lifecycle
     * owner follow this binding.
     */
    private final AbstractDualTextBinding includedArticleItem;
    private final RelativeLayout rootLayout;
    private final FrameLayout overlayLayout;
    private long dirtyFlags = -1L;

    // endregion

    // region constructor

    public PublisherArticleItemBinding(final DataBindingComponent bindingComponent, final View view) {
        // Eight slots, matching the IncludedLayouts size above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    private PublisherArticleItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 2 reserves the two StateFlow registrations. Slots map as 2 to the
        // inherited root layout, 3 to the cover image, 7 to the progress bar, 1 to the content
        // layout and 4 to the title.
        super(bindingComponent, view, 2, (RelativeLayout) bindings[2], (FixRatioShapeableImageView) bindings[3],
              (ProgressBar) bindings[7], (LinearLayout) bindings[1], (TextView) bindings[4]);
        // This class's own rootLayout field (slot 0) hides the inherited one, so super. is needed
        // to reach the slot-2 layout.
        super.rootLayout.setTag(null);
        coverImage.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        overlayLayout = (FrameLayout) bindings[5];
        overlayLayout.setTag(null);
        includedArticleItem = (AbstractDualTextBinding) bindings[6];
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(includedArticleItem);
        contentLayout.setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    // endregion

    // region overrides

    @Override protected void executeBindings() {
        long dirtyFlags;
        ArticleCardItem articleInfo;
        boolean displayText1ImageViewVisible;
        Boolean displayInfoVisible;
        ImageItem displayImageViewOrder;
        String text1TextViewText;
        ArticleInfo displayImageViewVisible;
        float displayInfoOrder;
        StateFlow<ArticleInfo> displayImageViewVisibleObservable;
        StateFlow<Boolean> displayInfoVisibleObservable;
        float displayImageViewOrderAspectRatio;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults for a null item: sizes 0, a null image config and title, a null overlay flag,
        // and content visibility false until recomputed below.
        displayImageViewOrder = null;
        text1TextViewText = null;
        displayImageViewVisible = null;
        displayImageViewOrderAspectRatio = 0;
        displayInfoOrder = 0;
        displayText1ImageViewVisible = false;
        displayInfoVisible = null;

        articleInfo = item;
        // Mask 0b011011 is every bit except 0x4. The view-model bit alone skips all data reads,
        // because the callback is read only at click time.
        if ((dirtyFlags & 0b011011) != 0) {
            if ((dirtyFlags & 0b011001) != 0) {
                // The flow is refetched and reregistered on a new item, a full invalidate or its
                // own emission, so a replaced item's flow stops being observed.
                displayInfoVisibleObservable = articleInfo != null ? articleInfo.isBlockEnabled() : null;
                // Binds the flow to local field 0, replacing any earlier flow there. Passing null
                // clears the slot. Each emission returns through onFieldChange with index 0.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, displayInfoVisibleObservable);
                displayInfoVisible = displayInfoVisibleObservable != null ? displayInfoVisibleObservable.getValue() : null;
                // safeUnbox turns null into false. Example: a value of true gives a content flag
                // of false, while false or null gives true.
                displayText1ImageViewVisible = !safeUnbox(displayInfoVisible);
            }
            // Size, image and title refresh only on a new item or a full invalidate; flow
            // emissions leave them alone.
            if ((dirtyFlags & 0b011000) != 0) {
                if (articleInfo != null) {
                    text1TextViewText = articleInfo.getTitle();
                    // The cover width is held in displayImageViewOrderAspectRatio and the height
                    // in displayInfoOrder. Both stay 0 when the item is null.
                    displayImageViewOrderAspectRatio = articleInfo.getCoverWidth();
                    displayImageViewOrder = articleInfo.getCardConfig();
                    displayInfoOrder = articleInfo.getCoverHeight();
                }
            }
            if ((dirtyFlags & 0b011010) != 0) {
                displayImageViewVisibleObservable = articleInfo != null ? articleInfo.getToolbarStateFlow() : null;
                // Binds the toolbar flow to local field 1, so its emissions come back as index 1
                // and set bit 0x2.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, displayImageViewVisibleObservable);
                displayImageViewVisible = displayImageViewVisibleObservable != null ? displayImageViewVisibleObservable.getValue() : null;
            }
        }

        // update ui
        if ((dirtyFlags & 0b011000) != 0) {
            // The width goes to both the inner root and the content layout; the height goes only
            // to the inner root.
            ViewBindingAdapters.setWidthPx(super.rootLayout, displayImageViewOrderAspectRatio);
            ViewBindingAdapters.setHeightPx(super.rootLayout, displayInfoOrder);
            app.binding.adapters.ImageBindingAdapter.setImage(coverImage, displayImageViewOrder, progressBar, null, null, false, null);
            ViewBindingAdapters.setWidthPx(contentLayout, displayImageViewOrderAspectRatio);
            TextBindingAdapters.setText(titleView, text1TextViewText);
        }
        if ((dirtyFlags & 0b011001) != 0) {
            // The overlay takes the raw Boolean, and the content layout takes its negation
            // computed above.
            ViewBindingAdapters.setVisibleIfTrue(overlayLayout, displayInfoVisible);
            ViewBindingAdapters.setVisibleOrInvisible(contentLayout, displayText1ImageViewVisible);
        }
        if ((dirtyFlags & 0b011010) != 0) {
            // Pushes the toolbar flow's current value into the included binding, which receives
            // null when the item or its flow is missing.
            includedArticleItem.setFirstState(displayImageViewVisible);
        }
        // Only bit 0x10, which invalidateAll sets, wires the content click.
        if ((dirtyFlags & 0b010000) != 0) {
            contentLayout.setOnClickListener(clickListener);
        }

        // update another block
        executeBindingsOn(includedArticleItem);
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending if either this binding or the included one still has unbound
        // changes.
        if (includedArticleItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            // 16 passes every update mask above, so the next pass redoes all groups. The included
            // binding is invalidated too.
            dirtyFlags = 16;
        }
        includedArticleItem.invalidateAll();
        requestRebind();
    }

    @Override public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner gives the included binding the same lifecycle as this one.
        includedArticleItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override public boolean setVariable(int index, Object object) {
        switch (index) {
            case 69:
                setViewModel((ArticleCallback) object);
                return true;
            case 135:
                setArticleModel((ArticleCardItem) object);
                return true;
        }
        return false;
    }

    /**
     * The index is the local field slot passed to updateStateFlowRegistration. Slot 0 always holds
     * the Boolean flow and slot 1 the ArticleInfo flow, which the casts depend on.
     */
    @Override protected boolean onFieldChange(int index, Object object, int t) {
        switch (index) {
            case 0:
                return onChangeVisibility((StateFlow<Boolean>) object, t);
            case 1:
                return onChangeCoverModel((StateFlow<ArticleInfo>) object, t);
        }
        return false;
    }

    // endregion

    // region change methods

    private boolean onChangeCoverModel(StateFlow<ArticleInfo> object, int field) {
        // Only field id 0 marks bit 0x2 and returns true. Any other id returns false, so no rebind
        // follows.
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibility(StateFlow<Boolean> object, int fieldId) {
        // A field id of 0 sets bit 0x1, which reruns the visibility group on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // endregion

    // region methods

    public void setViewModel(final ArticleCallback viewModel) {
        articleCallback = viewModel;
        synchronized (this) {
            // No update group tests bit 0x4, but the bit still makes hasPendingBindings return
            // true until the next pass.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setArticleModel(final ArticleCardItem articleModel) {
        this.item = articleModel;
        synchronized (this) {
            // Every data mask includes 0x8, so a new item reruns the size, image, title,
            // visibility and toolbar groups together.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // endregion

    // region click listener

    @Override public final void clickItem(int id, View view) {
        final ArticleCallback viewModel = articleCallback;
        final ArticleCardItem articleModel = this.item;
        // The callback fires only when both the callback and the item are set. getArticle's result
        // is passed as it is.
        if (viewModel != null && articleModel != null) {
            viewModel.onArticle(articleModel.getArticle());
        }
    }

    // endregion
}
