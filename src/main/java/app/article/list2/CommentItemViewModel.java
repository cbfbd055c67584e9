/*
 * Holds one comment row for a data-bound list. Constructors take comment data in several shapes,
 * fill the fields, then derive the theme colors, icons and padding from view type, mode, hidden
 * state and like count. Views read the row through getters and observable fields, and setters
 * update a field and notify the binding so the row redraws. List diffing uses areItemsTheSame,
 * which matches parent key, thread key, comment id text and view type, and areContentsSame, which
 * compares shown state and can be forced once to report a change. Constructors that call
 * applyTheme set resolver first, because the theme reads it.
 */
package app.article.list2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import kotlin.collections.CollectionsKt;

import com.dorvoza.readawrite.business.articles.model.RatingInfo;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType;

import app.model3.ItemCallbacks;
import app.model3.ListItem2;

import items.CheckableItem;

import app.binding.adapters.ResourceUtils;

import app.utils.CountFormatter;
import app.utils.DateFormatter;
import app.utils.DeviceId;
import app.utils.UiHelper;
import app.utils.ValueSets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Row model for one comment. As a CheckableItem it keeps checked state but reports itself as not
 * checkable. As ItemCallbacks it swaps its action icons when loading starts, ends or is retried.
 */
public class CommentItemViewModel extends BaseObservable implements CheckableItem, ItemCallbacks, ArticleOptionItem {
    /**
     * Third part of the identity key checked by isSameKeys. It stays empty unless a constructor
     * sets it, and getCommentIdNumber returns -1 for it when it is not numeric.
     */
    private String commentIdText = "";
    /**
     * Set from an int. A value of 0.0 hides both the content view and the rating view through the
     * visibility getters.
     */
    private final ObservableFloat rating = new ObservableFloat();
    private final ObservableBoolean checked = new ObservableBoolean(false);
    private boolean enabled = false;
    private boolean pinned = false;
    private boolean hidden = false;
    /**
     * Cached formatted text. setContentText clears it to null whenever the plain text changes.
     */
    ObservableField<Spanned> spannedText = new ObservableField<>();
    /**
     * One-shot flag. When true, the next areContentsSame call returns false and clears it, so the
     * list rebinds this row once.
     */
    private boolean ignoreNextChange = false;
    /**
     * True for copies made with a new view type. isPendingAction treats merged rows as pending
     * unless their type is read-only.
     */
    private boolean merged = false;
    private String draftText = "";
    /**
     * Constructors and the reply setters keep this equal to replyCount > 0, while clearLoading and
     * setLoadingState set it directly.
     */
    ObservableBoolean loading = new ObservableBoolean(false);
    ObservableBoolean collapsed = new ObservableBoolean(false);
    ObservableBoolean showActions = new ObservableBoolean(true);
    /**
     * Starts true. clearLoading sets it false and setLoadingState sets it back to true.
     */
    ObservableBoolean pendingFlag = new ObservableBoolean(true);
    ObservableBoolean liked = new ObservableBoolean(false);
    /**
     * Taken from the page type's allowComment flag, or copied from the source row in both copy
     * constructors.
     */
    boolean canEdit = true;
    public ObservableBoolean expandable = new ObservableBoolean(false);
    ObservableBoolean highlighted = new ObservableBoolean(false);
    public boolean pinnedFlag = false;
    private boolean anonymous = false;
    public String tempText = "";
    private String titleOverride = null;
    /**
     * Theme input. setRefreshPending re-runs applyTheme when it changes.
     */
    private boolean refreshPending = false;
    /**
     * Theme outputs filled by applyTheme. They keep their zero or null defaults on any row whose
     * construction never runs applyTheme.
     */
    public final ObservableInt primaryTint = new ObservableInt();
    public final ObservableInt secondaryTint = new ObservableInt();
    public final ObservableInt tertiaryTint = new ObservableInt();
    public final ObservableField<Drawable> iconLeft = new ObservableField<>();
    public final ObservableField<Drawable> iconRight = new ObservableField<>();
    public final ObservableInt bgColor = new ObservableInt();
    public final ObservableInt strokeColor = new ObservableInt();
    public final ObservableField<Drawable> background = new ObservableField<>();
    ObservableBoolean hasLikes = new ObservableBoolean(false);
    /**
     * Binding state that both copy constructors carry over and that areContentsSame compares.
     */
    public final SegmentState bindState = new SegmentState();
    public int imageWidth = 0;
    public int imageHeight = 0;
    /**
     * The three action icon resources start on the default set that onRetryClick restores.
     */
    public final ObservableInt likeIconRes = new ObservableInt(2131166999);
    public final ObservableInt replyIconRes = new ObservableInt(2131167020);
    public final ObservableInt moreIconRes = new ObservableInt(2131167017);
    /**
     * Result of computePadding: the dpToPx value for 20 on view type 3, otherwise for 8, truncated
     * to int.
     */
    public int paddingDp = 0;
    private boolean selectedFlag = false;
    private boolean deleted = false;
    private boolean loadingFlag = false;
    private final String authorId;
    private final String authorName;
    private final String badge;
    private final String badgeDetail;
    private String contentText;
    private final long createdTime;
    private int replyCount;
    private String sourceText;
    /**
     * Row kind, which decides layout, padding, badge visibility and read-only state. Types 2, 4
     * and 6 are read-only, type 3 gets wide padding, and types 1 and 5 may show the badge.
     */
    private final int viewType;
    /**
     * Mode 1 or 2 selects a label, colors and a theme input. Any other value uses the fallback
     * color and an empty label.
     */
    private int mode;
    private String imageUrl;
    private String subtitle;
    private String category;
    private int likeCount;
    private boolean hiddenByUser;
    private String textBody;
    private String parentKey;
    private String threadKey;
    private int likes;
    private int shares;
    /**
     * A value of 1 selects the clicked like icon and the slider action color; every other value
     * selects the defaults.
     */
    private int viewState;
    /**
     * Optional. When it is null, the icon getters return empty strings, and getRatingVisibility
     * rather than getContentVisibility can show its view.
     */
    private RatingInfo ratingInfo;
    private final String commentNo;
    private final CommentPageType pageType;
    public final String sourceLabel;
    /**
     * Option passed to the theme factory. It comes from the page type's source, unless a copy
     * supplies one through withOption.
     */
    private final ArticleOption resolver;
    /**
     * Each row gets a new instance, except the option copy, which shares the source row's
     * instance.
     */
    public FrameProfileViewModel helper;
    private String title;
    public String handle;

    /**
     * Builds a type-1 row from a like count given as text. Integer.parseInt throws
     * NumberFormatException for null or non-numeric text such as "1k". Content, badge and badge
     * detail start empty, createdTime is 0 and enabled is true. resolver is assigned from the page
     * type before applyTheme runs, because the theme also reads mode and likeCount, which are set
     * just above.
     */
    public CommentItemViewModel(String authorId, String likeCountText, String authorName, int mode, int ratingValue, String parentKey, String threadKey, String textBody, boolean anonymous, CommentPageType pageType, String sourceLabel, String commentNo) {
        this.authorId = authorId;
        this.likeCount = Integer.parseInt(likeCountText);
        this.authorName = authorName;
        this.rating.set(ratingValue);
        this.contentText = "";
        this.mode = mode;
        this.viewType = 1;
        this.badge = "";
        this.badgeDetail = "";
        this.enabled = true;
        this.parentKey = parentKey;
        this.threadKey = threadKey;
        this.textBody = textBody;
        this.createdTime = 0L;
        this.anonymous = anonymous;
        this.pageType = pageType;
        this.sourceLabel = sourceLabel;
        this.commentNo = commentNo;
        this.resolver = pageType.getSource();
        this.canEdit = pageType.getAllowComment();
        applyTheme(DeviceId.getInstance().getContext());
        computePadding();
        this.helper = new FrameProfileViewModel();
    }

    /**
     * Delegates to the constructor below, then adds the keys, the comment id text and the
     * anonymity flag. It forces mode to 1 before applying the theme, so the theme sees
     * isModeOneOrTwo as true. The delegate itself never calls applyTheme.
     */
    public CommentItemViewModel(String authorId, String authorName, String badge, String badgeDetail, String contentText, int viewType, String parentKey, String threadKey,
                                String commentIdText, RatingInfo ratingInfo, boolean anonymous, String commentNo, CommentPageType pageType, String sourceLabel, String titleOverride) {
        this(authorId, authorName, badge, badgeDetail, contentText, viewType, null, ratingInfo, pageType, sourceLabel, commentNo, titleOverride);
        this.parentKey = parentKey;
        this.threadKey = threadKey;
        this.commentIdText = commentIdText;
        this.mode = 1;
        this.loading.set(false);
        this.anonymous = anonymous;
        applyTheme(DeviceId.getInstance().getContext());
        computePadding();
    }

    /**
     * Sets identity, text and page fields but leaves mode at 0 and both keys null. Because it
     * never calls applyTheme, the tint, color and icon fields keep their defaults unless a caller
     * applies the theme afterwards.
     */
    public CommentItemViewModel(String authorId, String authorName, String badge, String badgeDetail, String contentText, int viewType, Spanned spanned, RatingInfo ratingInfo,
                                CommentPageType pageType, String sourceLabel, String commentNo, String titleOverride) {
        this.authorId = authorId;
        this.authorName = authorName;
        this.badge = badge;
        this.badgeDetail = badgeDetail;
        this.contentText = contentText;
        this.viewType = viewType;
        this.ratingInfo = ratingInfo;
        this.createdTime = 0L;
        this.pageType = pageType;
        this.sourceLabel = sourceLabel;
        this.commentNo = commentNo;
        this.titleOverride = titleOverride;
        this.resolver = pageType.getSource();
        computePadding();
        this.canEdit = pageType.getAllowComment();
        this.helper = new FrameProfileViewModel();
    }

    /**
     * Full constructor that takes every field directly. Derived state follows the arguments:
     * loading is replyCount > 0 and hasLikes is likes > 0, so replyCount 3 with likes 0 gives
     * loading true and hasLikes false. applyTheme runs only after resolver and every theme input
     * are set.
     */
    public CommentItemViewModel(String authorId, String authorName, String badge, String badgeDetail, String contentText, long createdTime, String subtitle, int replyCount,
                                String commentIdText, int ratingValue, String sourceText, int viewType, int mode, String imageUrl, String category, int likeCount,
                                boolean hiddenByUser, String textBody, String parentKey, String threadKey, boolean checked, boolean enabled, int likes, int shares,
                                int viewState, boolean pinned, boolean hidden, RatingInfo ratingInfo, String commentNo, CommentPageType pageType, String sourceLabel,
                                String titleOverride) {
        this.authorId = authorId;
        this.authorName = authorName;
        this.badge = badge;
        this.badgeDetail = badgeDetail;
        this.contentText = contentText;
        this.createdTime = createdTime;
        this.replyCount = replyCount;
        this.commentIdText = commentIdText;
        this.rating.set(ratingValue);
        this.sourceText = sourceText;
        this.viewType = viewType;
        this.mode = mode;
        this.imageUrl = imageUrl;
        this.subtitle = subtitle;
        this.category = category;
        this.likeCount = likeCount;
        this.hiddenByUser = hiddenByUser;
        this.textBody = textBody;
        this.parentKey = parentKey;
        this.threadKey = threadKey;
        this.checked.set(checked);
        this.enabled = enabled;
        this.likes = likes;
        this.shares = shares;
        this.viewState = viewState;
        this.pinned = pinned;
        this.hidden = hidden;
        this.ratingInfo = ratingInfo;
        this.commentNo = commentNo;
        this.loading.set(replyCount > 0);
        this.pageType = pageType;
        this.sourceLabel = sourceLabel;
        this.titleOverride = titleOverride;
        this.resolver = pageType.getSource();
        applyTheme(DeviceId.getInstance().getContext());
        this.hasLikes.set(likes > 0);
        computePadding();
        this.canEdit = pageType.getAllowComment();
        this.helper = new FrameProfileViewModel();
    }

    /**
     * Copies a row under a new view type and marks it merged, so isPendingAction holds for it
     * unless the new type is 2, 4 or 6. loading is recomputed from the already-copied replyCount.
     * liked and highlighted start false, the helper is new, and padding is recomputed for the new
     * type.
     */
    public CommentItemViewModel(CommentItemViewModel source, int viewType) {
        this.authorId = source.authorId;
        this.authorName = source.authorName;
        this.badge = source.badge;
        this.badgeDetail = source.badgeDetail;
        this.contentText = source.contentText;
        this.createdTime = source.createdTime;
        this.replyCount = source.replyCount;
        this.commentIdText = source.commentIdText;
        this.rating.set(source.rating.get());
        this.sourceText = source.sourceText;
        this.viewType = viewType;
        this.mode = source.mode;
        this.imageUrl = source.imageUrl;
        this.subtitle = source.subtitle;
        this.category = source.category;
        this.likeCount = source.likeCount;
        this.hiddenByUser = source.hiddenByUser;
        this.textBody = source.textBody;
        this.parentKey = source.parentKey;
        this.threadKey = source.threadKey;
        this.checked.set(source.isChecked());
        this.enabled = source.enabled;
        this.likes = source.likes;
        this.shares = source.shares;
        this.viewState = source.viewState;
        this.pinned = source.pinned;
        this.hidden = source.hidden;
        this.ratingInfo = source.ratingInfo;
        this.commentNo = source.commentNo;
        this.loading.set(this.replyCount > 0);
        this.pageType = source.pageType;
        this.merged = true;
        this.sourceLabel = source.sourceLabel;
        this.titleOverride = source.titleOverride;
        this.resolver = this.pageType.getSource();
        applyTheme(DeviceId.getInstance().getContext());
        this.hasLikes.set(source.likes > 0);
        computePadding();
        this.canEdit = source.canEdit;
        this.helper = new FrameProfileViewModel();
        this.bindState.setState(source.bindState.getState());
    }

    /**
     * Copy that withOption uses. It keeps the view type and state, including loading, liked and
     * merged, but rebuilds the theme from the given option. The helper object is shared with the
     * source rather than recreated.
     */
    public CommentItemViewModel(CommentItemViewModel source, ArticleOption option) {
        this.authorId = source.authorId;
        this.authorName = source.authorName;
        this.badge = source.badge;
        this.badgeDetail = source.badgeDetail;
        this.contentText = source.contentText;
        this.createdTime = source.createdTime;
        this.replyCount = source.replyCount;
        this.commentIdText = source.commentIdText;
        this.rating.set(source.rating.get());
        this.sourceText = source.sourceText;
        this.viewType = source.viewType;
        this.mode = source.mode;
        this.imageUrl = source.imageUrl;
        this.subtitle = source.subtitle;
        this.category = source.category;
        this.likeCount = source.likeCount;
        this.hiddenByUser = source.hiddenByUser;
        this.textBody = source.textBody;
        this.parentKey = source.parentKey;
        this.threadKey = source.threadKey;
        this.checked.set(source.isChecked());
        this.enabled = source.enabled;
        this.likes = source.likes;
        this.shares = source.shares;
        this.viewState = source.viewState;
        this.pinned = source.pinned;
        this.hidden = source.hidden;
        this.ratingInfo = source.ratingInfo;
        this.commentNo = source.commentNo;
        this.loading.set(source.loading.get());
        this.liked.set(source.liked.get());
        this.pageType = source.pageType;
        this.merged = source.merged;
        this.sourceLabel = source.sourceLabel;
        this.titleOverride = source.titleOverride;
        this.resolver = option;
        applyTheme(DeviceId.getInstance().getContext());
        this.hasLikes.set(source.likes > 0);
        computePadding();
        this.canEdit = source.canEdit;
        this.helper = source.helper;
        this.bindState.setState(source.bindState.getState());
    }

    /**
     * Builds a type-3 row from numeric ids. The comment number and the id become strings, and
     * idNumber fills both commentIdText and sourceText, while handle copies badge. Padding is the
     * wide 20 value because viewType is 3.
     */
    public CommentItemViewModel(String parentKey, String threadKey, int likeCount, int commentNumber, String tempText, String imageUrl, int idNumber, String title,
                                String badge, String badgeDetail, String authorId, String authorName, long createdTime, int ratingValue, boolean pinned, String contentText,
                                int likes, int replyCount, int viewState, boolean checked, boolean hiddenByUser, int imageWidth, int imageHeight, boolean isModeOne, boolean isModeTwo,
                                CommentPageType pageType, String sourceLabel, boolean enabled, String titleOverride, RatingInfo ratingInfo) {
        this.contentText = contentText;
        this.parentKey = parentKey;
        this.threadKey = threadKey;
        this.likeCount = likeCount;
        this.commentNo = String.valueOf(commentNumber);
        this.tempText = tempText;
        this.imageUrl = imageUrl;
        this.commentIdText = String.valueOf(idNumber);
        this.sourceText = String.valueOf(idNumber);
        this.title = title;
        this.badge = badge;
        this.handle = badge;
        this.badgeDetail = badgeDetail;
        this.authorId = authorId;
        this.authorName = authorName;
        this.createdTime = createdTime;
        this.rating.set(ratingValue);
        this.enabled = enabled;
        this.pinned = pinned;
        this.replyCount = replyCount;
        this.likes = likes;
        this.viewState = viewState;
        this.checked.set(checked);
        this.hiddenByUser = hiddenByUser;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // isModeOne wins over isModeTwo. (true, true) gives 1, (false, true) gives 2 and (false,
        // false) gives 0.
        this.mode = isModeOne ? 1 : (isModeTwo ? 2 : 0);
        this.viewType = 3;
        this.loading.set(replyCount > 0);
        this.pageType = pageType;
        this.sourceLabel = sourceLabel;
        this.titleOverride = titleOverride;
        this.resolver = pageType.getSource();
        applyTheme(DeviceId.getInstance().getContext());
        this.hasLikes.set(likes > 0);
        computePadding();
        this.canEdit = pageType.getAllowComment();
        this.helper = new FrameProfileViewModel();
        this.ratingInfo = ratingInfo;
    }

    /**
     * A null createdTime, hiddenByUser or parentKey throws NullPointerException (through getTime,
     * unboxing and split). viewType is 3 on the my-comments page and 1 elsewhere, and threadKey is
     * always null here. For sourceLabel, "a#b" gives "b", but "ab" has no second part and gives
     * null.
     */
    public CommentItemViewModel(String parentKey, String commentNo, int likeCount, String authorId, String title, String tempText, String imageUrl, String badge,
                                String badgeDetail, String authorName, String contentText, Date createdTime, Boolean hiddenByUser, int replyCount, int mode,
                                RatingInfo ratingInfo, CommentPageType pageType, boolean anonymous, String titleOverride) {
        this.parentKey = parentKey;
        this.threadKey = null;
        this.likeCount = likeCount;
        this.authorId = authorId;
        this.tempText = tempText;
        this.imageUrl = imageUrl;
        this.badge = badge;
        this.title = title;
        this.handle = badge;
        this.badgeDetail = badgeDetail;
        this.authorName = authorName;
        this.contentText = contentText;
        this.createdTime = createdTime.getTime();
        this.hiddenByUser = hiddenByUser;
        this.replyCount = replyCount;
        // Same rule as the other constructors: if replies are present, loading starts true.
        if (replyCount > 0) {
            this.loading.set(true);
        } else {
            this.loading.set(false);
        }
        this.mode = mode;
        this.viewType = pageType instanceof CommentPageType.MyCommentPage ? 3 : 1;
        this.commentNo = commentNo;
        this.pageType = pageType;
        this.ratingInfo = ratingInfo;
        // the second "#"-separated part of the parent key
        this.sourceLabel = CollectionsKt.getOrNull(Arrays.asList(parentKey.split("#")), 1);
        this.anonymous = anonymous;
        this.titleOverride = titleOverride;
        this.resolver = pageType.getSource();
        applyTheme(DeviceId.getInstance().getContext());
        computePadding();
        this.canEdit = pageType.getAllowComment();
        this.helper = new FrameProfileViewModel();
    }

    /**
     * Same as the constructor above, with anonymous fixed to false.
     */
    public CommentItemViewModel(String parentKey, String commentNo, int likeCount, String authorId, String title, String tempText, String imageUrl, String badge,
                                String badgeDetail, String authorName, String contentText, Date createdTime, Boolean hiddenByUser, int replyCount, int mode,
                                RatingInfo ratingInfo, CommentPageType pageType, String titleOverride) {
        this(parentKey, commentNo, likeCount, authorId, title, tempText, imageUrl, badge, badgeDetail, authorName, contentText, createdTime, hiddenByUser, replyCount, mode, ratingInfo, pageType, false, titleOverride);
    }

    // resets the action icons to the default set
    @Override
    public void onRetryClick() {
        this.likeIconRes.set(2131166999);
        this.replyIconRes.set(2131167020);
        this.moreIconRes.set(2131167017);
    }

    /**
     * Switches to the secondary icon set while loading. onLoadingEnd then moves to the tertiary
     * set, and onRetryClick moves back to the defaults.
     */
    @Override
    public void onLoadingStart() {
        useSecondaryIcons();
    }

    @Override
    public void onLoadingEnd() {
        useTertiaryIcons();
    }

    /**
     * Setting the three observable ints makes the bound image views redraw without a full
     * notifyChange.
     */
    public void useSecondaryIcons() {
        this.likeIconRes.set(2131167003);
        this.replyIconRes.set(2131167024);
        this.moreIconRes.set(2131167018);
    }

    public void useTertiaryIcons() {
        this.likeIconRes.set(2131167004);
        this.replyIconRes.set(2131167025);
        this.moreIconRes.set(2131167019);
    }

    /**
     * Theme input that applyTheme passes to ReaderThemeFactory.
     */
    private boolean isModeOneOrTwo() {
        return this.mode == 2 || this.mode == 1;
    }

    /**
     * Must run after viewType is assigned. Every constructor calls it after assigning viewType, so
     * the copy with a new type gets padding for that type.
     */
    private void computePadding() {
        this.paddingDp = (int) UiHelper.dpToPx(isTypeThreeCheck() ? 20.0f : 8.0f);
    }

    private boolean isTypeOneOrFive() {
        return this.viewType == 1 || this.viewType == 5;
    }

    private boolean isTypeThree() {
        return this.viewType == 3;
    }

    public String getCommentIdText() {
        return this.commentIdText;
    }

    public String getParentKey() {
        return this.parentKey;
    }

    public boolean isChecked() {
        return this.checked.get();
    }

    /**
     * A checked row hides both the content and rating views through the visibility getters, and
     * checked state counts in areContentsSame.
     */
    public void setChecked(boolean checked) {
        this.checked.set(checked);
    }

    /**
     * Does nothing. The selectedFlag field changes only through setSelectedFlag.
     */
    @Override
    public void setSelected(boolean selected) {
    }

    public void setCheckable(boolean checkable) {
    }

    /**
     * Always false, whatever setCheckable was called with, because setCheckable stores nothing.
     */
    public boolean isCheckable() {
        return false;
    }

    public int getLikeCount() {
        return this.likeCount;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public String getTextBody() {
        return this.textBody;
    }

    public String getThreadKey() {
        return this.threadKey;
    }

    /**
     * Adds one leading space, so "Ann" becomes " Ann".
     */
    public String getPrefixedAuthorName() {
        return " " + this.authorName;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public String getSourceText() {
        return this.sourceText;
    }

    /**
     * Relative time text built from createdTime. Rows from constructors that fix createdTime at 0
     * pass 0 here.
     */
    public String getCreatedTimeText() {
        return DateFormatter.formatTimeAgoWithPrefix(this.createdTime, "", true);
    }

    /**
     * Called on the argument, so a null str throws NullPointerException, while a null commentNo
     * simply yields false.
     */
    public boolean matchesCommentNo(String str) {
        return str.equals(this.commentNo);
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public CommentPageType getPageType() {
        return this.pageType;
    }

    public boolean isAnonymous() {
        return this.anonymous;
    }

    public RatingInfo getRatingInfo() {
        return this.ratingInfo;
    }

    public boolean hasRatingInfo() {
        return this.ratingInfo != null;
    }

    public String getTitle() {
        return this.title;
    }

    public float getRating() {
        return this.rating.get();
    }

    public ObservableBoolean getChecked() {
        return this.checked;
    }

    public ObservableBoolean getShowActions() {
        return this.showActions;
    }

    public boolean isSelectedFlag() {
        return this.selectedFlag;
    }

    public ObservableBoolean getCollapsed() {
        return this.collapsed;
    }

    public String getDraftText() {
        return this.draftText;
    }

    public void setDraftText(String str) {
        this.draftText = str;
    }

    public ObservableBoolean getLoading() {
        return this.loading;
    }

    public int getReplyCount() {
        return this.replyCount;
    }

    /**
     * Returns an empty string when there is no rating info, otherwise the like-comment icon's
     * animation.
     */
    public String getCommentAnimation() {
        RatingInfo ratingInfo = this.ratingInfo;
        return ratingInfo != null ? ratingInfo.getIconLikeComment().getIconAnimation() : "";
    }

    /**
     * viewState 1 picks the clicked icon and any other value picks the default icon, so viewState
     * 0 returns getIconDefault().
     */
    public String getLikeIconUrl() {
        RatingInfo ratingInfo = this.ratingInfo;
        if (ratingInfo != null) {
            return this.viewState == 1 ? ratingInfo.getIconLikeComment().getIconIsClick() : ratingInfo.getIconLikeComment().getIconDefault();
        }
        return "";
    }

    public String getRatingProfileIcon() {
        RatingInfo ratingInfo = this.ratingInfo;
        return ratingInfo != null ? ratingInfo.getIconRatingProfile().getIconIsClick() : "";
    }

    public boolean isLikeCountZero() {
        return this.likeCount == 0;
    }

    public boolean isRatingMissing() {
        return this.ratingInfo == null;
    }

    public ObservableBoolean getLiked() {
        return this.liked;
    }

    public ObservableBoolean getHighlighted() {
        return this.highlighted;
    }

    public int getLikes() {
        return this.likes;
    }

    public boolean isCanEdit() {
        return this.canEdit;
    }

    /**
     * Returns 0 (View.VISIBLE) only when rating info exists, rating and likeCount are both
     * non-zero, and the row is neither checked nor hidden by the user. Every other case gives 8
     * (View.GONE). getRatingVisibility runs the same tests but requires ratingInfo to be null, so
     * at most one of the two views shows.
     */
    public int getContentVisibility() {
        return this.ratingInfo == null ? 8 : (this.rating.get() == 0.0f || isLikeCountZero()) ? 8 : getChecked().get() ? 8 : isHiddenByUser() ? 8 : 0;
    }

    /**
     * For example, ratingInfo null, rating 4.0 and likeCount 2 on an unchecked, unhidden row gives
     * 0. Setting likeCount to 0 gives 8.
     */
    public int getRatingVisibility() {
        if (this.ratingInfo != null) {
            return 8;
        }
        return (this.rating.get() == 0.0f || isLikeCountZero()) ? 8 : getChecked().get() ? 8 : isHiddenByUser() ? 8 : 0;
    }

    public String getContentText() {
        return this.contentText;
    }

    public String getCategory() {
        return this.category;
    }

    public int getViewType() {
        return this.viewType;
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Notifies only on a real change, so repeated calls with the same value cause no rebind.
     */
    public void setSelectedFlag(boolean selected) {
        if (this.selectedFlag != selected) {
            this.selectedFlag = selected;
            notifyPropertyChanged(39);
        }
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    /**
     * One-way: nothing in this class clears deleted once it is set.
     */
    public void markDeleted() {
        this.deleted = true;
        notifyPropertyChanged(105);
    }

    /**
     * True only when the row is not pending, not enabled, and isAnyActive is false. A disabled,
     * unmerged type-1 row with isLoadingNow true is not actionable. The same row with isDeleting
     * also true is actionable, because deleting makes isAnyActive false.
     */
    public boolean isActionable(boolean isDeleting, boolean isPending, boolean isLoadingNow, boolean isEditing, boolean isReplying) {
        return !isPendingAction() && !isEnabled() && !isAnyActive(isDeleting, isPending, isLoadingNow, isEditing, isReplying);
    }

    /**
     * Deleting or pending overrides the other flags and yields false. Otherwise, any of loading,
     * editing or replying yields true.
     */
    public boolean isAnyActive(boolean isDeleting, boolean isPending, boolean isLoadingNow, boolean isEditing, boolean isReplying) {
        if (isDeleting || isPending) {
            return false;
        }
        return isLoadingNow || isEditing || isReplying;
    }

    /**
     * True only when both arguments are false.
     */
    public boolean isNeither(boolean first, boolean second) {
        return !first && !second;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isHiddenByUser() {
        return this.hiddenByUser;
    }

    /**
     * Re-applies the theme because hiddenByUser is one of its inputs, then notifies the binding.
     * The change also flips both visibility getters.
     */
    public void setHiddenByUser(boolean hiddenByUser) {
        this.hiddenByUser = hiddenByUser;
        applyTheme(DeviceId.getInstance().getContext());
        notifyPropertyChanged(24);
    }

    public boolean isTypeThreeOrFour() {
        int i = this.viewType;
        return i == 3 || i == 4;
    }

    /**
     * These types use the read-only layout in getLayoutRes and are never pending.
     */
    public boolean isReadOnlyType() {
        int i = this.viewType;
        return i == 2 || i == 6 || i == 4;
    }

    public boolean isTypeThreeCheck() {
        return isTypeThree();
    }

    /**
     * For example, a merged type-1 row is pending, a merged type-4 row is not, and an unmerged
     * type-5 row is.
     */
    public boolean isPendingAction() {
        return !isReadOnlyType() && (isMerged() || getViewType() == 5);
    }

    public boolean isMerged() {
        return this.merged;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    /**
     * Needs a badge and view type 1 or 5.
     */
    public boolean isBadgeVisible() {
        return !hasBadge() ? false : isTypeOneOrFive();
    }

    /**
     * Builds "(badge: detail)" when the detail is non-empty, otherwise "(badge)", so badge "Mod"
     * with detail "" gives "(Mod)". The detail is read only after hasBadge passes, so a null
     * detail with a badge present throws NullPointerException.
     */
    public String getBadgeText() {
        if (!hasBadge()) {
            return "";
        }
        if (!this.badgeDetail.equals("") && !this.badgeDetail.isEmpty()) {
            return "(" + this.badge + ": " + this.badgeDetail + ")";
        }
        return "(" + this.badge + ")";
    }

    /**
     * viewState 1 uses the slider color attribute; every other value uses the off text color
     * attribute.
     */
    public int getActionColor() {
        return this.viewState == 1 ? ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.slider_color) : ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off);
    }

    /**
     * Modes 1 and 2 map to string resources; any other mode yields an empty label.
     */
    public String getModeLabel() {
        int i = this.mode;
        return i == 1 ? UiHelper.getString3(2131954248) : i == 2 ? UiHelper.getString3(2131954244) : "";
    }

    /**
     * Modes 1 and 2 use theme attributes; other modes fall back to a fixed color resource, which
     * is the same one getModeBackground uses.
     */
    public int getModeColor() {
        int i = this.mode;
        if (i == 1) {
            return ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off);
        }
        if (i == 2) {
            return ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.tag_selection_view_model_text_color);
        }
        return UiHelper.getColor(2131101046);
    }

    public int getModeBackground() {
        int i = this.mode;
        if (i == 1) {
            return ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.comment_item_view_model_color);
        }
        if (i == 2) {
            return ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.theme_attr_value);
        }
        return UiHelper.getColor(2131101046);
    }

    /**
     * Tests whether likeCount is in the ValueSets set. The result feeds applyTheme, and because
     * likeCount has no setter here, it stays fixed after construction.
     */
    public boolean hasLikeCountEnabled() {
        return ValueSets.INSTANCE.containsValue(getLikeCount());
    }

    /**
     * setReplyCount notifies first, then loading follows the new count: 0 turns it off and any
     * positive count turns it on.
     */
    public void setReplyCountAndLoad(int i) {
        setReplyCount(i);
        this.loading.set(this.replyCount > 0);
    }

    /**
     * Only the list's size is kept; the replies themselves are not stored on this row. A null list
     * throws NullPointerException.
     */
    public void setReplies(ArrayList<CommentItemViewModel> arrayList) {
        setReplyCount(arrayList.size());
        this.loading.set(this.replyCount > 0);
    }

    /**
     * Returns -1 when commentNo is null, when commentIdText is null, or when commentNo is not an
     * integer. For example, commentNo "12" with commentIdText "x" gives 12, and commentNo "12a"
     * gives -1.
     */
    public int parseCommentNo() {
        String str = this.commentNo;
        int result = -1;
        if (str == null) {
            return -1;
        }
        if (this.commentIdText != null) {
            try {
                result = Integer.parseInt(str);
            } catch (NumberFormatException unused) {
            }
        }
        return result;
    }

    /**
     * valueOf is unboxed into the observable, so null throws NullPointerException. Both liked and
     * highlighted count in areContentsSame.
     */
    public void setLikedState(Boolean valueOf, boolean z) {
        this.liked.set(valueOf);
        this.highlighted.set(z);
    }

    public void setShowActions(boolean z) {
        this.showActions.set(z);
    }

    /**
     * Ends loading and clears pendingFlag. setLoadingState is the counterpart that sets
     * pendingFlag back to true.
     */
    public void clearLoading() {
        this.loading.set(false);
        this.pendingFlag.set(false);
    }

    /**
     * Compares identity keys only, not text: the other row's parent key, thread key and comment id
     * text.
     */
    public boolean isSameContentAs(CommentItemViewModel other) {
        return isSameKeys(other.parentKey, other.threadKey, other.commentIdText);
    }

    /**
     * Requires the same keys and the same view type, so one comment shown under two view types
     * counts as two list items.
     */
    @Override
    public boolean areItemsTheSame(ListItem2 listItem2) {
        if (!(listItem2 instanceof CommentItemViewModel)) {
            return false;
        }
        CommentItemViewModel other = (CommentItemViewModel) listItem2;
        return isSameContentAs(other) && this.viewType == other.viewType;
    }

    /**
     * The ignoreNextChange check runs first and consumes the flag even when the other item is not
     * a comment, so a flag set by setContentText forces exactly one rebind. Otherwise the rows
     * match only if their shown state agrees and both contentText values are non-null and equal;
     * two rows with null text never match.
     */
    @Override
    public boolean areContentsSame(ListItem2 listItem2) {
        if (this.ignoreNextChange) {
            this.ignoreNextChange = false;
            return false;
        }
        if (!(listItem2 instanceof CommentItemViewModel)) {
            return false;
        }
        CommentItemViewModel other = (CommentItemViewModel) listItem2;
        boolean z = other.contentText != null && this.contentText != null && this.contentText.equals(other.contentText);
        return isHiddenByUser() == other.isHiddenByUser()
                && this.anonymous == other.anonymous
                && this.loading.get() == other.loading.get()
                && this.liked.get() == other.liked.get()
                && (this.viewType == 4 || this.liked.get() == other.liked.get())
                && isChecked() == other.isChecked()
                && isTypeThreeCheck() == other.isTypeThreeCheck()
                && getHighlighted().get() == other.getHighlighted().get()
                && isBadgeVisible() == other.isBadgeVisible()
                && this.viewType == other.viewType
                && this.enabled == other.enabled
                && isReadOnlyType() == other.isReadOnlyType()
                && this.bindState.getState() == other.bindState.getState()
                && z;
    }

    /**
     * Leaves this row unchanged and returns a copy themed with the given option.
     */
    @Override
    public CommentItemViewModel withOption(ArticleOption articleOption) {
        return new CommentItemViewModel(this, articleOption);
    }

    /**
     * Falls back to a string resource only when the override is null; an empty override is
     * returned as it is.
     */
    public String getTitleOrDefault() {
        String defaultTitle = this.titleOverride == null ? UiHelper.getString3(2131952517) : this.titleOverride;
        return defaultTitle;
    }

    /**
     * Reads resolver, hiddenByUser, mode, hidden, refreshPending and hasLikeCountEnabled, then
     * copies the theme's tints, colors, icons and background into observable fields so bound views
     * update. Call it again after any of these inputs changes, as setHiddenByUser and
     * setRefreshPending do.
     */
    public void applyTheme(Context context) {
        ReaderTheme theme = ReaderThemeFactory.createTheme(context, this.resolver, isHiddenByUser(), isModeOneOrTwo(), this.hidden, this.refreshPending, hasLikeCountEnabled());
        this.primaryTint.set(theme.getPrimaryTint());
        this.secondaryTint.set(theme.getSecondaryTint());
        this.tertiaryTint.set(theme.getTertiaryTint());
        this.strokeColor.set(theme.getStrokeColor());
        this.bgColor.set(theme.getBgColor());
        this.iconLeft.set(theme.getIconLeft());
        this.iconRight.set(theme.getIconRight());
        this.background.set(theme.getBackground());
    }

    /**
     * True for the paragraph page and for the paragraph variant of the my-comments page.
     */
    public boolean isParagraphPage() {
        CommentPageType commentPageType = this.pageType;
        return (commentPageType instanceof CommentPageType.ParagraphPage) || (commentPageType instanceof CommentPageType.MyCommentPage.MyCommentParagraph);
    }

    /**
     * Lets callers force or cancel the one-shot rebind that areContentsSame consumes.
     */
    public void setIgnoreNextChange(boolean value) {
        this.ignoreNextChange = value;
    }

    /**
     * Changes what getTitleOrDefault returns and notifies that binding.
     */
    public void setTitleOverride(String title) {
        this.titleOverride = title;
        notifyPropertyChanged(23);
    }

    /**
     * Treats null, empty and the literal text "null" all as no badge.
     */
    public boolean hasBadge() {
        String str = this.badge;
        return (str == null || str.equals("null") || this.badge.isEmpty()) ? false : true;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(120);
    }

    /**
     * Order matters here: the cached spanned text is cleared and ignoreNextChange is set before
     * notifyChange, so both the bindings and the next list diff see the new text.
     */
    public void setContentText(String text) {
        this.contentText = text;
        this.spannedText.set(null);
        this.ignoreNextChange = true;
        notifyChange();
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed.set(collapsed);
    }

    /**
     * The theme is rebuilt at once without a property notification, because the tint and icon
     * fields are observables themselves.
     */
    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
        applyTheme(DeviceId.getInstance().getContext());
    }

    /**
     * Does not touch loading. Use setReplyCountAndLoad or setReplies to keep loading in step with
     * the count.
     */
    public void setReplyCount(int count) {
        this.replyCount = count;
        notifyPropertyChanged(93);
    }

    /**
     * Sends no notification, so visibility and icon bindings keep their old values until something
     * else refreshes the row.
     */
    public void setRatingInfo(RatingInfo ratingInfo) {
        this.ratingInfo = ratingInfo;
    }

    /**
     * Unlike clearLoading, this always leaves pendingFlag true, whatever loading is set to.
     */
    public void setLoadingState(boolean v) {
        loading.set(v);
        pendingFlag.set(true);
    }

    public String getLikesText() {
        return CountFormatter.formatCount(this.likes);
    }

    public ObservableBoolean getHasLikes() {
        return hasLikes;
    }

    /**
     * hasLikes is updated together with likes so that it keeps matching likes > 0. likeCount,
     * which feeds the theme and the visibility getters, is a separate field and stays unchanged.
     */
    public void setLikes(int likes) {
        this.likes = likes;
        hasLikes.set(likes > 0);
        notifyPropertyChanged(119);
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * Fires five property notifications, because several getters, including the like icon and
     * action color ones, read viewState.
     */
    public void setViewState(int viewState) {
        this.viewState = viewState;
        notifyPropertyChanged(65);
        notifyPropertyChanged(42);
        notifyPropertyChanged(133);
        notifyPropertyChanged(67);
        notifyPropertyChanged(66);
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Returns the same field as isEnabled.
     */
    public boolean isActive() {
        return enabled;
    }

    public boolean getLoadingFlag() {
        return loadingFlag;
    }

    public void setLoadingFlag(boolean v) {
        this.loadingFlag = v;
    }

    /**
     * Rejects a probe with both keys null or with a null comment id text. A null key matches only
     * a null field, and a non-null key must equal the field. For example, ("p", null, "7") matches
     * a row with parentKey "p", threadKey null and commentIdText "7", but not one whose threadKey
     * is "t".
     */
    public boolean isSameKeys(String parentKey, String threadKey, String commentIdText) {
        boolean parentKeyNull = parentKey == null;
        boolean threadKeyNull = threadKey == null;
        if (parentKeyNull && threadKeyNull) {
            return false;
        }
        if (commentIdText == null) {
            return false;
        }
        boolean parentKeyMatch = parentKeyNull ? this.parentKey == null : parentKey.equals(this.parentKey);
        boolean threadKeyMatch = threadKeyNull ? this.threadKey == null : threadKey.equals(this.threadKey);
        if (!parentKeyMatch || !threadKeyMatch || !commentIdText.equals(this.commentIdText)) {
            return false;
        }
        return true;
    }

    /**
     * Read-only types 2, 4 and 6 get one layout. Otherwise an enabled type-3 row gets a second
     * layout, and everything else gets a third, so a disabled type-3 row uses the third.
     */
    @Override
    public int getLayoutRes() {
        int viewType = this.viewType;
        return (viewType == 2 || viewType == 6 || viewType == 4) ? 2131559163 : this.enabled && isTypeThree() ? 2131559039 : 2131559038;
    }

    /**
     * Returns -1 for null or non-numeric text, because Integer.parseInt throws
     * NumberFormatException for both.
     */
    public int getCommentIdNumber() {
        try {
            return Integer.parseInt(this.commentIdText);
        } catch (NumberFormatException unused) {
            return -1;
        }
    }

    /**
     * Pins or unpins the comment (the thread head is unpinned once its last merged reply goes).
     */
    public void setPinned(boolean pinned) {
        // notifyChange refreshes every binding on the row, not just one property.
        this.pinned = pinned;
        notifyChange();
    }

    /** Set with setTitleOverride when the comment shows a translation: the title then names the translation. */
    private boolean titleOverridden = false;

    /**
     * Plain flag that changes only through setTitleOverridden.
     */
    public boolean isTitleOverridden() {
        return titleOverridden;
    }

    public void setTitleOverridden(boolean overridden) {
        this.titleOverridden = overridden;
    }

    // The names the comment presenter reads: the comment's own key (held as parentKey), its number, its page.
    public String getCommentKey() {
        return this.parentKey;
    }

    /**
     * Raw comment number text; parseCommentNo gives its int form.
     */
    public String getCommentNumber() {
        return this.commentNo;
    }

    public CommentPageType getCommentPageType() {
        return this.pageType;
    }
}
