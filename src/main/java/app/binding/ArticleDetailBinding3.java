/*
 * Fills an article detail row from a ListDetailItem: cover, title, author, counts, synopsis,
 * review text, a publisher block from an included layout, and several visibility switches. Setting
 * the item marks bit 0x80. Seven observables read from the item, six StateFlows and one
 * ObservableField, each own a registration slot 0–6, and their change handlers mark bits 0x1–0x40.
 * executeBindings snapshots the bits, re-reads and re-registers only the sources whose masks are
 * dirty, writes each view group only when its mask matches, and then runs the included block's
 * pending bindings. Four IndexedClickListeners attached on full invalidation route taps to
 * clickItem.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.business.articles.model.Article;
import com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailItem;
import app.article.display.TextSizeUiState;
import format.BindingAdapters;
import app.model3.ImageItem;
import widget.ArticleInfo;
import kotlinx.coroutines.flow.StateFlow;

public class ArticleDetailBinding3
        extends ArticleDetailBinding2
        implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 17 view slots in all. Slot 14 is a container whose included layout's binding lands at
        // index 15, and the label layout id maps to index 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(14, new String[] {
                        "block_publisher_article_item"}, new int[] {
                        15}, new int[] {
                        com.dorvoza.readawrite.R.layout.block_publisher_article_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.label_layout, 16);
    }

    private final ConstraintLayout mboundView0;
    private final RelativeLayout mboundView1;
    private final FrameLayout mboundView14;
    /**
     * Binding of the included publisher layout. It receives its state at the end of each pass and
     * shares this binding's invalidation, pending check and lifecycle owner.
     */
    private final AbstractDualTextBinding publisherBlock;
    /**
     * Source ids passed to clickItem: 1 row container, 2 icon image, 3 date text, 4 badge image.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Bits 0x1–0x40 mirror registration slots 0–6, 0x80 means a new item and 0x100 a full
     * invalidate. 0x200–0x1000 are set only on the local copy inside executeBindings, to mark
     * which branch of the review-text test was taken.
     */
    private long mDirtyFlags = -1L;

    public ArticleDetailBinding3(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ArticleDetailBinding3(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        // 7 reserves registration slots 0–6. The array indexes passed here decide which view each
        // parent field refers to.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.dorvoza.readawrite.ui.view.ExpandableTextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.titleView.setTag(null);
        this.coverImage.setTag(null);
        this.badgeImage.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.publisherBlock = (AbstractDualTextBinding) bindings[15];
        // The included binding comes from the array rather than from a view lookup, and is tied to
        // this binding as a contained one.
        setContainedBinding(this.publisherBlock);
        this.dateText.setTag(null);
        this.authorText.setTag(null);
        this.statusText.setTag(null);
        this.countText.setTag(null);
        this.tagText.setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);

        // Created once and attached only when 0x100 is dirty.
        this.mCallback3 = new IndexedClickListener(this, 3);
        this.mCallback4 = new IndexedClickListener(this, 4);
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback2 = new IndexedClickListener(this, 2);
        // Starts with 0x100, so the first pass reads every source and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so its registrations follow the same lifecycle
        // as this binding's StateFlow slots.
        super.setLifecycleOwner(lifecycleOwner);
        this.publisherBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // Only id 135 is handled. Its value must be a ListDetailItem, or the cast throws.
        if (135 == variableId) {
            setViewModel((ListDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(final ListDetailItem viewModel) {
        this.detail = viewModel;
        synchronized(this) {
            // 0x80 is part of every data mask (0x180, 0x1c0, 0x182, 0x184, 0x188, 0x191, 0x1a0),
            // so a new item re-reads and re-registers every source.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slots follow the registration calls in executeBindings, not the handler names: 0
        // isMyList, 1 isBlockedFlow, 2 getTextStyle, 3 getCoverObservable, 4 getHasReviewText, 5
        // getArticleInfoFlow, 6 getReviewTextState.
        switch (localFieldId) {
            case 0 :
                return onChangeIsFavorite((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onChangeIsLoading((StateFlow<Boolean>) object, fieldId);
            case 2 :
                return onChangeArticleCounts((StateFlow<TextSizeUiState>) object, fieldId);
            case 3 :
                return onChangeArticleList((ObservableField<ImageItem>) object, fieldId);
            case 4 :
                return onChangeIsSynopsisOpen((StateFlow<Boolean>) object, fieldId);
            case 5 :
                return onChangePublisherInfo((StateFlow<ArticleInfo>) object, fieldId);
            case 6 :
                return onChangeAuthorName((StateFlow<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsFavorite(final StateFlow<Boolean> ViewModelIsFavorite, final int fieldId) {
        // Field id 0 means the whole value changed. Any other id is ignored, returns false and
        // schedules no rebind; the other handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(final StateFlow<Boolean> ViewModelIsLoading, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticleCounts(final StateFlow<TextSizeUiState> ViewModelArticleCounts, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticleList(final ObservableField<ImageItem> ViewModelArticleList, final int fieldId) {
        // The ObservableField in slot 3 marks 0x8, which only the cover image uses.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSynopsisOpen(final StateFlow<Boolean> ViewModelIsSynopsisOpen, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePublisherInfo(final StateFlow<ArticleInfo> ViewModelPublisherInfo, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorName(final StateFlow<String> ViewModelAuthorName, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock, so values that change mid-pass set new bits for a
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ListDetailItem viewModel = this.detail;
        boolean booleanSynopsisNotEmpty;
        boolean booleanIsNotFavorite;
        String viewModelTextStyleGet;
        Spanned viewModelSpannedTitle;
        String viewModelDefaultText;
        Boolean viewModelIsFavoriteFlowGet;
        boolean booleanIsNotBlocked;
        int bodyResId;
        String viewModelChapterCountText;
        String viewModelArticleSynopsis;
        String viewModelRatingCountText;
        boolean booleanIsEnd;
        boolean booleanIsFavorite;
        String viewModelViewCountText;
        ArticleInfo viewModelPublisherInfoGet;
        String viewModelAuthorName;
        Runnable viewModelReviewAction;
        ImageItem viewModelCoverObservableGet;
        Boolean viewModelBlockedFlowGet;
        int subBodyResId;
        int smallResId;
        // 0x1ff covers every source bit plus item and invalidate. When none is set, every view
        // write below is skipped and only the included block's bindings run.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // The item's plain getters and its Article are not observed, so they are re-read only
            // for a new item or a full invalidate.
            if ((dirtyFlags & 0x180L) != 0L) {
                Article viewModelArticle;
                if (viewModel != null) {
                    viewModelArticle = viewModel.getArticle();
                    viewModelRatingCountText = viewModel.getRatingCountText();
                    viewModelSpannedTitle = viewModel.getSpannedTitle();
                    viewModelReviewAction = viewModel.getReviewAction();
                    viewModelViewCountText = viewModel.getViewCountText();
                    viewModelChapterCountText = viewModel.getChapterCountText();
                }
                else {
                    viewModelArticle = null;
                    viewModelRatingCountText = null;
                    viewModelSpannedTitle = null;
                    viewModelReviewAction = null;
                    viewModelViewCountText = null;
                    viewModelChapterCountText = null;
                }
                if (viewModelArticle != null) {
                    viewModelAuthorName = viewModelArticle.getAuthorName();
                    viewModelArticleSynopsis = viewModelArticle.getArticleSynopsis();
                    booleanIsEnd = viewModelArticle.isEnd();
                }
                else {
                    viewModelAuthorName = null;
                    viewModelArticleSynopsis = null;
                    booleanIsEnd = false;
                }
                // A null synopsis counts as not empty, so the tag text stays visible; only an
                // empty string hides it.
                booleanSynopsisNotEmpty = !(viewModelArticleSynopsis != null ? viewModelArticleSynopsis.isEmpty() : false);
            }
            else {
                viewModelRatingCountText = null;
                viewModelSpannedTitle = null;
                viewModelReviewAction = null;
                viewModelViewCountText = null;
                viewModelChapterCountText = null;
                viewModelAuthorName = null;
                viewModelArticleSynopsis = null;
                booleanIsEnd = false;
                booleanSynopsisNotEmpty = false;
            }

            if ((dirtyFlags & 0x1c0L) != 0L) {
                StateFlow<String> viewModelTextStyle;
                if (viewModel != null) {
                    viewModelDefaultText = viewModel.getDefaultText();
                    viewModelTextStyle = viewModel.getReviewTextState();
                }
                else {
                    viewModelTextStyle = null;
                    viewModelDefaultText = null;
                }
                // A null item or flow clears slot 6's registration and yields null text.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelTextStyle);
                if (viewModelTextStyle != null) {
                    viewModelTextStyleGet = viewModelTextStyle.getValue();
                }
                else {
                    viewModelTextStyleGet = null;
                }
            }
            else {
                viewModelTextStyleGet = null;
                viewModelDefaultText = null;
            }

            if ((dirtyFlags & 0x182L) != 0L) {
                StateFlow<Boolean> viewModelBlockedFlow;
                if (viewModel != null) {
                    viewModelBlockedFlow = viewModel.isBlockedFlow();
                }
                else {
                    viewModelBlockedFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelBlockedFlow);
                if (viewModelBlockedFlow != null) {
                    viewModelBlockedFlowGet = viewModelBlockedFlow.getValue();
                }
                else {
                    viewModelBlockedFlowGet = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing flow or value counts as
                // not blocked and leaves the row container visible.
                booleanIsNotBlocked = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelBlockedFlowGet);
            }
            else {
                viewModelBlockedFlowGet = null;
                booleanIsNotBlocked = false;
            }

            if ((dirtyFlags & 0x184L) != 0L) {
                StateFlow<TextSizeUiState> viewModelArticleCounts;
                if (viewModel != null) {
                    viewModelArticleCounts = viewModel.getTextStyle();
                }
                else {
                    viewModelArticleCounts = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelArticleCounts);
                TextSizeUiState viewModelArticleCountsGet;
                if (viewModelArticleCounts != null) {
                    viewModelArticleCountsGet = viewModelArticleCounts.getValue();
                }
                else {
                    viewModelArticleCountsGet = null;
                }
                // A null TextSizeUiState leaves all three resource ids at 0 when they reach
                // setTextSizeRes.
                if (viewModelArticleCountsGet != null) {
                    bodyResId = viewModelArticleCountsGet.getBodyResId();
                    smallResId = viewModelArticleCountsGet.getSmallResId();
                    subBodyResId = viewModelArticleCountsGet.getSubBodyResId();
                }
                else {
                    subBodyResId = 0;
                    bodyResId = 0;
                    smallResId = 0;
                }
            }
            else {
                subBodyResId = 0;
                bodyResId = 0;
                smallResId = 0;
            }

            if ((dirtyFlags & 0x188L) != 0L) {
                ObservableField<ImageItem> viewModelArticleList;
                if (viewModel != null) {
                    viewModelArticleList = viewModel.getCoverObservable();
                }
                else {
                    viewModelArticleList = null;
                }
                // Slot 3 uses updateRegistration because the cover is an ObservableField rather
                // than a StateFlow.
                updateRegistration(3, viewModelArticleList);
                if (viewModelArticleList != null) {
                    viewModelCoverObservableGet = viewModelArticleList.get();
                }
                else {
                    viewModelCoverObservableGet = null;
                }
            }
            else {
                viewModelCoverObservableGet = null;
            }

            // 0x191 also includes slot 0, so a change of isMyList alone recomputes this branch,
            // and with it the badge and date visibility.
            if ((dirtyFlags & 0x191L) != 0L) {
                StateFlow<Boolean> viewModelIsFavorite;
                if (viewModel != null) {
                    viewModelIsFavorite = viewModel.getHasReviewText();
                }
                else {
                    viewModelIsFavorite = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelIsFavorite);
                if (viewModelIsFavorite != null) {
                    viewModelIsFavoriteFlowGet = viewModelIsFavorite.getValue();
                }
                else {
                    viewModelIsFavoriteFlowGet = null;
                }
                booleanIsFavorite = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFavoriteFlowGet);
                // Each branch sets either 0x400 or 0x1000, so the 0x1400 test below passes
                // whenever this block ran.
                if ((dirtyFlags & 0x191L) != 0L) {
                    if (booleanIsFavorite) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                booleanIsNotFavorite = !booleanIsFavorite;
            }
            else {
                viewModelIsFavoriteFlowGet = null;
                booleanIsFavorite = false;
                booleanIsNotFavorite = false;
            }

            if ((dirtyFlags & 0x1a0L) != 0L) {
                StateFlow<ArticleInfo> viewModelArticleInfoFlow;
                if (viewModel != null) {
                    viewModelArticleInfoFlow = viewModel.getArticleInfoFlow();
                }
                else {
                    viewModelArticleInfoFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelArticleInfoFlow);
                if (viewModelArticleInfoFlow != null) {
                    viewModelPublisherInfoGet = viewModelArticleInfoFlow.getValue();
                }
                else {
                    viewModelPublisherInfoGet = null;
                }
            }
            else {
                viewModelPublisherInfoGet = null;
            }
        }
        else {
            viewModelArticleSynopsis = null;
            viewModelViewCountText = null;
            viewModelRatingCountText = null;
            viewModelReviewAction = null;
            viewModelBlockedFlowGet = null;
            viewModelAuthorName = null;
            viewModelChapterCountText = null;
            viewModelSpannedTitle = null;
            viewModelTextStyleGet = null;
            viewModelCoverObservableGet = null;
            viewModelIsFavoriteFlowGet = null;
            viewModelPublisherInfoGet = null;
            viewModelDefaultText = null;
            booleanIsFavorite = false;
            booleanIsEnd = false;
            booleanIsNotBlocked = false;
            booleanIsNotFavorite = false;
            booleanSynopsisNotEmpty = false;
            bodyResId = 0;
            subBodyResId = 0;
            smallResId = 0;
        }
        boolean booleanIsMyList;
        // Slot 0 is read and re-registered only here, so its registration is refreshed exactly
        // when the 0x191 block chose a branch.
        if ((dirtyFlags & 0x1400L) != 0L) {
            StateFlow<Boolean> viewModelIsMyList;
            if (viewModel != null) {
                viewModelIsMyList = viewModel.isMyList();
            }
            else {
                viewModelIsMyList = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsMyList);
            booleanIsMyList = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMyList != null ? viewModelIsMyList.getValue() : null);
        }
        else {
            booleanIsMyList = false;
        }
        long favoriteDirty = dirtyFlags & 0x191L;
        boolean booleanBadgeVisible;
        if (favoriteDirty != 0L) {
            // the badge shows for favorites in the list, the date for the other list entries
            booleanBadgeVisible = booleanIsFavorite ? booleanIsMyList : false;
            // For a true review-text flag the date visibility is forced to false. Examples: flag
            // true and isMyList true shows the badge and hides the date; flag false and isMyList
            // true does the reverse; isMyList false hides both.
            if (!booleanIsNotFavorite) {
                booleanIsMyList = false;
            }
        }
        else {
            booleanIsMyList = false;
            booleanBadgeVisible = false;
        }

        // The title view's visibility follows Article.isEnd(), the description gets the item's
        // review action as its more-click, and priceText shows the spanned title.
        if ((dirtyFlags & 0x180L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.titleView, booleanIsEnd);
            BindingAdapters.setText(this.authorText, viewModelAuthorName);
            BindingAdapters.setText(this.statusText, viewModelChapterCountText);
            BindingAdapters.setText(this.countText, viewModelRatingCountText);
            BindingAdapters.setText(this.tagText, viewModelArticleSynopsis);
            ViewBindingAdapters.setVisibleIfTrue(this.tagText, booleanSynopsisNotEmpty);
            ImageBindingAdapter.setOnMoreClick(this.descriptionText, viewModelReviewAction);
            BindingAdapters.setText(this.priceText, viewModelSpannedTitle);
            BindingAdapters.setText(this.ratingText, viewModelViewCountText);
        }

        if ((dirtyFlags & 0x188L) != 0L) {
            // A null cover value is passed through as is; the other arguments are fixed nulls and
            // false.
            ImageBindingAdapter.setImage(this.coverImage, viewModelCoverObservableGet, null, null, null, false, null);
        }

        if (favoriteDirty != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.badgeImage, booleanBadgeVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.dateText, booleanIsMyList);
        }
        // On full invalidate only: badge (4) and date (3) both lead to onOpenReviewList, the icon
        // (2) to onShowMoreClick, and the row container (1) to onArticleClick.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.badgeImage.setOnClickListener(mCallback4);
            this.iconImage.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
            this.dateText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            // The blocked state swaps two areas. The row container gets the not-blocked flag
            // through setVisibleOrInvisible, while the frame holding the publisher block gets the
            // raw, possibly null, Boolean.
            ViewBindingAdapters.setVisibleOrInvisible(this.mboundView1, booleanIsNotBlocked);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView14, viewModelBlockedFlowGet);
        }

        if ((dirtyFlags & 0x1a0L) != 0L) {
            // When the item or flow is missing, the included block receives null.
            this.publisherBlock.setFirstState(viewModelPublisherInfoGet);
        }

        // Date, author, tag and description use the sub-body size; status, count and rating use
        // the small size; priceText uses the body size.
        if ((dirtyFlags & 0x184L) != 0L) {
            android.widget.TextView textviewTextSize = this.dateText;
            ViewBindingAdapters.setTextSizeRes(textviewTextSize, subBodyResId);
            ViewBindingAdapters.setTextSizeRes(this.authorText, subBodyResId);
            ViewBindingAdapters.setTextSizeRes(this.statusText, smallResId);
            ViewBindingAdapters.setTextSizeRes(this.countText, smallResId);
            ViewBindingAdapters.setTextSizeRes(this.tagText, subBodyResId);
            ViewBindingAdapters.setTextSizeRes(this.descriptionText, subBodyResId);
            ViewBindingAdapters.setTextSizeRes(this.priceText, bodyResId);
            ViewBindingAdapters.setTextSizeRes(this.ratingText, smallResId);
        }
        // 0x190 is the review-text slot bit plus item and invalidate, so a change of isMyList
        // alone does not touch the description's visibility.
        if ((dirtyFlags & 0x190L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.descriptionText, viewModelIsFavoriteFlowGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            // Rewritten for a new review-text state value, a new item or a full invalidate; the
            // constant 5 is passed through unchanged.
            ImageBindingAdapter.setExpandText(this.descriptionText, viewModelTextStyleGet, viewModelDefaultText, 5);
        }
        // Runs after setFirstState, so the included block applies its new value in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.publisherBlock);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports work when only the included block has some, so a caller flushing bindings
        // covers both.
        if (publisherBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The included block is invalidated too, so both bindings redraw fully on the next pass.
        publisherBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Each case re-reads the current item, so a tap after the item is replaced reaches the new
        // one. With no item the tap is ignored, and unknown source ids do nothing.
        switch(sourceId) {
            case 3 : {
                com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailItem viewModel = this.detail;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onOpenReviewList();
                }
                break;
            }
            case 4 : {
                com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailItem viewModel = this.detail;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onOpenReviewList();
                }
                break;
            }
            case 1 : {
                com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailItem viewModel = this.detail;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onArticleClick();
                }
                break;
            }
            case 2 : {
                com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailItem viewModel = this.detail;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onShowMoreClick();
                }
                break;
            }
        }
    }
}
