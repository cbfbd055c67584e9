/*
 * Binds one article row of a publisher list from an ArticleCoverItem view model, plus an included
 * two-text block and a click handler. The view model and a FeedView listener arrive through
 * setVariable or their setters. Each observable or StateFlow the view model exposes is registered
 * as one of nine local fields, and a change in any of them sets its own dirty bit. executeBindings
 * then re-reads only the values whose masks match the pending bits, updates just the views fed by
 * them and finally runs the included binding. A click on the first row reaches clickItem through
 * IndexedClickListener, and clickItem passes the article to the listener.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.articlelist2.ArticleCoverItem;
import widget.ArticleInfo;
import format.BindingAdapters;
import app.model3.ImageItem;
import kotlinx.coroutines.flow.StateFlow;
import app.feed.FeedView;

public class PublisherArticleItemBinding5 extends ReaderRowBinding2 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final View.OnClickListener clickListener;
    private final ImageView avatarImage;
    private final FrameLayout frameLayout;
    private final AbstractDualTextBinding includedBinding;
    private final RelativeLayout rootView;
    /**
     * Bit layout: 0x1 to 0x100 are local fields 0 to 8, 0x200 is the item listener, 0x400 the view
     * model and 0x800 a full invalidation.
     */
    private long dirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        // Slot 10 is a FrameLayout that includes the article block layout, and that block's
        // binding is stored in slot 11.
        INCLUDES.setIncludes(
                10,
                new String[]{"block_publisher_article_item"},
                new int[]{11},
                new int[]{R.layout.block_publisher_article_item});
        // Views reached only through their ids take slots 12 to 15, which gives the 16 slots
        // passed to mapBindings.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.articleRow, 12);
        VIEWS_WITH_IDS.put(R.id.topContainer, 13);
        VIEWS_WITH_IDS.put(R.id.firstIcon, 14);
        VIEWS_WITH_IDS.put(R.id.middleContainer, 15);
    }

    {
        // All bits set at first; invalidateAll at the end of the constructor replaces that with
        // 0x800.
        dirtyFlags = -1;
    }

    public PublisherArticleItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    private PublisherArticleItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local fields that onFieldChange handles, ids 0 to 8.
        super(bindingComponent, root, 9
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[14]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[12]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[4]
        );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.firstRow.setTag(null);
        this.firstLabel.setTag(null);
        this.secondIcon.setTag(null);
        this.secondLabel.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[10];
        this.frameLayout.setTag(null);
        this.includedBinding = (AbstractDualTextBinding) bindings[11];
        // Makes this row the container of the included block, so the block's rebind requests are
        // routed through this binding.
        setContainedBinding(this.includedBinding);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.footerLabel.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Called last, after every view field and the click listener are assigned, because it sets
        // 0x800 and requests a pass that touches all of them.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included block gets the same owner as this row.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 takes the FeedView listener and id 135 the ArticleCoverItem; any other id returns
        // false so the caller can tell it was not applied.
        switch (variableId) {
            case 69:
                setItemListener((FeedView) variable);
                return true;
            case 135:
                setArticleViewModel((ArticleCoverItem) variable);
                return true;
        }
        return false;
    }

    public void setItemListener(FeedView itemListener) {
        // Kept in the inherited handler field. Bit 0x200 matches no mask in executeBindings, and
        // the listener is read only by clickItem when a click occurs.
        this.handler = itemListener;
        synchronized (this) {
            this.dirtyFlags |= 0x200;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setArticleViewModel(ArticleCoverItem articleViewModel) {
        // Bit 0x400 is in every read mask (0xc01, 0xc0a, 0xd00 and the rest), so the next pass
        // re-reads every value and re-registers each observable from the new object.
        this.presenter = articleViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x400;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id matches the registration with that id in executeBindings: 0 getCommentsIcon, 1
        // the internet-saving flow, 2 getLikesIcon, 3 the cover field, 4 getPrimaryIcon, 5
        // getRatingIcon, 6 the blocked flow, 7 the article info flow, 8 getViewsIcon.
        switch (localFieldId) {
            case 0:
                return onChangeTitleCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeVisible((StateFlow<Boolean>) object, fieldId);
            case 2:
                return onChangeFollowerCount((ObservableInt) object, fieldId);
            case 3:
                return onChangeAuthorInfo((ObservableField<ImageItem>) object, fieldId);
            case 4:
                return onChangeCommentCount((ObservableInt) object, fieldId);
            case 5:
                return onChangeTagCount((ObservableInt) object, fieldId);
            case 6:
                return onChangeExpanded((StateFlow<Boolean>) object, fieldId);
            case 7:
                return onChangeArticleInfo((StateFlow<ArticleInfo>) object, fieldId);
            case 8:
                return onChangeLikeCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleCount(ObservableInt TitleCount, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit and returns true; every other field id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(StateFlow<Boolean> Visible, int fieldId) {
        // Bit 0x2 shares mask 0xc0a with bit 0x8, so a change here also re-reads the cover and
        // reloads the avatar image.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFollowerCount(ObservableInt FollowerCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAuthorInfo(ObservableField<ImageItem> AuthorInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommentCount(ObservableInt CommentCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTagCount(ObservableInt TagCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpanded(StateFlow<Boolean> Expanded, int fieldId) {
        // Bit 0x40 feeds mask 0xc40, which drives the visibility of both firstRow and frameLayout.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeArticleInfo(StateFlow<ArticleInfo> ArticleInfo, int fieldId) {
        // Bit 0x80 feeds mask 0xc80, which passes the new ArticleInfo into the included block.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLikeCount(ObservableInt LikeCount, int fieldId) {
        // Bit 0x100 is tested through mask 0xd00, that is 0x800, 0x400 and 0x100 together.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock, so a change reported during this pass
        // sets a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // When the view model or one of its observables is null these locals keep their defaults
        // (0, null, false), and those defaults are what reach the views.
        int commentsIcon = 0;
        ObservableInt commentsIconInternal = null;
        String editTimeText = null;
        ArticleInfo articleInfo = null;
        boolean featured = false;
        int primaryIcon = 0;
        ObservableInt primaryIconInternal = null;
        ObservableField<ImageItem> coverObservable = null;
        int viewsIcon = 0;
        ObservableInt viewsIconInternal = null;
        StateFlow<Boolean> internetSavingFlow = null;
        boolean blockedVisibility = false;
        String authorName = null;
        ImageItem coverURL = null;
        String category = null;
        StateFlow<Boolean> blockedFlow = null;
        int ratingIcon = 0;
        ObservableInt ratingIconInternal = null;
        ArticleCoverItem viewModel = this.presenter;
        StateFlow<ArticleInfo> itemStateUI = null;
        Boolean internetSavingFlow2 = null;
        Boolean blockedFlow2 = null;
        Spanned spannedTitle = null;
        int likesIcon = 0;
        ObservableInt likesIconInternal = null;

        // Example: the comments-icon int changes, onFieldChange(0) sets 0x1, and 0x1 & 0xc01 is
        // nonzero, so this block re-reads it and both icons are resized. The 0xc00 block stays
        // skipped because neither 0x400 nor 0x800 is set.
        if ((dirtyFlags & 0xc01) != 0) {

            if (viewModel != null) {
                commentsIconInternal = viewModel.getCommentsIcon();
            }
            // Re-points local field 0 at the current observable each time the block runs, so a
            // replaced view model stops reporting through the old one; a null clears the
            // registration.
            updateRegistration(0, commentsIconInternal);


            if (commentsIconInternal != null) {
                commentsIcon = commentsIconInternal.get();
            }
        }
        if ((dirtyFlags & 0xc0a) != 0) {

            if (viewModel != null) {
                internetSavingFlow = viewModel.getInternetSavingModeFlow();
                coverObservable = viewModel.getCoverObservable();
            }
            // StateFlows are registered through the Kotlin helper in place of updateRegistration;
            // collecting them needs the lifecycle owner that setLifecycleOwner supplies.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, internetSavingFlow);
            updateRegistration(3, coverObservable);


            if (internetSavingFlow != null) {
                internetSavingFlow2 = internetSavingFlow.getValue();
            }
            if (coverObservable != null) {
                coverURL = coverObservable.get();
            }
        }
        if ((dirtyFlags & 0xc04) != 0) {

            if (viewModel != null) {
                likesIconInternal = viewModel.getLikesIcon();
            }
            updateRegistration(2, likesIconInternal);


            if (likesIconInternal != null) {
                likesIcon = likesIconInternal.get();
            }
        }
        if ((dirtyFlags & 0xc10) != 0) {

            if (viewModel != null) {
                primaryIconInternal = viewModel.getPrimaryIcon();
            }
            updateRegistration(4, primaryIconInternal);


            if (primaryIconInternal != null) {
                primaryIcon = primaryIconInternal.get();
            }
        }
        // Plain getters with no observable behind them are read only when the view model is
        // replaced (0x400) or everything is invalidated (0x800). A change to these values inside
        // the same view model does not update the row on its own.
        if ((dirtyFlags & 0xc00) != 0) {

            if (viewModel != null) {
                // read viewModel.getEditTimeText()
                editTimeText = viewModel.getEditTimeText();
                // read viewModel.isFeaturedItem()
                featured = viewModel.isFeaturedItem();
                // read viewModel.getCategory()
                category = viewModel.getCategory();
                // read viewModel.getAuthor()
                authorName = viewModel.getAuthor();
                // read viewModel.getSpannedTitle()
                spannedTitle = viewModel.getSpannedTitle();
            }
        }
        if ((dirtyFlags & 0xc20) != 0) {

            if (viewModel != null) {
                ratingIconInternal = viewModel.getRatingIcon();
            }
            updateRegistration(5, ratingIconInternal);


            if (ratingIconInternal != null) {
                ratingIcon = ratingIconInternal.get();
            }
        }
        if ((dirtyFlags & 0xc40) != 0) {

            if (viewModel != null) {
                // read viewModel.isBlockedFlow()
                blockedFlow = viewModel.isBlockedFlow();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, blockedFlow);


            if (blockedFlow != null) {
                // read viewModel.isBlockedFlow().getValue()
                blockedFlow2 = blockedFlow.getValue();
            }


            // safeUnbox turns a null flow or a null value into false, so blockedVisibility is then
            // true; a value of true gives false.
            blockedVisibility = !ViewDataBinding.safeUnbox(blockedFlow2);
        }
        if ((dirtyFlags & 0xd00) != 0) {

            if (viewModel != null) {
                viewsIconInternal = viewModel.getViewsIcon();
            }
            updateRegistration(8, viewsIconInternal);


            if (viewsIconInternal != null) {
                viewsIcon = viewsIconInternal.get();
            }
        }
        if ((dirtyFlags & 0xc80) != 0) {

            if (viewModel != null) {
                itemStateUI = viewModel.getArticleInfoFlow();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 7, itemStateUI);


            if (itemStateUI != null) {
                articleInfo = itemStateUI.getValue();
            }
        }
        if ((dirtyFlags & 0xc01) != 0) {

            ViewBindingAdapters.setSizeRes(this.iconView, commentsIcon);
            ViewBindingAdapters.setSizeRes(this.secondIcon, commentsIcon);
        }
        if ((dirtyFlags & 0xc00) != 0) {

            BindingAdapters.setText(this.titleView, authorName);
            BindingAdapters.setText(this.subtitleView, category);
            ViewBindingAdapters.setVisibleIfTrue(this.firstLabel, featured);
            BindingAdapters.setText(this.secondLabel, editTimeText);
            BindingAdapters.setText(this.footerLabel, spannedTitle);
        }
        if ((dirtyFlags & 0xc20) != 0) {

            ViewBindingAdapters.setTextSizeRes(this.titleView, ratingIcon);
        }
        if ((dirtyFlags & 0xd00) != 0) {

            ViewBindingAdapters.setTextSizeRes(this.subtitleView, viewsIcon);
        }
        // Attached only on a full invalidation, as after construction; later passes leave the
        // listener in place.
        if ((dirtyFlags & 0x800) != 0) {

            this.firstRow.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xc40) != 0) {

            // firstRow gets the opposite of the blocked value, while frameLayout gets the raw
            // Boolean, which is still null when the flow or its value is null.
            ViewBindingAdapters.setVisibleOrInvisible(this.firstRow, blockedVisibility);
            ViewBindingAdapters.setVisibleIfTrue(this.frameLayout, blockedFlow2);
        }
        if ((dirtyFlags & 0xc04) != 0) {

            ViewBindingAdapters.setTextSizeRes(this.secondLabel, likesIcon);
        }
        if ((dirtyFlags & 0xc80) != 0) {

            this.includedBinding.setFirstState(articleInfo);
        }
        if ((dirtyFlags & 0xc0a) != 0) {

            // The cover and the internet-saving flag are bound together, so a change to either
            // (bit 0x8 or 0x2) reloads the image with both current values.
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, coverURL, null, null, null, false, internetSavingFlow2);
        }
        if ((dirtyFlags & 0xc10) != 0) {

            ViewBindingAdapters.setTextSizeRes(this.footerLabel, primaryIcon);
        }
        // Runs on every pass whatever bits were set, so pending changes in the included block are
        // applied along with this row.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x800, which every mask in executeBindings includes,
            // so the next pass rebinds all views and the included block as well.
            this.dirtyFlags = 0x800;
        }
        this.includedBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also true when only the included block has work pending.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int id, View view) {
        // Copied to locals so that both null checks and the call use the same references. A click
        // does nothing until both the listener and the view model are set, and the id is not read.
        final FeedView handler = this.handler;
        final ArticleCoverItem presenter = this.presenter;
        if (handler != null && presenter != null) {
            handler.showFeed(presenter, presenter.getArticleGuid());
        }
    }

}
