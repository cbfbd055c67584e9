/*
 * Binds an ArticleCoverViewModel, an ArticleActionListener and four margin values to a card layout
 * of 56 slots, two of which hold included child bindings. Observable fields and StateFlows fetched
 * from the view model are registered in numbered slots. When one fires, its handler sets one bit
 * in a 64-bit dirty mask and the base class schedules a rebind. executeBindings takes and clears
 * the mask, reads only the values whose bits are set, pushes them into views through binding
 * adapter calls, and then runs both child bindings. Seven IndexedClickListener objects, each built
 * with this binding and an id from 1 to 7 matching a case of clickItem, are attached during a full
 * pass and forward taps to the action listener.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.business.trophy.TrophyChild;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType;
import com.dorvoza.readawrite.ui.view.FlowLayout;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;

import app.article.list2.ArticleCoverViewModel;
import app.publisher2.ArticleActionListener;
import app.publisher2.PublisherDataSource;
import collaboration.AuthorProfileData;
import app.model3.ListItem2;
import format.BindingAdapters;
import app.binding.adapters.ImageBindingAdapter;
import app.adapters.ViewAttributeAdapter;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import app.binding.adapters.ImageBindingAdapter;

import java.util.List;

/**
 * Extends DetailCardBinding, which holds the views passed up from the private constructor and the
 * headerItem, headerItemAction and margin fields that the setters below assign. This class adds
 * the views the superclass does not keep, the seven listeners, and the dirty-bit bookkeeping.
 * Implementing the click handler interface lets this one instance be the target of all seven
 * listeners.
 */
public class AuthorInfoBinding2 extends DetailCardBinding implements IndexedClickListener.ClickHandler {
    /**
     * The size 56 equals the length of the bindings array that mapBindings returns, indices 0 to
     * 55; the static block records the two includes at slots 40 and 41.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(56);
    /**
     * Filled once in the static block and only read by mapBindings in the public constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The id given to each listener in the constructor matches a case in clickItem: 1 authorText,
     * 2 headerLayout, 3 actionContainerRight, 4 actionRowLayout, 5 shareIcon, 6 footerActions, 7
     * countLayout. The views are attached in the full-rebind block of executeBindings.
     */
    private final View.OnClickListener profileClickListener;
    private final View.OnClickListener badgeClickListener;
    private final View.OnClickListener followClickListener;
    private final View.OnClickListener moreClickListener;
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener authorClickListener;
    private final View.OnClickListener titleClickListener;
    /**
     * Views the superclass does not keep; each is read from its slot in the bindings array in the
     * constructor, and after that only executeBindings touches them.
     */
    private final RelativeLayout rootLayout;
    private final View dividerView;
    private final ConstraintLayout constraintLayout;
    private final RelativeLayout badgeContainer;
    /**
     * Binding of the layout included at slot 40. executeBindings gives it a ratio, a title and an
     * author, and flushes it at the end of each pass.
     */
    private final AvatarImageBinding profileImageBinding;
    private final RelativeLayout actionContainerLeft;
    private final RelativeLayout actionContainerRight;
    private final LinearLayout actionRowLayout;
    private final RelativeLayout trophyContainer;
    private final ImageView avatarImage;
    private final ImageView badgeImage;
    private final ImageView frameImage;
    private final RelativeLayout rankContainer;
    private final LinearLayout statsLayout;
    private final TextView nameText;
    // Bits 0-36 track the observed fields, 37-42 the variables, 43 requests a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 56-slot array using sIncludes and sViewsWithIds, and the
     * private constructor unpacks that array by index.
     */
    public AuthorInfoBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }

    /**
     * The slot indices cast here must match the inflated layout. A view of another type at any
     * index makes the cast throw during construction.
     */
    private AuthorInfoBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 37 tells the base class how many observable slots to reserve, which matches local
        // field ids 0 to 36 in onFieldChange. The remaining arguments give the superclass its
        // views in the exact order its constructor declares, so reordering either side swaps views
        // silently when the types agree.
        super(bindingComponent, root, 37 , (RelativeLayout) bindings[35], (TextView) bindings[37], (TextView) bindings[9], (ImageView) bindings[50], (LinearLayout) bindings[42], (ConstraintLayout) bindings[16], (View) bindings[2], (View) bindings[3], (LinearLayout) bindings[54], (TextView) bindings[8], (LinearLayout) bindings[44], (TextView) bindings[29], (ImageView) bindings[52], (RelativeLayout) bindings[43], (TextView) bindings[30], (ImageView) bindings[53], (AvatarGridBinding) bindings[41], (ShapeableImageView) bindings[45], (TextView) bindings[49], (ImageView) bindings[46], (TextView) bindings[47], (ImageView) bindings[51], (ImageView) bindings[19], (ImageView) bindings[18], (TextView) bindings[7], (LinearLayout) bindings[13], (ScalableFrameLayout) bindings[15], (ImageView) bindings[32], (TextView) bindings[25], (LinearLayout) bindings[23], (LinearLayout) bindings[24], (RelativeLayout) bindings[38], (TextView) bindings[55], (TextView) bindings[22], (View) bindings[39], (TextView) bindings[17], (TextView) bindings[12], (LinearLayout) bindings[48], (TextView) bindings[28], (ImageView) bindings[27], (FlowLayout) bindings[11]);
        // The tags that mapBindings used to find these views are cleared, so the views keep no
        // binding markers after construction.
        this.footerActions.setTag( null);
        this.likeText.setTag( null);
        this.categoryText.setTag( null);
        this.headerLayout.setTag( null);
        this.shadowView.setTag( null);
        this.spacer.setTag( null);
        this.authorText.setTag( null);
        this.categoryLabel.setTag( null);
        this.countText.setTag( null);
        // avatarGrid sits in slot 41, the include that the static block places under slot 20. It
        // is registered as contained before the remaining views are unpacked.
        setContainedBinding(this.avatarGrid);
        this.trophyIcon.setTag( null);
        // Slots 0 to 36 that the superclass does not take are read here. Slots 40 and 41 hold
        // child bindings rather than views.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag( null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag( null);
        this.constraintLayout = (ConstraintLayout) bindings[10];
        this.constraintLayout.setTag( null);
        this.badgeContainer = (RelativeLayout) bindings[14];
        this.badgeContainer.setTag( null);
        this.profileImageBinding = (AvatarImageBinding) bindings[40];
        // The included avatar binding is added through setContainedBinding, like
        // avatarGrid, so hasPendingBindings and setLifecycleOwner reach it.
        setContainedBinding(profileImageBinding);
        this.actionContainerLeft = (RelativeLayout) bindings[20];
        this.actionContainerLeft.setTag( null);
        this.actionContainerRight = (RelativeLayout) bindings[21];
        this.actionContainerRight.setTag( null);
        this.actionRowLayout = (LinearLayout) bindings[26];
        this.actionRowLayout.setTag( null);
        this.trophyContainer = (RelativeLayout) bindings[31];
        this.trophyContainer.setTag( null);
        this.avatarImage = (ImageView) bindings[33];
        this.avatarImage.setTag( null);
        this.badgeImage = (ImageView) bindings[34];
        this.badgeImage.setTag( null);
        this.frameImage = (ImageView) bindings[36];
        this.frameImage.setTag( null);
        this.rankContainer = (RelativeLayout) bindings[4];
        this.rankContainer.setTag( null);
        this.statsLayout = (LinearLayout) bindings[5];
        this.statsLayout.setTag( null);
        this.nameText = (TextView) bindings[6];
        this.nameText.setTag( null);
        this.countIcon.setTag( null);
        this.subtitleText.setTag( null);
        this.contentLayout.setTag( null);
        this.scalableFrame.setTag( null);
        this.shareIcon.setTag( null);
        this.metaText.setTag( null);
        this.root.setTag( null);
        this.footerLayout.setTag( null);
        this.countLayout.setTag( null);
        this.titleText.setTag( null);
        this.divider.setTag( null);
        this.dateText.setTag( null);
        this.tagText.setTag( null);
        this.badgeText.setTag( null);
        this.coverImage.setTag( null);
        this.tagFlow.setTag( null);
        // Ties this binding to the root view, so the binding can be found again from the root.
        setRootTag(root);
        // Listeners are created before invalidateAll, so they exist by the time the first
        // scheduled pass attaches them in the full-rebind block.
        profileClickListener = new IndexedClickListener(this, 5);
        badgeClickListener = new IndexedClickListener(this, 6);
        followClickListener = new IndexedClickListener(this, 2);
        moreClickListener = new IndexedClickListener(this, 4);
        shareClickListener = new IndexedClickListener(this, 3);
        authorClickListener = new IndexedClickListener(this, 1);
        titleClickListener = new IndexedClickListener(this, 7);
        // Replaces the initial -1 in mDirtyFlags with only the full-rebind bit and schedules the
        // first pass. That pass enters every branch that updates a view.
        invalidateAll();
    }

    static {
        // The view in slot 15 includes the new_profile_image_with_frame layout, and its binding is
        // stored in slot 40, which becomes profileImageBinding.
        sIncludes.setIncludes(15, new String[]{"new_profile_image_with_frame"}, new int[]{40}, new int[]{com.dorvoza.readawrite.R.layout.new_profile_image_with_frame});
        // The view in slot 20, actionContainerLeft, includes the group_profile layout into slot
        // 41, which becomes avatarGrid.
        sIncludes.setIncludes(20, new String[]{"group_profile"}, new int[]{41}, new int[]{com.dorvoza.readawrite.R.layout.group_profile});
        // mapBindings matches each key against the layout's views, and the value is the slot that
        // receives the match. The fourteen entries fill slots 42 to 55, and each of these is
        // passed to the superclass constructor.
        final SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131361985, 42);
        viewsWithIds.put(2131362461, 43);
        viewsWithIds.put(2131362193, 44);
        viewsWithIds.put(2131362924, 45);
        viewsWithIds.put(2131362927, 46);
        viewsWithIds.put(2131362929, 47);
        viewsWithIds.put(2131364488, 48);
        viewsWithIds.put(2131362926, 49);
        viewsWithIds.put(2131361959, 50);
        viewsWithIds.put(2131362987, 51);
        viewsWithIds.put(2131362361, 52);
        viewsWithIds.put(2131362813, 53);
        viewsWithIds.put(2131362149, 54);
        viewsWithIds.put(2131363833, 55);
        sViewsWithIds = viewsWithIds;
    }

    /**
     * Reports true when this binding or either included child still has changes that
     * executeBindings has not applied.
     */
    @Override
    public boolean hasPendingBindings() {
        // The own mask is read under the same lock that the setters and onChange handlers use. The
        // child checks run after the lock is released.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either child counts as pending here even when this binding's own
        // mask is 0.
        if (profileImageBinding.hasPendingBindings()) {
            return true;
        }
        if (this.avatarGrid.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forces a complete redraw of this card and both children on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because every mask that gates a view update
            // in executeBindings includes bit 43 (0x80000000000). This single bit therefore
            // reaches all of them, and it also runs the block that attaches the listeners.
            mDirtyFlags = 8796093022208L;
        }
        // The children are invalidated as well, so the executeBindingsOn calls at the end of the
        // next pass redraw them fully.
        profileImageBinding.invalidateAll();
        this.avatarGrid.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a variable id to its typed setter. The ids here are the same ones each setter passes
     * to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Starts as true and is set false only for an unknown id, which tells the caller this
        // layout has no such variable.
        boolean b = true;
        switch (variableId) {
            // Each cast throws ClassCastException for a value of the wrong type. A null passes
            // through to the setter unchanged.
            case 135:
            {
                setHeaderItem((ArticleCoverViewModel) variable);
                break;
            }
            case 69:
            {
                setHeaderItemAction((ArticleActionListener) variable);
                break;
            }
            case 140:
            {
                // A null Float is stored as is; safeUnbox in executeBindings later turns it into
                // 0.
                setMarginStart((Float) variable);
                break;
            }
            case 139:
            {
                setMarginEnd((Float) variable);
                break;
            }
            case 141:
            {
                setMarginTop((Float) variable);
                break;
            }
            case 138:
            {
                setMarginBottom((Float) variable);
                break;
            }
            default:
            {
                b = false;
                break;
            }
        }
        return b;
    }

    /**
     * Forwards the owner to both included bindings, so all three share one lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.profileImageBinding.setLifecycleOwner(lifecycleOwner);
        this.avatarGrid.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The base class calls this when a registered observable fires. localFieldId is the slot used
     * at registration, and a true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean b = false;
        // Each case casts to the type registered in that slot: StateFlow in slots 13, 21, 25, 34
        // and 36, and androidx observable types elsewhere. An unknown slot leaves b false, so
        // nothing is scheduled.
        switch (localFieldId) {
            case 0:
            {
                b = onChangeHeaderItemCoverDrawable((ObservableField<Drawable>) object, fieldId);
                break;
            }
            case 1:
            {
                b = onChangeHeaderItemHeading((ObservableField<String>) object, fieldId);
                break;
            }
            case 2:
            {
                b = onChangeHeaderItemTags((ObservableField<List<ListItem2>>) object, fieldId);
                break;
            }
            case 3:
            {
                b = onChangeHeaderItemDescription((ObservableField<String>) object, fieldId);
                break;
            }
            case 4:
            {
                b = onChangeHeaderItemSpannedText((ObservableField<Spannable>) object, fieldId);
                break;
            }
            case 5:
            {
                b = onChangeHeaderItemCaption((ObservableField<String>) object, fieldId);
                break;
            }
            case 6:
            {
                b = onChangeHeaderItemIsCollapsed((ObservableBoolean) object, fieldId);
                break;
            }
            case 7:
            {
                b = onChangeHeaderItemTitle((ObservableField<String>) object, fieldId);
                break;
            }
            case 8:
            {
                b = onChangeHeaderItemEnabled((ObservableBoolean) object, fieldId);
                break;
            }
            case 9:
            {
                b = onChangeHeaderItemSubtitle((ObservableField<String>) object, fieldId);
                break;
            }
            case 10:
            {
                b = onChangeHeaderItemIsExpanded((ObservableBoolean) object, fieldId);
                break;
            }
            case 11:
            {
                b = onChangeHeaderItemAlpha((ObservableFloat) object, fieldId);
                break;
            }
            case 12:
            {
                b = onChangeHeaderItemShowBadge((ObservableBoolean) object, fieldId);
                break;
            }
            case 13:
            {
                b = onChangeHeaderItemLiveCoverUrl((StateFlow<String>) object, fieldId);
                break;
            }
            case 14:
            {
                b = onChangeHeaderItemSecondary((ObservableField<String>) object, fieldId);
                break;
            }
            case 15:
            {
                b = onChangeHeaderItemShowDivider((ObservableBoolean) object, fieldId);
                break;
            }
            case 16:
            {
                b = onChangeHeaderItemIsLoading((ObservableBoolean) object, fieldId);
                break;
            }
            case 17:
            {
                b = onChangeHeaderItemIsPremium((ObservableBoolean) object, fieldId);
                break;
            }
            case 18:
            {
                b = onChangeHeaderItemVisibility((ObservableInt) object, fieldId);
                break;
            }
            case 19:
            {
                b = onChangeHeaderItemIsFollowing((ObservableBoolean) object, fieldId);
                break;
            }
            case 20:
            {
                b = onChangeHeaderItemIsOnline((ObservableBoolean) object, fieldId);
                break;
            }
            case 21:
            {
                b = onChangeHeaderItemLiveAvatar((StateFlow<Drawable>) object, fieldId);
                break;
            }
            case 22:
            {
                b = onChangeHeaderItemLabel((ObservableField<String>) object, fieldId);
                break;
            }
            case 23:
            {
                b = onChangeHeaderItemStatus((ObservableField<AuthorProfileData>) object, fieldId);
                break;
            }
            case 24:
            {
                b = onChangeHeaderItemGroupProfile((AvatarGridBinding) object, fieldId);
                break;
            }
            case 25:
            {
                b = onChangeHeaderItemLiveBadgeDrawable((StateFlow<Drawable>) object, fieldId);
                break;
            }
            case 26:
            {
                b = onChangeHeaderItemIsVerified((ObservableBoolean) object, fieldId);
                break;
            }
            case 27:
            {
                b = onChangeHeaderItemTrophy((ObservableField<TrophyChild>) object, fieldId);
                break;
            }
            case 28:
            {
                b = onChangeHeaderItemAvatarDrawable((ObservableField<Drawable>) object, fieldId);
                break;
            }
            case 29:
            {
                b = onChangeHeaderItemScale((ObservableFloat) object, fieldId);
                break;
            }
            case 30:
            {
                b = onChangeHeaderItemSummary((ObservableField<String>) object, fieldId);
                break;
            }
            case 31:
            {
                b = onChangeHeaderItemRichText((ObservableField<SpannableString>) object, fieldId);
                break;
            }
            case 32:
            {
                b = onChangeHeaderItemDisplayName((ObservableField<String>) object, fieldId);
                break;
            }
            case 33:
            {
                b = onChangeHeaderItemFooter((ObservableField<String>) object, fieldId);
                break;
            }
            case 34:
            {
                b = onChangeHeaderItemLiveFavoriteCount((StateFlow<String>) object, fieldId);
                break;
            }
            case 35:
            {
                b = onChangeHeaderItemIconColorRes((ObservableField<Integer>) object, fieldId);
                break;
            }
            case 36:
            {
                b = onChangeHeaderItemLiveFavoriteCountType((StateFlow<Integer>) object, fieldId);
                break;
            }
        }
        return b;
    }

    /**
     * Like each handler below, this accepts only property id 0, which ObservableField and its
     * siblings send when their whole value changes, and then sets one bit. Bit 0 (0x1) makes
     * executeBindings reload the getRatingPlaceholder drawable into coverImage.
     */
    private boolean onChangeHeaderItemCoverDrawable(final ObservableField<Drawable> headerItemCoverDrawable, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Bit 1 (0x2): categoryText takes its text from getContentRatingLabel on the next pass.
     */
    private boolean onChangeHeaderItemHeading(final ObservableField<String> headerItemHeading, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Bit 2 (0x4): tagFlow is rebuilt from getTagList. The same branch also runs when
     * headerItemAction changes, because the action is handed to the flow items.
     */
    private boolean onChangeHeaderItemTags(final ObservableField<List<ListItem2>> headerItemTags, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Bit 3 (0x8): metaText takes its text from getSynopsisLabel.
     */
    private boolean onChangeHeaderItemDescription(final ObservableField<String> headerItemDescription, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Bit 4 (0x10): tagText takes the Spannable from getTitleText.
     */
    private boolean onChangeHeaderItemSpannedText(final ObservableField<Spannable> headerItemSpannedText, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Bit 5 (0x20): categoryLabel takes its text from getViewCountLabel.
     */
    private boolean onChangeHeaderItemCaption(final ObservableField<String> headerItemCaption, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Bit 6 (0x40): avatarImage and badgeImage are shown one at a time, depending on
     * getHasRatingInfo.
     */
    private boolean onChangeHeaderItemIsCollapsed(final ObservableBoolean headerItemIsCollapsed, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Bit 7 (0x80): updates only titleText's text. Its visibility is driven by bit 15 and its
     * alpha by bit 11.
     */
    private boolean onChangeHeaderItemTitle(final ObservableField<String> headerItemTitle, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Bit 8 (0x100): the click wiring on footerActions is redone with the new enabled value.
     */
    private boolean onChangeHeaderItemEnabled(final ObservableBoolean headerItemEnabled, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Bit 9 (0x200): nameText takes its text from getAuthorName.
     */
    private boolean onChangeHeaderItemSubtitle(final ObservableField<String> headerItemSubtitle, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Bit 10 (0x400): updates likeText's visibility only. Its text comes from bit 13 and its color
     * from bit 36.
     */
    private boolean onChangeHeaderItemIsExpanded(final ObservableBoolean headerItemIsExpanded, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Bit 11 (0x800): the same alpha is applied to contentLayout, root and titleText.
     */
    private boolean onChangeHeaderItemAlpha(final ObservableFloat headerItemAlpha, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Bit 12 (0x1000): countIcon is shown or hidden from getHasPassTypes.
     */
    private boolean onChangeHeaderItemShowBadge(final ObservableBoolean headerItemShowBadge, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Bit 13 (0x2000): likeText takes its text from the current value of getShelfLabelFlow.
     */
    private boolean onChangeHeaderItemLiveCoverUrl(final StateFlow<String> headerItemLiveCoverUrl, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    /**
     * Bit 14 (0x4000): dateText takes its text from getPassCountText.
     */
    private boolean onChangeHeaderItemSecondary(final ObservableField<String> headerItemSecondary, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        return true;
    }

    /**
     * Bit 15 (0x8000): titleText is shown or hidden from getHasMultipleChapters.
     */
    private boolean onChangeHeaderItemShowDivider(final ObservableBoolean headerItemShowDivider, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        return true;
    }

    /**
     * Bit 16 (0x10000): countLayout is shown or hidden from isCollaboration.
     */
    private boolean onChangeHeaderItemIsLoading(final ObservableBoolean headerItemIsLoading, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        return true;
    }

    /**
     * Bit 17 (0x20000) is part of the mask that hides statsLayout; the boolean value itself does
     * not reach any view.
     */
    private boolean onChangeHeaderItemIsPremium(final ObservableBoolean headerItemIsPremium, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        return true;
    }

    /**
     * Bit 18 (0x40000): the int from getContentRatingVisibility is handed straight to
     * categoryText.setVisibility.
     */
    private boolean onChangeHeaderItemVisibility(final ObservableInt headerItemVisibility, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        return true;
    }

    /**
     * Bit 19 (0x80000): footerLayout is shown while getHasError is false and hidden while it is
     * true.
     */
    private boolean onChangeHeaderItemIsFollowing(final ObservableBoolean headerItemIsFollowing, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        return true;
    }

    /**
     * Bit 20 (0x100000): the value of getHasCover sets the enabled state of rankContainer.
     */
    private boolean onChangeHeaderItemIsOnline(final ObservableBoolean headerItemIsOnline, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        return true;
    }

    /**
     * Bit 21 (0x200000): frameImage takes the drawable from getSecondaryIconFlow.
     */
    private boolean onChangeHeaderItemLiveAvatar(final StateFlow<Drawable> headerItemLiveAvatar, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        return true;
    }

    /**
     * Bit 22 (0x400000): the string from getPublisherThumbnailPath becomes profileImageBinding's
     * title.
     */
    private boolean onChangeHeaderItemLabel(final ObservableField<String> headerItemLabel, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        return true;
    }

    /**
     * Bit 23 (0x800000): the AuthorProfileData from getPublisherBadge is passed to
     * avatarGrid.setAvatarState.
     */
    private boolean onChangeHeaderItemStatus(final ObservableField<AuthorProfileData> headerItemStatus, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        return true;
    }

    private boolean onChangeHeaderItemGroupProfile(final AvatarGridBinding headerItemGroupProfile, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000000L;
        }
        return true;
    }

    /**
     * Bit 25 (0x2000000): footerActions takes its background from getPrimaryIconFlow.
     */
    private boolean onChangeHeaderItemLiveBadgeDrawable(final StateFlow<Drawable> headerItemLiveBadgeDrawable, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2000000L;
        }
        return true;
    }

    /**
     * Bit 26 (0x4000000): redoes the five visibilities that depend on isPublisherBadged:
     * headerLayout, constraintLayout, badgeContainer and both action containers.
     */
    private boolean onChangeHeaderItemIsVerified(final ObservableBoolean headerItemIsVerified, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4000000L;
        }
        return true;
    }

    /**
     * Bit 27 (0x8000000): trophyIcon's visibility and image URL are both recomputed from
     * getAuthorTrophy.
     */
    private boolean onChangeHeaderItemTrophy(final ObservableField<TrophyChild> headerItemTrophy, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        return true;
    }

    /**
     * Bit 28 (0x10000000): avatarImage takes the drawable from getRatingDrawable.
     */
    private boolean onChangeHeaderItemAvatarDrawable(final ObservableField<Drawable> headerItemAvatarDrawable, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10000000L;
        }
        return true;
    }

    /**
     * Bit 29 (0x20000000): footerActions is scaled by getScaleFactor.
     */
    private boolean onChangeHeaderItemScale(final ObservableFloat headerItemScale, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20000000L;
        }
        return true;
    }

    /**
     * Bit 30 (0x40000000): subtitleText takes its text from getPassTypeName.
     */
    private boolean onChangeHeaderItemSummary(final ObservableField<String> headerItemSummary, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40000000L;
        }
        return true;
    }

    /**
     * Bit 31 (0x80000000): authorText takes the SpannableString from getCategoryLabel.
     */
    private boolean onChangeHeaderItemRichText(final ObservableField<SpannableString> headerItemRichText, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80000000L;
        }
        return true;
    }

    /**
     * Bit 32 (0x100000000) lies past the int range, which is why the literal carries an L.
     * badgeImage loads the URL from getRatingIconUrl.
     */
    private boolean onChangeHeaderItemDisplayName(final ObservableField<String> headerItemDisplayName, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100000000L;
        }
        return true;
    }

    /**
     * Bit 33 (0x200000000): badgeText takes its text from getCommentCountLabel.
     */
    private boolean onChangeHeaderItemFooter(final ObservableField<String> headerItemFooter, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200000000L;
        }
        return true;
    }

    /**
     * Bit 34 (0x400000000): countText takes its text from getFavoriteCountLabel's flow.
     */
    private boolean onChangeHeaderItemLiveFavoriteCount(final StateFlow<String> headerItemLiveFavoriteCount, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400000000L;
        }
        return true;
    }

    /**
     * Bit 35 (0x800000000): avatarImage is tinted with the value of getIconColorRes.
     */
    private boolean onChangeHeaderItemIconColorRes(final ObservableField<Integer> headerItemIconColorRes, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800000000L;
        }
        return true;
    }

    /**
     * Bit 36 (0x1000000000): likeText's text color is set from getShelfCountFlow.
     */
    private boolean onChangeHeaderItemLiveFavoriteCountType(final StateFlow<Integer> headerItemLiveFavoriteCountType, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000000000L;
        }
        return true;
    }

    /**
     * Stores the action, marks bit 38 (0x4000000000) and notifies id 69. In executeBindings, bit
     * 38 only reaches the tags branch, so tagFlow is rebuilt with the new action. The click cases
     * need no rebind, because clickItem reads this field when the tap happens.
     */
    @Override
    public void setHeaderItemAction(final ArticleActionListener headerItemAction) {
        this.headerItemAction = headerItemAction;
        synchronized (this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Marks bit 42 (0x40000000000), which is in every mask that reads the item. The next pass
     * fetches each observable from the new item and moves its registration slot over, or
     * unregisters it when the item is null. It does not rerun the full-rebind block, because that
     * block tests bit 43 only.
     */
    @Override
    public void setHeaderItem(final ArticleCoverViewModel headerItem) {
        this.headerItem = headerItem;
        synchronized (this) {
            mDirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Marks bit 41. Example: setMarginStart(12f) gives mask 0xa0000000000 a match, so
     * marginStartValue becomes 12.0 and dividerView gets that start margin.
     */
    @Override
    public void setMarginStart(final Float marginStart) {
        this.marginStart = marginStart;
        synchronized (this) {
            mDirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    /**
     * Marks bit 40. The mask 0x90000000000 then matches, and shadowView's right margin is set from
     * the unboxed value.
     */
    @Override
    public void setMarginEnd(final Float marginEnd) {
        this.marginEnd = marginEnd;
        synchronized (this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    /**
     * Marks bit 39. Example: setMarginTop(8f) misses the outer observable block, but mask
     * 0x88000000000 matches, so marginTopValue is 8.0 and divider gets a top margin of 8.0.
     */
    @Override
    public void setMarginTop(final Float marginTop) {
        this.marginTop = marginTop;
        synchronized (this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    /**
     * Marks bit 37. The mask 0x82000000000 then matches, and spacer's bottom margin is set from
     * the unboxed value, 0 for null.
     */
    @Override
    public void setMarginBottom(final Float marginBottom) {
        this.marginBottom = marginBottom;
        synchronized (this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    /**
     * Applies one batch of changes: the dirty bits decide which values are read from headerItem
     * and which views are written. Views whose bits are clear keep what they already show.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the mask in one locked step means a change that arrives while views
        // are being updated sets fresh bits and schedules another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Variables are copied to locals, so the whole pass uses one set of values even if a
        // setter runs in the middle of it.
        final Float marginBottom = this.marginBottom;
        final ArticleActionListener headerItemAction = this.headerItemAction;
        final Float marginTop = this.marginTop;
        final Float marginEnd = this.marginEnd;
        final Float marginStart = this.marginStart;
        final ArticleCoverViewModel headerItem = this.headerItem;
        // A margin is unboxed only when its own bit or bit 43 is set. Otherwise its 0.0F default
        // is never used, because the matching view update below is gated by the same mask.
        float marginBottomValue = (dirtyFlags & 0x82000000000L) != 0L ? ViewDataBinding.safeUnbox(marginBottom) : 0.0F;
        float marginTopValue;
        if ((dirtyFlags & 0x88000000000L) != 0L) {
            marginTopValue = ViewDataBinding.safeUnbox(marginTop);
        } else {
            marginTopValue = 0.0F;
        }
        float marginEndValue = (dirtyFlags & 0x90000000000L) != 0L ? ViewDataBinding.safeUnbox(marginEnd) : 0.0F;
        if ((dirtyFlags & 0xc0004020000L) != 0L) {
            if ((dirtyFlags & 0x80000000000L) != 0L) {
                dirtyFlags |= 0x100000000000L;
            }
            if ((dirtyFlags & 0xc0000020000L) != 0L) {
                dirtyFlags |= 0x400000000000L;
            }
            if ((dirtyFlags & 0xc0004000000L) != 0L) {
                dirtyFlags |= 0x4000000000000L;
            }
        }
        float marginStartValue;
        if ((dirtyFlags & 0xa0000000000L) != 0L) {
            marginStartValue = ViewDataBinding.safeUnbox(marginStart);
        } else {
            marginStartValue = 0.0F;
        }
        boolean isExpanded;
        boolean showBadge;
        boolean isLoading;
        boolean showDivider;
        boolean notFollowing;
        boolean isOnline;
        boolean notVerified;
        boolean isVerified;
        boolean hasTrophy;
        Drawable coverDrawable;
        List<ListItem2> tags;
        String description;
        Spannable spannedText;
        String title;
        String subtitle;
        String liveCoverUrl;
        String secondary;
        FrameProfileViewModel frameProfile;
        int visibility;
        Drawable liveAvatar;
        String label;
        AuthorProfileData status;
        String trophyImageUrl;
        String summary;
        String displayName;
        String footer;
        int favoriteCountColor;
        boolean hasHeaderItem;
        boolean notCollapsed;
        float scale;
        String caption;
        Drawable avatarDrawable;
        SpannableString richText;
        String heading;
        boolean isCollapsed;
        Integer iconColorRes;
        Drawable liveBadgeDrawable;
        boolean enabled;
        String liveFavoriteCount;
        float alpha;
        // The outer mask 0xc5ffefdffff covers bits 0-16, 18-23, 25-36, 38, 42 and 43. A change
        // that touches only margins, bit 17 or bit 24 skips all these reads and takes the else
        // branch at the end.
        if ((dirtyFlags & 0xc5ffefdffffL) != 0L) {
            // Each inner block follows this pattern: when its bit, bit 42 or bit 43 is set, it
            // fetches the observable from headerItem (null when headerItem is null), re-registers
            // it in its slot and reads the value or a default. Example: setting the
            // getRatingCountLabel field fires slot 7 and sets bit 0x80, and only titleText's text
            // changes.
            if ((dirtyFlags & 0xc0000000001L) != 0L) {
                ObservableField<Drawable> coverDrawableField;
                if (headerItem != null) {
                    coverDrawableField = headerItem.getRatingPlaceholder();
                } else {
                    coverDrawableField = null;
                }
                // updateRegistration moves slot 0's listener when the field differs from the one
                // registered before, and a null unregisters it. A replaced or null headerItem
                // therefore stops driving this binding.
                updateRegistration(0, coverDrawableField);
                if (coverDrawableField != null) {
                    coverDrawable = coverDrawableField.get();
                } else {
                    coverDrawable = null;
                }
            } else {
                coverDrawable = null;
            }
            if ((dirtyFlags & 0xc0000000002L) != 0L) {
                ObservableField<String> headingField;
                if (headerItem != null) {
                    headingField = headerItem.getContentRatingLabel();
                } else {
                    headingField = null;
                }
                updateRegistration(1, headingField);
                if (headingField != null) {
                    heading = headingField.get();
                } else {
                    heading = null;
                }
            } else {
                heading = null;
            }
            // This mask also includes bit 38, so setting headerItemAction reloads the list here
            // even when the list itself has not changed.
            if ((dirtyFlags & 0xc4000000004L) != 0L) {
                ObservableField<List<ListItem2>> tagsField;
                if (headerItem != null) {
                    tagsField = headerItem.getTagList();
                } else {
                    tagsField = null;
                }
                updateRegistration(2, tagsField);
                if (tagsField != null) {
                    tags = tagsField.get();
                } else {
                    tags = null;
                }
            } else {
                tags = null;
            }
            if ((dirtyFlags & 0xc0000000008L) != 0L) {
                ObservableField<String> descriptionField;
                if (headerItem != null) {
                    descriptionField = headerItem.getSynopsisLabel();
                } else {
                    descriptionField = null;
                }
                updateRegistration(3, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((dirtyFlags & 0xc0000000010L) != 0L) {
                ObservableField<Spannable> spannedTextField;
                if (headerItem != null) {
                    spannedTextField = headerItem.getTitleText();
                } else {
                    spannedTextField = null;
                }
                updateRegistration(4, spannedTextField);
                if (spannedTextField != null) {
                    spannedText = spannedTextField.get();
                } else {
                    spannedText = null;
                }
            } else {
                spannedText = null;
            }
            if ((dirtyFlags & 0xc0000000020L) != 0L) {
                ObservableField<String> captionField;
                if (headerItem != null) {
                    captionField = headerItem.getViewCountLabel();
                } else {
                    captionField = null;
                }
                updateRegistration(5, captionField);
                if (captionField != null) {
                    caption = captionField.get();
                } else {
                    caption = null;
                }
            } else {
                caption = null;
            }
            if ((dirtyFlags & 0xc0000000040L) != 0L) {
                ObservableBoolean isCollapsedField;
                if (headerItem != null) {
                    isCollapsedField = headerItem.getHasRatingInfo();
                } else {
                    isCollapsedField = null;
                }
                updateRegistration(6, isCollapsedField);
                if (isCollapsedField != null) {
                    isCollapsed = isCollapsedField.get();
                } else {
                    isCollapsed = false;
                }
                // notCollapsed feeds avatarImage and isCollapsed feeds badgeImage. With a null
                // field isCollapsed is false, so avatarImage shows and badgeImage hides.
                notCollapsed = !isCollapsed;
            } else {
                isCollapsed = false;
                notCollapsed = false;
            }
            if ((dirtyFlags & 0xc0000000080L) != 0L) {
                ObservableField<String> titleField;
                if (headerItem != null) {
                    titleField = headerItem.getRatingCountLabel();
                } else {
                    titleField = null;
                }
                updateRegistration(7, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xc0000000100L) != 0L) {
                ObservableBoolean enabledField;
                if (headerItem != null) {
                    enabledField = headerItem.isEnabled();
                } else {
                    enabledField = null;
                }
                updateRegistration(8, enabledField);
                if (enabledField != null) {
                    enabled = enabledField.get();
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            if ((dirtyFlags & 0xc0000000200L) != 0L) {
                ObservableField<String> subtitleField;
                if (headerItem != null) {
                    subtitleField = headerItem.getAuthorName();
                } else {
                    subtitleField = null;
                }
                updateRegistration(9, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0xc0000000400L) != 0L) {
                ObservableBoolean isExpandedField;
                if (headerItem != null) {
                    isExpandedField = headerItem.getHasSynopsis();
                } else {
                    isExpandedField = null;
                }
                updateRegistration(10, isExpandedField);
                if (isExpandedField != null) {
                    isExpanded = isExpandedField.get();
                } else {
                    isExpanded = false;
                }
            } else {
                isExpanded = false;
            }
            if ((dirtyFlags & 0xc0000000800L) != 0L) {
                ObservableFloat alphaField;
                if (headerItem != null) {
                    alphaField = headerItem.getFadeAlpha();
                } else {
                    alphaField = null;
                }
                updateRegistration(11, alphaField);
                // A null headerItem or field gives 0.0F. Once applied, that makes contentLayout,
                // root and titleText fully transparent.
                if (alphaField != null) {
                    alpha = alphaField.get();
                } else {
                    alpha = 0.0F;
                }
            } else {
                alpha = 0.0F;
            }
            if ((dirtyFlags & 0xc0000001000L) != 0L) {
                ObservableBoolean showBadgeField;
                if (headerItem != null) {
                    showBadgeField = headerItem.getHasPassTypes();
                } else {
                    showBadgeField = null;
                }
                updateRegistration(12, showBadgeField);
                if (showBadgeField != null) {
                    showBadge = showBadgeField.get();
                } else {
                    showBadge = false;
                }
            } else {
                showBadge = false;
            }
            if ((dirtyFlags & 0xc0000002000L) != 0L) {
                StateFlow<String> liveCoverUrlValue;
                if (headerItem != null) {
                    liveCoverUrlValue = headerItem.getShelfLabelFlow();
                } else {
                    liveCoverUrlValue = null;
                }
                // StateFlow slots (13, 21, 25, 34, 36) register through the flow-based
                // helper rather than updateRegistration. That collection is tied to the lifecycle
                // owner, so these values only update while a lifecycle owner is set.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 13, liveCoverUrlValue);
                if (liveCoverUrlValue != null) {
                    liveCoverUrl = liveCoverUrlValue.getValue();
                } else {
                    liveCoverUrl = null;
                }
            } else {
                liveCoverUrl = null;
            }
            if ((dirtyFlags & 0xc0000004000L) != 0L) {
                ObservableField<String> secondaryField;
                if (headerItem != null) {
                    secondaryField = headerItem.getPassCountText();
                } else {
                    secondaryField = null;
                }
                updateRegistration(14, secondaryField);
                if (secondaryField != null) {
                    secondary = secondaryField.get();
                } else {
                    secondary = null;
                }
            } else {
                secondary = null;
            }
            long showDividerFlags = dirtyFlags & 0xc0000008000L;
            if (showDividerFlags != 0L) {
                ObservableBoolean showDividerField;
                if (headerItem != null) {
                    showDividerField = headerItem.getHasMultipleChapters();
                } else {
                    showDividerField = null;
                }
                updateRegistration(15, showDividerField);
                if (showDividerField != null) {
                    showDivider = showDividerField.get();
                } else {
                    showDivider = false;
                }
                if (showDividerFlags != 0L) {
                    dirtyFlags |= showDivider ? 562949953421312L : 281474976710656L;
                }
            } else {
                showDivider = false;
            }
            if ((dirtyFlags & 0xc0000010000L) != 0L) {
                ObservableBoolean isLoadingField;
                if (headerItem != null) {
                    isLoadingField = headerItem.isCollaboration();
                } else {
                    isLoadingField = null;
                }
                updateRegistration(16, isLoadingField);
                if (isLoadingField != null) {
                    isLoading = isLoadingField.get();
                } else {
                    isLoading = false;
                }
            } else {
                isLoading = false;
            }
            // The frame profile is read straight off headerItem and never registered. It is
            // refreshed only when headerItem is set again or on a full rebind, never by a field
            // change.
            if ((dirtyFlags & 0xc0000000000L) != 0L) {
                if (headerItem != null) {
                    hasHeaderItem = true;
                } else {
                    hasHeaderItem = false;
                }
                if (headerItem != null) {
                    frameProfile = headerItem.getFrameProfileViewModel();
                } else {
                    frameProfile = null;
                }
            } else {
                hasHeaderItem = false;
                frameProfile = null;
            }
            if ((dirtyFlags & 0xc0000040000L) != 0L) {
                ObservableInt visibilityField;
                if (headerItem != null) {
                    visibilityField = headerItem.getContentRatingVisibility();
                } else {
                    visibilityField = null;
                }
                updateRegistration(18, visibilityField);
                if (visibilityField != null) {
                    visibility = visibilityField.get();
                } else {
                    // The default 0 equals View.VISIBLE, so without an item categoryText falls
                    // back to visible.
                    visibility = 0;
                }
            } else {
                visibility = 0;
            }
            if ((dirtyFlags & 0xc0000080000L) != 0L) {
                ObservableBoolean isFollowingField;
                if (headerItem != null) {
                    isFollowingField = headerItem.getHasError();
                } else {
                    isFollowingField = null;
                }
                updateRegistration(19, isFollowingField);
                // A missing field counts as not following, so footerLayout is shown when
                // headerItem is null.
                notFollowing = !(isFollowingField != null ? isFollowingField.get() : false);
            } else {
                notFollowing = false;
            }
            if ((dirtyFlags & 0xc0000100000L) != 0L) {
                ObservableBoolean isOnlineField;
                if (headerItem != null) {
                    isOnlineField = headerItem.getHasCover();
                } else {
                    isOnlineField = null;
                }
                updateRegistration(20, isOnlineField);
                if (isOnlineField != null) {
                    isOnline = isOnlineField.get();
                } else {
                    isOnline = false;
                }
            } else {
                isOnline = false;
            }
            if ((dirtyFlags & 0xc0000200000L) != 0L) {
                StateFlow<Drawable> liveAvatarValue;
                if (headerItem != null) {
                    liveAvatarValue = headerItem.getSecondaryIconFlow();
                } else {
                    liveAvatarValue = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 21, liveAvatarValue);
                if (liveAvatarValue != null) {
                    liveAvatar = liveAvatarValue.getValue();
                } else {
                    liveAvatar = null;
                }
            } else {
                liveAvatar = null;
            }
            if ((dirtyFlags & 0xc0000400000L) != 0L) {
                ObservableField<String> labelField;
                if (headerItem != null) {
                    labelField = headerItem.getPublisherThumbnailPath();
                } else {
                    labelField = null;
                }
                updateRegistration(22, labelField);
                if (labelField != null) {
                    label = labelField.get();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }
            if ((dirtyFlags & 0xc0000800000L) != 0L) {
                ObservableField<AuthorProfileData> statusField;
                if (headerItem != null) {
                    statusField = headerItem.getPublisherBadge();
                } else {
                    statusField = null;
                }
                updateRegistration(23, statusField);
                if (statusField != null) {
                    status = statusField.get();
                } else {
                    status = null;
                }
            } else {
                status = null;
            }
            if ((dirtyFlags & 0xc0002000000L) != 0L) {
                StateFlow<Drawable> liveBadgeDrawableValue;
                if (headerItem != null) {
                    liveBadgeDrawableValue = headerItem.getPrimaryIconFlow();
                } else {
                    liveBadgeDrawableValue = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 25, liveBadgeDrawableValue);
                if (liveBadgeDrawableValue != null) {
                    liveBadgeDrawable = liveBadgeDrawableValue.getValue();
                } else {
                    liveBadgeDrawable = null;
                }
            } else {
                liveBadgeDrawable = null;
            }
            if ((dirtyFlags & 0xc0004000000L) != 0L) {
                ObservableBoolean isVerifiedField;
                if (headerItem != null) {
                    isVerifiedField = headerItem.isPublisherBadged();
                } else {
                    isVerifiedField = null;
                }
                updateRegistration(26, isVerifiedField);
                if (isVerifiedField != null) {
                    isVerified = isVerifiedField.get();
                } else {
                    isVerified = false;
                }
                // notVerified and isVerified are always opposites in this branch. Below, they
                // drive headerLayout and the verified-only containers the opposite way round.
                notVerified = !isVerified;
            } else {
                isVerified = false;
                notVerified = false;
            }
            if ((dirtyFlags & 0xc0008000000L) != 0L) {
                ObservableField<TrophyChild> trophyField;
                if (headerItem != null) {
                    trophyField = headerItem.getAuthorTrophy();
                } else {
                    trophyField = null;
                }
                updateRegistration(27, trophyField);
                TrophyChild trophy;
                // hasTrophy and the image path both come from the same TrophyChild. A null trophy
                // hides trophyIcon and passes a null path to loadImageUrl.
                if (trophyField != null) {
                    trophy = trophyField.get();
                } else {
                    trophy = null;
                }
                if (trophy != null) {
                    hasTrophy = true;
                } else {
                    hasTrophy = false;
                }
                if (trophy != null) {
                    trophyImageUrl = trophy.getTrophyImagePath();
                } else {
                    trophyImageUrl = null;
                }
            } else {
                trophyImageUrl = null;
                hasTrophy = false;
            }
            if ((dirtyFlags & 0xc0010000000L) != 0L) {
                ObservableField<Drawable> avatarDrawableField;
                if (headerItem != null) {
                    avatarDrawableField = headerItem.getRatingDrawable();
                } else {
                    avatarDrawableField = null;
                }
                updateRegistration(28, avatarDrawableField);
                if (avatarDrawableField != null) {
                    avatarDrawable = avatarDrawableField.get();
                } else {
                    avatarDrawable = null;
                }
            } else {
                avatarDrawable = null;
            }
            if ((dirtyFlags & 0xc0020000000L) != 0L) {
                ObservableFloat scaleField;
                if (headerItem != null) {
                    scaleField = headerItem.getScaleFactor();
                } else {
                    scaleField = null;
                }
                updateRegistration(29, scaleField);
                if (scaleField != null) {
                    scale = scaleField.get();
                } else {
                    scale = 0.0F;
                }
            } else {
                scale = 0.0F;
            }
            if ((dirtyFlags & 0xc0040000000L) != 0L) {
                ObservableField<String> summaryField;
                if (headerItem != null) {
                    summaryField = headerItem.getPassTypeName();
                } else {
                    summaryField = null;
                }
                updateRegistration(30, summaryField);
                if (summaryField != null) {
                    summary = summaryField.get();
                } else {
                    summary = null;
                }
            } else {
                summary = null;
            }
            if ((dirtyFlags & 0xc0080000000L) != 0L) {
                ObservableField<SpannableString> richTextField;
                if (headerItem != null) {
                    richTextField = headerItem.getCategoryLabel();
                } else {
                    richTextField = null;
                }
                updateRegistration(31, richTextField);
                if (richTextField != null) {
                    richText = richTextField.get();
                } else {
                    richText = null;
                }
            } else {
                richText = null;
            }
            if ((dirtyFlags & 0xc0100000000L) != 0L) {
                ObservableField<String> displayNameField;
                if (headerItem != null) {
                    displayNameField = headerItem.getRatingIconUrl();
                } else {
                    displayNameField = null;
                }
                updateRegistration(32, displayNameField);
                if (displayNameField != null) {
                    displayName = displayNameField.get();
                } else {
                    displayName = null;
                }
            } else {
                displayName = null;
            }
            if ((dirtyFlags & 0xc0200000000L) != 0L) {
                ObservableField<String> footerField;
                if (headerItem != null) {
                    footerField = headerItem.getCommentCountLabel();
                } else {
                    footerField = null;
                }
                updateRegistration(33, footerField);
                if (footerField != null) {
                    footer = footerField.get();
                } else {
                    footer = null;
                }
            } else {
                footer = null;
            }
            if ((dirtyFlags & 0xc0400000000L) != 0L) {
                StateFlow<String> liveFavoriteCountValue;
                if (headerItem != null) {
                    liveFavoriteCountValue = headerItem.getFavoriteCountLabel();
                } else {
                    liveFavoriteCountValue = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 34, liveFavoriteCountValue);
                if (liveFavoriteCountValue != null) {
                    liveFavoriteCount = liveFavoriteCountValue.getValue();
                } else {
                    liveFavoriteCount = null;
                }
            } else {
                liveFavoriteCount = null;
            }
            if ((dirtyFlags & 0xc0800000000L) != 0L) {
                ObservableField<Integer> iconColorResField;
                if (headerItem != null) {
                    iconColorResField = headerItem.getIconColorRes();
                } else {
                    iconColorResField = null;
                }
                updateRegistration(35, iconColorResField);
                if (iconColorResField != null) {
                    iconColorRes = iconColorResField.get();
                } else {
                    iconColorRes = null;
                }
            } else {
                iconColorRes = null;
            }
            if ((dirtyFlags & 0xc1000000000L) != 0L) {
                StateFlow<Integer> liveFavoriteCountTypeValue;
                if (headerItem != null) {
                    liveFavoriteCountTypeValue = headerItem.getShelfCountFlow();
                } else {
                    liveFavoriteCountTypeValue = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 36, liveFavoriteCountTypeValue);
                // safeUnbox turns a null flow or a null value into 0, which setTextColor treats as
                // a fully transparent color.
                favoriteCountColor = ViewDataBinding.safeUnbox(liveFavoriteCountTypeValue != null ? liveFavoriteCountTypeValue.getValue() : null);
            } else {
                favoriteCountColor = 0;
            }
        } else {
            // Changes that touch only margins, bit 17 or bit 24 land here. These defaults are
            // never written to views, because each update below that reads them is gated by a mask
            // this pass does not match.
            liveBadgeDrawable = null;
            liveCoverUrl = null;
            heading = null;
            caption = null;
            enabled = false;
            richText = null;
            liveFavoriteCount = null;
            visibility = 0;
            favoriteCountColor = 0;
            scale = 0.0F;
            iconColorRes = null;
            avatarDrawable = null;
            label = null;
            trophyImageUrl = null;
            isExpanded = false;
            status = null;
            showBadge = false;
            hasHeaderItem = false;
            notCollapsed = false;
            isCollapsed = false;
            showDivider = false;
            isLoading = false;
            notFollowing = false;
            isOnline = false;
            isVerified = false;
            notVerified = false;
            hasTrophy = false;
            displayName = null;
            liveAvatar = null;
            subtitle = null;
            summary = null;
            title = null;
            secondary = null;
            spannedText = null;
            footer = null;
            coverDrawable = null;
            tags = null;
            description = null;
            alpha = 0.0F;
            frameProfile = null;
        }
        // verifiedOrFalse equals isVerified whenever this mask matches, and false otherwise; only
        // badgeContainer uses it.
        long verifiedFlags = dirtyFlags & 0xc0004000000L;
        boolean verifiedOrFalse = verifiedFlags != 0L ? isVerified : false;
        if ((dirtyFlags & 0x800000000000L) != 0L) {
            ObservableBoolean isPremiumField;
            if (headerItem != null) {
                isPremiumField = headerItem.isPublished();
            } else {
                isPremiumField = null;
            }
            updateRegistration(17, isPremiumField);
            if (isPremiumField != null) {
                isPremiumField.get();
            }
        }
        long premiumFlags = dirtyFlags & 0xc0000020000L;
        // footerActions takes three values from headerItem: its scale from slot 29, its background
        // from the flow in slot 25, and its click wiring gated by enabled from slot 8.
        if ((dirtyFlags & 0xc0020000000L) != 0L) {
            app.binding.adapters.ImageBindingAdapter.setScale(this.footerActions, scale);
        }
        if ((dirtyFlags & 0xc0002000000L) != 0L) {
            ViewAttributeAdapter.setBackground(this.footerActions, liveBadgeDrawable);
        }
        if ((dirtyFlags & 0xc0000000100L) != 0L) {
            // The listener passed here is badgeClickListener (id 6), so a tap on footerActions
            // reaches case 6 of handleClick and forwards the followEnabled value. The enabled flag
            // is passed along with it.
            app.adapters.ViewAdapters.setOnClick(this.footerActions, badgeClickListener, enabled);
        }
        if ((dirtyFlags & 0xc0000002000L) != 0L) {
            // likeText combines three sources: its text from slot 13, its color from slot 36 and
            // its visibility from slot 10. Each is applied only when its own bit is set.
            BindingAdapters.setText(this.likeText, liveCoverUrl);
        }
        if ((0xc1000000000L & dirtyFlags) != 0L) {
            this.likeText.setTextColor(favoriteCountColor);
        }
        if ((0xc0000000400L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.likeText, isExpanded);
        }
        if ((dirtyFlags & 0xc0000000002L) != 0L) {
            BindingAdapters.setText(this.categoryText, heading);
        }
        if ((0xc0000040000L & dirtyFlags) != 0L) {
            // The raw int from getContentRatingVisibility goes straight to setVisibility, with no
            // mapping.
            this.categoryText.setVisibility(visibility);
        }
        // Only bit 43 gates this block, so these fixed attributes and the six listeners set here
        // are applied on invalidateAll but not when a new headerItem arrives. The listeners stay
        // valid, because clickItem reads headerItem and headerItemAction when a tap happens.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            TextView headingText = this.categoryText;
            Boolean visible = Boolean.TRUE;
            ViewBindingAdapters.setVisibleIfTrue(headingText, visible);
            this.headerLayout.setOnClickListener(followClickListener);
            authorText.setOnClickListener(authorClickListener);
            ViewBindingAdapters.setVisibleIfTrue(authorText, visible);
            ListBindingAdapters.setTextStyle(this.categoryLabel, 3);
            ListBindingAdapters.setTextStyle(this.countText, 3);
            // Sets the ratio on the included avatar before executeBindingsOn runs that binding at
            // the end of this pass.
            this.profileImageBinding.setRatio(1.6F);
            actionContainerRight.setOnClickListener(shareClickListener);
            actionRowLayout.setOnClickListener(this.moreClickListener);
            ViewBindingAdapters.applyColorFilterText(nameText, true);
            this.shareIcon.setOnClickListener(profileClickListener);
            this.countLayout.setOnClickListener(titleClickListener);
            ListBindingAdapters.setTextStyle(this.badgeText, 3);
            this.tagFlow.setMaxLine(1);
            // tagFlow is forced hidden once here. Later tag updates only change its contents,
            // not its visibility.
            ViewBindingAdapters.setVisibleIfTrue(this.tagFlow, Boolean.FALSE);
        }
        // Example: if isPublisherBadged is true, notVerified is false and headerLayout hides,
        // while constraintLayout, actionContainerLeft and actionContainerRight show and
        // badgeContainer becomes gone through verifiedOrFalse. If it is false, each of these is
        // reversed.
        if (verifiedFlags != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.headerLayout, notVerified);
            ViewBindingAdapters.setVisibleIfTrue(constraintLayout, isVerified);
            ViewBindingAdapters.setGoneIfTrue(badgeContainer, verifiedOrFalse);
            ViewBindingAdapters.setVisibleIfTrue(actionContainerLeft, isVerified);
            ViewBindingAdapters.setVisibleIfTrue(actionContainerRight, isVerified);
        }
        if ((dirtyFlags & 0x90000000000L) != 0L) {
            // Each margin is applied when its own bit or bit 43 is set: end margin to shadowView,
            // bottom to spacer, start to dividerView, top to divider.
            app.binding.adapters.ViewBindingAdapters.setRightMargin(this.shadowView, marginEndValue);
        }
        if ((0x82000000000L & dirtyFlags) != 0L) {
            app.binding.adapters.ViewBindingAdapters.setBottomMargin(this.spacer, marginBottomValue);
        }
        if ((0xc0080000000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(authorText, richText);
        }
        if ((dirtyFlags & 0xc0000000020L) != 0L) {
            BindingAdapters.setText(this.categoryLabel, caption);
        }
        if ((0xc0400000000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.countText, liveFavoriteCount);
        }
        if ((0xc0000800000L & dirtyFlags) != 0L) {
            // Hands the status to the included group layout. Its views change when
            // executeBindingsOn(avatarGrid) runs below.
            this.avatarGrid.setAvatarState(status);
        }
        if ((0xc0008000000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.trophyIcon, hasTrophy);
            app.binding.adapters.ImageBindingAdapter.loadImageUrl(this.trophyIcon, trophyImageUrl);
        }
        if ((dirtyFlags & 0xa0000000000L) != 0L) {
            ViewBindingAdapters.setStartMargin(this.dividerView, marginStartValue);
        }
        if ((0xc0000400000L & dirtyFlags) != 0L) {
            // profileImageBinding takes its title from slot 22 and its author from the frame
            // profile. Both take effect in this same pass through executeBindingsOn.
            this.profileImageBinding.setTitle(label);
        }
        if ((0xc0000000000L & dirtyFlags) != 0L) {
            this.profileImageBinding.setAuthor(frameProfile);
            // trophyContainer is visible whenever headerItem is non-null, whether or not a trophy
            // exists; trophyIcon tracks the trophy separately.
            ViewBindingAdapters.setVisibleIfTrue(trophyContainer, hasHeaderItem);
        }
        if ((0xc0010000000L & dirtyFlags) != 0L) {
            // avatarImage takes a drawable from slot 28, a tint from slot 35 and its visibility
            // from slot 6.
            ImageBindingAdapter.setImageDrawable(avatarImage, avatarDrawable);
        }
        if ((dirtyFlags & 0xc0000000040L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(avatarImage, notCollapsed);
            ViewBindingAdapters.setVisibleIfTrue(badgeImage, isCollapsed);
        }
        if ((0xc0800000000L & dirtyFlags) != 0L) {
            ListBindingAdapters.setTintColor(avatarImage, iconColorRes);
        }
        if ((0xc0100000000L & dirtyFlags) != 0L) {
            // badgeImage loads the URL from slot 32 and shows only while isCollapsed is true; the
            // 0 and null are passed to the loader unchanged.
            ViewBindingAdapter.loadImageUrl(badgeImage, displayName, 0, null);
        }
        if ((0xc0000200000L & dirtyFlags) != 0L) {
            ImageBindingAdapter.setImageDrawable(this.frameImage, liveAvatar);
        }
        if ((0xc0000100000L & dirtyFlags) != 0L) {
            ListBindingAdapters.setEnabledState(rankContainer, isOnline);
        }
        // Runs when bit 17, 42 or 43 is set and always passes false, so statsLayout stays hidden
        // whatever value the item holds.
        if (premiumFlags != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(statsLayout, false);
        }
        if ((0xc0000000200L & dirtyFlags) != 0L) {
            BindingAdapters.setText(nameText, subtitle);
        }
        if ((0xc0000001000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.countIcon, showBadge);
        }
        if ((0xc0040000000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.subtitleText, summary);
        }
        // View.setAlpha exists from API level 11 on, hence the version check; on older levels the
        // alpha change is skipped.
        if ((0xc0000000800L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            contentLayout.setAlpha(alpha);
            this.root.setAlpha(alpha);
            titleText.setAlpha(alpha);
        }
        if ((dirtyFlags & 0xc0000000008L) != 0L) {
            BindingAdapters.setText(this.metaText, description);
        }
        if ((0xc0000080000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.footerLayout, notFollowing);
        }
        if ((0xc0000010000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.countLayout, isLoading);
        }
        if ((dirtyFlags & 0xc0000000080L) != 0L) {
            BindingAdapters.setText(titleText, title);
        }
        if ((0xc0000008000L & dirtyFlags) != 0L) {
            // titleText's text follows slot 7, its alpha slot 11 and its visibility slot 15.
            ViewBindingAdapters.setVisibleIfTrue(titleText, showDivider);
        }
        if ((0x88000000000L & dirtyFlags) != 0L) {
            app.binding.adapters.ViewBindingAdapters.setTopMargin(this.divider, marginTopValue);
        }
        if ((0xc0000004000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.dateText, secondary);
        }
        if ((dirtyFlags & 0xc0000000010L) != 0L) {
            BindingAdapters.setText(this.tagText, spannedText);
        }
        if ((0xc0200000000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.badgeText, footer);
        }
        if ((dirtyFlags & 0xc0000000001L) != 0L) {
            ImageBindingAdapter.setImageDrawable(coverImage, coverDrawable);
        }
        if ((dirtyFlags & 0xc4000000004L) != 0L) {
            // Rebuilds tagFlow from the tag list together with the current headerItemAction, so a
            // new list or a new action both redo it; the two trailing nulls are passed unchanged.
            ImageBindingAdapter.bindFlowItems(this.tagFlow, tags, headerItemAction, null, null);
        }
        // Both children run last, so the values set on them earlier in this pass are applied now
        // rather than waiting for their own scheduled pass.
        ViewDataBinding.executeBindingsOn(this.profileImageBinding);
        ViewDataBinding.executeBindingsOn(this.avatarGrid);
    }

    /**
     * Dispatches on the id each listener was built with. Every case reads headerItemAction when
     * the tap happens and does nothing while it is null.
     */
    @Override
    public final void clickItem(int clickCallbackId, View view) {
        switch (clickCallbackId) {
            case 1: {
                ArticleActionListener headerItemAction = this.headerItemAction;
                if (headerItemAction != null) {
                    headerItemAction.onDismiss();
                }
                break;
            }
            // A tap on headerLayout asks for author info of type AUTHOR.
            case 2: {
                PublisherDataSource headerItemAction = this.headerItemAction;
                if (headerItemAction != null) {
                    headerItemAction.showAuthorInfo(AuthorInfoType.AUTHOR);
                }
                break;
            }
            case 3: {
                ArticleActionListener headerItemAction = this.headerItemAction;
                if (headerItemAction != null) {
                    headerItemAction.onRefresh();
                }
                break;
            }
            // Cases 4, 5 and 7 pass headerItem, which may be null, and cases 4 and 5 also pass the
            // tapped view; only the action has to be non-null.
            case 4: {
                ArticleActionListener headerItemAction = this.headerItemAction;
                ArticleCoverViewModel headerItem = this.headerItem;
                if (headerItemAction != null) {
                    headerItemAction.onCollaboratorAction(view, headerItem);
                }
                break;
            }
            case 5: {
                ArticleActionListener headerItemAction = this.headerItemAction;
                ArticleCoverViewModel headerItem = this.headerItem;
                if (headerItemAction != null) {
                    headerItemAction.onCollaboratorView(headerItem, view);
                }
                break;
            }
            // Needs both the action and headerItem, then forwards the current value of
            // isInShelfStateFlow; a null flow skips the call.
            case 6: {
                ArticleActionListener headerItemAction = this.headerItemAction;
                ArticleCoverViewModel headerItem = this.headerItem;
                if (headerItemAction != null && headerItem != null) {
                    final StateFlow<Boolean> observableValue = headerItem.isInShelfStateFlow();
                    if (observableValue != null) {
                        headerItemAction.setFollowEnabled(observableValue.getValue());
                    }
                }
                break;
            }
            case 7: {
                ArticleActionListener headerItemAction = this.headerItemAction;
                ArticleCoverViewModel headerItem = this.headerItem;
                if (headerItemAction != null) {
                    headerItemAction.onCollaboratorSelected(headerItem);
                }
                break;
            }
            default:
                break;
        }
    }
}
