/*
 * Keeps an article card layout in step with an ArticleCoverItem and an item listener. Setters, and
 * the change callbacks for four observed values (internet-saving flow, cover field, blocked flow
 * and info flow in slots 0 to 3), record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings then takes the mask, reads only the model values whose bits are set, writes the
 * matching views and finally runs the two included bindings. A click on the layout root reaches
 * clickItem, which hands the current article model to the listener.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ItemClickListener;
import app.binding.adapters.ItemInteractionListener;
import app.binding.adapters.ViewBindingAdapters;
import articleinfo.ArticleInfo;
import app.store.articlecard.ArticleCoverItem;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;
import kotlinx.coroutines.flow.StateFlow;
import format.TextBindingAdapter;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public class ArticleItemBinding2 extends NovelCardBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // 0x1 internet saving, 0x2 cover, 0x4 blocked, 0x8 info, 0x10/0x20 variables, 0x40 everything
    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the layout root, which receives the click listener.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageTextBaseBinding mboundView10;
    @NonNull
    private final FrameLayout mboundView9;
    @NonNull
    private final AbstractDualTextBinding mboundView92;
    private final View.OnClickListener mCallback3;

    static {
        // Fourteen binding slots. The include inside the view at slot 6 is placed in slot 10 and
        // the include inside slot 9 in slot 11, so the constructor's casts of bindings[10] and
        // bindings[11] rely on these indexes.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(
                6,
                new String[]{
                        "article_item_info_lnw",
                },
                new int[]{
                        10
                },
                new int[]{
                        2131558454
                }
        );
        sIncludes.setIncludes(
                9,
                new String[]{
                        "block_publisher_article_item",
                },
                new int[]{
                        11
                },
                new int[]{
                        2131558468
                }
        );
        // Two views with no binding expressions are still found by id and put in slots 12 and 13,
        // which the constructor casts to image views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362767, 12);
        sViewsWithIds.put(2131363462, 13);
    }

    public ArticleItemBinding2(
            @NonNull DataBindingComponent component, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 14-slot array that the private
        // constructor casts.
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, sIncludes, sViewsWithIds));
    }

    private ArticleItemBinding2(
            DataBindingComponent component, View root, Object[] bindings) {
        // The 4 passed here is the count of observed slots and matches the registrations 0 to 3
        // made in executeBindings; every cast index must agree with the slot table built in the
        // static block.
        super(
                component,
                root,
                4,
                (ConstraintLayout) bindings[1],
                (FrameLayout) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[7],
                (FixRatioShapeableImageView) bindings[12],
                (FixRatioShapeableImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[8],
                (FixRatioShapeableImageView) bindings[13],
                (TextView) bindings[4]
        );
        // mapBindings located these views by their layout tags, so each tag is cleared once the
        // view is held in a field.
        this.rootLayout.setTag(null);
        this.coverFrame.setTag(null);
        this.authorText.setTag(null);
        this.summaryText.setTag(null);
        this.thumbImage.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageTextBaseBinding) bindings[10];
        // Registers the included binding as a child of this one; invalidation, the lifecycle owner
        // and execution are then forwarded to it below.
        setContainedBinding(this.mboundView10);
        this.mboundView9 = (FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView92 = (AbstractDualTextBinding) bindings[11];
        setContainedBinding(this.mboundView92);
        this.countText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(this, 1);
        // Replaces the initial -1 mask with the full-bind bit and schedules the first pass, so
        // every view is written even if no model has been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding or either included binding has changes not yet applied; the mask
        // is read under the same lock that setters and change callbacks use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView92.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned rather than ORed, because 0x40 is in every mask that
            // executeBindings tests and so covers any other pending bit.
            mDirtyFlags = 0x40L;
        }
        mboundView10.invalidateAll();
        mboundView92.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView92.setLifecycleOwner(lifecycleOwner);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the mask under the lock, so a change that arrives while the views are
        // being written sets new bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        StateFlow<Boolean> isVisible = null;
        Boolean isVisibleValue = null;
        androidx.databinding.ObservableField<ImageItem> itemList = null;
        ImageItem item = null;
        StateFlow<Boolean> isLoading = null;
        Boolean isLoadingValue = null;
        boolean notLoading = false;
        StateFlow<widget.ArticleInfo> info = null;
        widget.ArticleInfo infoValue = null;
        Spanned title = null;
        boolean isEnded = false;
        boolean isMtl = false;
        String author = null;
        boolean isSelling = false;
        boolean notSelling = false;
        ArticleInfo stats = null;
        // The model is read once into a local, so every branch in this pass uses the same instance
        // even if a setter runs in the meantime.
        ArticleCoverItem detailViewModel = this.detailViewModel;

        // 0x6f is the union of the four read masks below, so no reading happens when only the
        // listener bit 0x10 is set. Example: a blocked-flow emission sets 0x4, so only the 0x64
        // branch re-reads isBlockedFlow here, and only the blocked-state views are rewritten
        // further down.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x63L) != 0) {
                // With no model, null is registered for slots 0 and 1 and both values stay null,
                // so the image is bound with a null item.
                if (detailViewModel != null) {
                    isVisible = detailViewModel.getInternetSavingModeFlow();
                    itemList = detailViewModel.getCoverObservable();
                }
                // The registration is renewed on every pass so slot 0 follows the current model's
                // flow; later emissions come back through onFieldChange as bit 0x1.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isVisible);
                updateRegistration(1, itemList);
                if (isVisible != null) {
                    isVisibleValue = isVisible.getValue();
                }
                if (itemList != null) {
                    item = itemList.get();
                }
            }
            // These getters are not observed, so they refresh only on a new model or a full
            // invalidation. With a null model, title and author stay null, isEnded and isMtl stay
            // false, and notSelling becomes true.
            if ((dirtyFlags & 0x60L) != 0) {
                if (detailViewModel != null) {
                    title = detailViewModel.getSpannedTitle();
                    isSelling = detailViewModel.isSelling();
                    stats = detailViewModel.getStats();
                    isEnded = detailViewModel.isEnded();
                    isMtl = detailViewModel.isMtl();
                    author = detailViewModel.getAuthor();
                }
                notSelling = !isSelling;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (detailViewModel != null) {
                    isLoading = detailViewModel.isBlockedFlow();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, isLoading);
                if (isLoading != null) {
                    isLoadingValue = isLoading.getValue();
                }
                // safeUnbox turns a null blocked value into false, so notLoading is true and the
                // card stays visible until a value arrives.
                notLoading = !ViewDataBinding.safeUnbox(isLoadingValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (detailViewModel != null) {
                    info = detailViewModel.getArticleInfoFlow();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, info);
                if (info != null) {
                    infoValue = info.getValue();
                }
            }
        }

        // Blocked state: the card is hidden while blocked, and the block layout in slot 9 is
        // hidden while not blocked.
        if ((dirtyFlags & 0x64L) != 0) {
            app.adapters.ViewAdapters.setHiddenIfTrue(this.rootLayout, !notLoading);
            ViewBindingAdapters.setGoneIfTrue(this.mboundView9, notLoading);
        }
        // Each view is gone when its flag is true: summaryText when the article has ended,
        // statusText when it is not selling, countText when isMtl. With a null model only
        // statusText is hidden.
        if ((dirtyFlags & 0x60L) != 0) {
            TextBindingAdapter.setText(this.authorText, author);
            ViewBindingAdapters.setGoneIfTrue(this.summaryText, isEnded);
            ViewBindingAdapters.setGoneIfTrue(this.statusText, notSelling);
            mboundView10.setItem(stats);
            ViewBindingAdapters.setGoneIfTrue(this.countText, isMtl);
            TextBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // The internet-saving value from slot 0 is passed as the last argument; it is null
            // when there is no model.
            ImageBindingAdapter.setImage(
                    this.thumbImage,
                    item,
                    null,
                    null,
                    null,
                    false,
                    isVisibleValue
            );
        }
        // The listener is attached only on full invalidation, because it reads the current models
        // at click time and never needs rebinding.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            mboundView92.setFirstState(infoValue);
        }

        // The included bindings run after their variables were set above, so they bind this pass's
        // values.
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView92);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Any other id returns false, meaning this binding does not use that variable.
        if (69 == variableId) {
            setItemViewModel((ItemInteractionListener) variable);
        } else if (135 == variableId) {
            setArticleViewModel((ArticleCoverItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemViewModel(
            @Nullable ItemInteractionListener viewModel) {
        // No mask tested in executeBindings contains 0x10, so setting the listener writes no
        // views; clickItem reads this.viewModel at click time instead.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setArticleViewModel(
            @Nullable ArticleCoverItem detailViewModel) {
        // 0x20 is in all four data masks (0x63, 0x60, 0x64 and 0x68), so a new model re-reads
        // every value and re-registers all four observed slots, but leaves the click listener as
        // it is.
        this.detailViewModel = detailViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot ids match the registrations in executeBindings: 0 is internet saving, 1 cover, 2
        // blocked, 3 info. Returning true tells the base class to schedule a rebind; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeIsVisible((StateFlow<Boolean>) observable, fieldId);
            }
            case 1: {
                return onChangeItemList((androidx.databinding.ObservableField<ImageItem>) observable, fieldId);
            }
            case 2: {
                return onChangeIsLoading((StateFlow<Boolean>) observable, fieldId);
            }
            case 3: {
                return onChangeInfoValue((StateFlow<widget.ArticleInfo>) observable, fieldId);
            }
        }
        return false;
    }

    /**
     * Each change handler acts only on fieldId 0, ORing its own bit (0x1, 0x2, 0x4 or 0x8) under
     * the lock; any other field id returns false.
     */
    private boolean onChangeIsVisible(StateFlow<Boolean> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemList(androidx.databinding.ObservableField<ImageItem> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIsLoading(StateFlow<Boolean> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInfoValue(StateFlow<widget.ArticleInfo> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Both fields are read into locals once. Without a listener the click does nothing, and a
        // null article model is passed on unchanged.
        ItemClickListener viewModel = this.viewModel;
        ArticleCoverItem detailViewModel = this.detailViewModel;

        if (viewModel != null) {
            viewModel.onItemClicked(detailViewModel);
        }
    }
}
