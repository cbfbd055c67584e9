/*
 * Keeps the state of one comment section and turns it into the flat list of display items that
 * buildItems returns. Loaded comments live in comments and picked comments in replies. The add,
 * pick, update and remove methods edit those two lists, and buildItems reads them together with
 * the pagination keys, loading flags, listState and userCache to choose the header, empty,
 * loading, retry or message items around them. updateComment is the single entry point for edits,
 * and most of its cases run the same change over both lists, since one comment can sit in each.
 * totalCount follows loadedCount plus pendingCount through change callbacks, and a newly set
 * article or chapter pushes its permissions into commentSettings.
 */
package app.comment.ui2

import app.binding.adapters.ResourceUtils
import app.binding.adapters.TextItem

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LoadMoreKeyParagraphComment
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.LoadMoreKey
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherGetPublisherArticleCommentLoadMoreKeyData
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserCommentLoadMoreKeyData
import com.dorvoza.readawrite.ui.main.comment.MyCommentFilterType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentDialog

import app.article.list2.CommentItemViewModel
import app.article.list2.DateHeaderItem
import app.article.list2.RatingListViewModel
import app.article.list2.ArticleOption
import app.article.list2.SortOptionItem2
import app.article.list2.UserProfileItem

import app.items.ColorThemeItem
import app.items.CommentSortItem
import app.items.IconToggleItem
import app.items.ProgressItem
import app.items.ReactionItem

import app.callback3.ManagerLocator

import app.utils.Logger2
import app.model3.CoverSettingItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType

import app.ui.util.getIntValue
import app.ui.util.getObservableValue
import app.ui.util.setIntValue

import app.utils.BoundedLinkedMap
import app.utils.SortOrder
import app.utils.UiHelper
import app.utils.ArticleListHelper.doNothing

import app.comment.write.CommentEditorViewModel

import kotlin.math.ceil

/**
 * The constructor flags only seed commentSettings and commentInput. After construction,
 * setArticle, setChapter and updateCommentSettings are what change the permissions that buildItems
 * reads.
 */
class CommentSectionViewModel(
    commentPageType: CommentPageType,
    sourceIndex: Int,
    allowComment: Boolean,
    allowSticker: Boolean,
    ratingVisible: Boolean,
    allowAnonymousComment: Boolean,
    hasMargin: Boolean,
) {
        // -----------------------------------------------------------------------------------------------------------------
        // region: Shareables

        var pageType: CommentPageType = commentPageType

        /**
         * A value of -1 makes hasMoreComments decide by the pagination keys. Any other value makes
         * it compare loadedPageCount with the loaded count split into pages of 20.
         */
        var sourceIndex: Int = sourceIndex

        /**
         * Although it is lazy, it is resolved during construction, because the commentSettings
         * initializer below already calls isLoggedInLegacy on it.
         */
        private val currentUser: UserManager by lazy { ManagerLocator.getUserManager() }

        /**
         * Starts from the page type's sort order. A null value reads as DESCENDING through
         * sortOptionValue, but insertComments and addReplyItem compare the raw value, so a null
         * there matches neither order.
         */
        private val sortOption = ObservableField(commentPageType.sortOrder)

        /**
         * Never set directly: the callbacks in init keep it equal to loadedCount plus
         * pendingCount, and commentInput is built on it.
         */
        private val totalCount = ObservableInt()

        /**
         * Added to the list only for publisher, article and chapter pages.
         */
        private val header = ColorThemeItem(commentPageType.source)
        /**
         * Its visibility fields double as the section's permission flags. imageButtonVisible is
         * read as comments allowed, stickersVisible as stickers allowed, ratingVisible as hide
         * rating, and stickerButtonVisible as anonymous comments allowed.
         */
        val commentSettings = CommentEditorViewModel(
            currentUser.isLoggedInLegacy(),
            allowComment,
            allowAnonymousComment,
            allowSticker,
            ratingVisible,
            rootBackgroundType = commentPageType.source
        )
        /**
         * Shown when the section is expanded and either commenting is allowed or comments exist.
         * Its background is set again on every build, according to the page type.
         */
        val commentInput = CommentSortItem(totalCount, true, sortOption, commentPageType.source, hasMargin)

        /**
         * Separates the header from the picked replies, and is added only when replies is not
         * empty.
         */
        private var replyDivider = ProgressItem()
        /**
         * Holds picked comments and their loaded reply threads, shown under the header. Entries
         * are matched against comments by commentIdText, parentKey and threadKey to flag comments
         * as merged.
         */
        val replies = arrayListOf<ListItem2>()

        /**
         * Shown for an expanded section that has no comments but allows commenting.
         */
        private val emptyCommentsItem = IconToggleItem()
        /**
         * Shown for expanded comment-detail and my-comment pages whose comments list is empty.
         */
        private val emptyStateItem = IconToggleItem(true)

        /**
         * Added when more comments remain, nothing is loading and listState is ErrorState.
         */
        val retryItem: TapToRetryItem = TapToRetryItem(true, "")
        /**
         * Reused across builds on comment-detail and my-comment pages. For a MessageState, its
         * progress and retry are hidden and the message is copied in before the item is added.
         */
        private val errorItem: TapToRetryItem = TapToRetryItem(
            true,
            null,
            TapToRetryType.FULL_ITEM
        )

        /**
         * Its text is filled from the MessageState message on each build, with a fixed fallback
         * when the message is null.
         */
        private val maintenanceItem = TextItem("", ResourceUtils.getColor(R.color.colorOnPrimary))
        /**
         * Shown alone on an expanded paragraph page that allows comments but not anonymous ones,
         * when the user is not logged in and no comments are loaded.
         */
        private val anonymousDisabledItem = TextItem(
            UiHelper.getString(R.string.comment_anonymous_disabled),
            ResourceUtils.getColor(R.color.anonymous_disabled),
            "notAllowAnonymous"
        )
        /**
         * Shown alone on an expanded paragraph page that forbids comments and has none loaded.
         * buildItems returns right after adding it, so no loading or retry item follows.
         */
        private val commentDisabledItem = TextItem(
            UiHelper.getString(R.string.comment_disabled),
            ResourceUtils.getColor(R.color.shadow10),
            "disableComment"
        )
        /**
         * Besides CommentItemViewModel rows, it may hold RatingListViewModel groups and a
         * SortOptionItem2. Most lookups therefore skip non-comment items with filterIsInstance.
         */
        val comments = arrayListOf<ListItem2>()
        //

        //Information
        private val article = ObservableField<Article?>(
            Article(commentPageType.articleGuid)
        )
        /**
         * For a chapter page it starts with that page's article and chapter guids. For every other
         * page type both guids are empty strings.
         */
        private val chapter = ObservableField<ArticleChapter?>(
            ArticleChapter(
                (commentPageType as? CommentPageType.ChapterPage)
                    ?.articleGuid ?: "",
                (commentPageType as? CommentPageType.ChapterPage)
                    ?.chapterGuid ?: ""
            )
        )
        //

        //Statistics
        private var pendingCount = ObservableInt(0)
        /**
         * Set only through updateLoadedCount, which clears pendingCount first. hasMoreComments
         * also reads it to work out the page count.
         */
        private val loadedCount = ObservableInt(0)
        //
        val ratingInfo = ObservableField<RatingInfo>()

        /**
         * Keyed by thread key. When a paragraph reply thread is inserted, whether this map holds a
         * ReplyResult.Success for the thread is passed to setLikedState of each reply. Nothing in
         * this class writes to it.
         */
        val loadStates = hashMapOf<String, ReplyResult>()

        // Cache. Nothing in this class fills it; clearCache() only empties it.
        val cache: BoundedLinkedMap<String, Any> = BoundedLinkedMap(100)
        //

        var currentPage = -1
        /**
         * Chooses between the loading, retry, error and message items in buildItems. reset puts it
         * back to EmptyState.
         */
        var listState: ViewState = ViewState.EmptyState
        /**
         * Frame settings keyed by categoryId. buildItems looks up comment authors by their numeric
         * authorId and profile rows by position. It is filled only by setFrameUsers and is not
         * cleared by reset.
         */
        val userCache: HashMap<Int, ShortcutSetting> = hashMapOf()
        var selectedComment: CommentItemViewModel? = null

        /**
         * A non-null key means another page can be fetched. Which of the four keys counts depends
         * on the page type and filter, as laid out in hasMoreComments, and reset clears all four.
         */
        var loadMoreKey: LoadMoreKey? = null
        var paragraphLoadMoreKey: LoadMoreKeyParagraphComment? = null
        var publisherLoadMoreKeyData: PublisherGetPublisherArticleCommentLoadMoreKeyData? = null
        var userLoadMoreKeyData: UserGetUserCommentLoadMoreKeyData? = null

        /**
         * Holds the date of the last DateHeaderItem emitted during a my-comment build. buildItems
         * resets it to null before each pass.
         */
        private var lastEditDate: String? = null
        /**
         * Set only through setLoading. buildItems uses it to add loading items, or to hold back
         * retry and message items.
         */
        private var loading = false
        /**
         * While true, shouldAddLoadingItem returns false, so the shared part of buildItems shows
         * no loading item.
         */
        private var showingTapToRetry = false
        private var pendingRefresh = false
        /**
         * While false, hasMoreComments returns true whatever the keys hold, and buildItems lists
         * none of the comments for any page type.
         */
        private var expanded = false
        /**
         * Compared with ceil(loadedCount / 20) in hasMoreComments. reset sets it back to 0 but
         * leaves loadedCount as it was.
         */
        var loadedPageCount = 0

        /**
         * ObservableInt and ObservableField notify only when the new value differs. Setting the
         * same count or value again therefore leaves totalCount and commentSettings as they are.
         */
        init {
            // Total count is the loaded count plus the locally added ones
            loadedCount.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val observable = sender as ObservableInt
                    // Example: loadedCount set to 45 while pendingCount is 2 gives totalCount 47.
                    totalCount.set(observable.get() + getIntValue(pendingCount))
                }
            })
            pendingCount.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val observable = sender as ObservableInt
                    // Example: when addReplyItem raises pendingCount from 2 to 3 with loadedCount
                    // 45, totalCount becomes 48.
                    totalCount.set(observable.get() + getIntValue(loadedCount))
                }
            })
            // Only a later setArticle call fires this callback; the value given at construction
            // does not. Until then, the flags passed to the constructor stay in effect.
            article.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    @Suppress("UNCHECKED_CAST")
                    val value = (sender as ObservableField<Article?>).get()
                    // A null article leaves the current permissions untouched.
                    if (value != null) {
                        val settings = commentSettings
                        settings.imageButtonVisible.set(value.isAllowComment)
                        settings.stickersVisible.set(value.isAllowStickerComment)
                        // ratingVisible receives the hide flag, and isHideRating reads it back
                        // from there.
                        settings.ratingVisible.set(value.isHideRating)
                        // The anonymous permission is stored in stickerButtonVisible, which
                        // isAnonymousAllowed reads.
                        settings.stickerButtonVisible.set(value.allowAnonymousComment)
                    }
                }
            })
            // Writes the same four flags as the article callback, so whichever of setArticle and
            // setChapter last changed its value decides them.
            chapter.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    @Suppress("UNCHECKED_CAST")
                    val value = (sender as ObservableField<ArticleChapter?>).get()
                    if (value != null) {
                        val settings = commentSettings
                        settings.imageButtonVisible.set(value.isAllowComment)
                        settings.stickersVisible.set(value.isAllowCommentSticker)
                        settings.ratingVisible.set(value.isHideRating)
                        settings.stickerButtonVisible.set(value.isAllowAnonymousComment)
                    }
                }
            })
        }

        // endregion

        // -----------------------------------------------------------------------------------------------------------------
        // region: Properties

        fun setArticle(article: Article?) = this.article.set(article)

        fun setChapter(chapter: ArticleChapter?) = this.chapter.set(chapter)

        fun isExpanded() = expanded

        /**
         * Each of these getters reads the live flag in commentSettings. The result reflects
         * whichever of the constructor, setArticle, setChapter and updateCommentSettings wrote
         * that flag last.
         */
        val isStickerAllowed: Boolean
            get() = commentSettings.stickersVisible.get()

        /**
         * Excludes pendingCount, so comments added locally through addReplyItem are not counted.
         */
        val loadedCountValue: Int
            get() = getIntValue(loadedCount)

        val isAnonymousAllowed: Boolean
            get() = commentSettings.stickerButtonVisible.get()

        val isCommentAllowed: Boolean
            get() = commentSettings.imageButtonVisible.get()


        val isChapter: Boolean
            get() = pageType is CommentPageType.ChapterPage

        val sortOptionValue: SortOrder
            get() {
                val value = getObservableValue(sortOption)
                return if (value == null) {
                    SortOrder.DESCENDING
                }  else {
                    value
                }
            }

        fun setSortOption(sortOption: SortOrder) {
            // Only decides where later comments go. Rows already in comments are not re-sorted
            // here.
            this.sortOption.set(sortOption)
        }

        val isHideRating: Boolean
            get() = commentSettings.ratingVisible.get()

        /**
         * A collapsed section always reports true. Otherwise, with sourceIndex not -1, the count
         * check below applies: with loadedCount 45, ceil(45 / 20.0) is 3, so loadedPageCount 2
         * reports more and 3 reports none. Comment-detail pages always report none on that path.
         */
        fun hasMoreComments(): Boolean {
            if (!expanded) {
                return true
            }
            // With sourceIndex -1, the answer is whether the pagination key that matches the page
            // type is non-null. For my-comment pages it also depends on the filter and the
            // paragraph variant.
            if (sourceIndex == -1) {
                return when (val pageInfo = pageType) {
                    is CommentPageType.PublisherPage,
                    is CommentPageType.ArticlePage,
                    is CommentPageType.ChapterPage,
                    is CommentPageType.CommentDetailPage -> loadMoreKey != null

                    is CommentPageType.ParagraphPage -> paragraphLoadMoreKey != null

                    is CommentPageType.MyCommentPage -> when (val filterType = pageInfo.filterType) {
                        MyCommentFilterType.MyComment -> userLoadMoreKeyData != null

                        is MyCommentFilterType.CommentInMyArticles -> {
                            // Paragraph my-comment pages in the publisher filters use the
                            // paragraph key, whatever article filter is set.
                            if (pageInfo is CommentPageType.MyCommentPage.MyCommentParagraph) {
                                paragraphLoadMoreKey != null
                            } else {
                                when (filterType) {
                                    MyCommentFilterType.CommentInMyArticles.AllArticles -> publisherLoadMoreKeyData != null
                                    is MyCommentFilterType.CommentInMyArticles.SingleArticle -> loadMoreKey != null
                                }
                            }
                        }
                    }
                }
            }
            // Pages hold 20 comments each
            return pageType !is CommentPageType.CommentDetailPage &&
                    loadedPageCount != ceil(getIntValue(loadedCount) / 20.0).toInt()
        }

        val isRefreshPending: Boolean
            get() = pendingRefresh

        val isLoading: Boolean
            get() = loading

        /**
         * Used only in the shared part of buildItems. The checks run in order and the first one
         * that fails is logged, so each log line names a single reason.
         */
        private fun shouldAddLoadingItem(): Boolean {
            return when {
                !hasMoreComments() -> {
                    logDebug("shouldAddLoadingItem:false -> hasMore:false")
                    false
                }

                !loading -> {
                    logDebug("shouldAddLoadingItem:false -> isLoading:false")
                    false
                }

                showingTapToRetry -> {
                    logDebug("shouldAddLoadingItem:false -> isShowingTapToRetry:true")
                    false
                }

                else -> {
                    logDebug("shouldAddLoadingItem:true")
                    true
                }
            }
        }

        val isShowingTapToRetry: Boolean
            get() = showingTapToRetry

        private fun isStickerEnabled(): Boolean {
            return false
        }

        /**
         * Paragraph pages take the guid from the page type. All others take it from the chapter
         * field, which is empty unless the page was a chapter page or setChapter supplied one.
         */
        fun getChapterGuid(): String {
            val pageInfo = pageType
            if (pageInfo is CommentPageType.ParagraphPage) {
                return (pageInfo as? CommentPageType.ParagraphPage)?.chapterGuid ?: ""
            }
            return getObservableValue(chapter)?.chapterGuid ?: ""
        }

        fun getChapterSubtitle(): String {
            return getObservableValue(chapter)?.chapterSubtitle ?: ""
        }

        fun getChapterTitle(): String {
            return getObservableValue(chapter)?.chapterTitle ?: ""
        }

        /**
         * True only from page 2 on. currentPage starts at -1, and reset restores that value.
         */
        private fun hasMultiplePages() = currentPage > 1

        // endregion

        // -----------------------------------------------------------------------------------------------------------------
        // region: Functions

        fun setExpanded(expanded: Boolean) {
            this.expanded = expanded
        }

        fun setLoading(loading: Boolean) {
            this.loading = loading
        }

        fun setPendingRefresh(pending: Boolean) {
            pendingRefresh = pending
        }

        fun setTapToRetry(show: Boolean) {
            showingTapToRetry = show
        }

        /**
         * distinct drops equal entries, and the cache filter runs before any insert. Across calls,
         * the first setting stored for a categoryId is kept. Within one call, when two unequal
         * settings share a categoryId, the later one wins.
         */
        fun setFrameUsers(frameUser: List<ShortcutSetting>) {
            val list = frameUser.distinct()
                .filter { !userCache.containsKey(it.categoryId) }
            list.forEach { userCache[it.categoryId] = it }
        }

        fun setStickers(stickers: List<Sticker>) {
            commentSettings.stickers.set(stickers)
        }

        // Reset refresh state
        fun reset() {
            // Clears paging and list state for a fresh load. replies, loadedCount, pendingCount,
            // userCache, cache and the tap-to-retry flag are kept, so hasMoreComments compares
            // against the old loadedCount until updateLoadedCount is called.
            pendingRefresh = false
            expanded = false
            // The sort order returns to DESCENDING, not to the page type's starting order.
            setSortOption(SortOrder.DESCENDING)
            comments.clear()
            loadMoreKey = null
            paragraphLoadMoreKey = null
            publisherLoadMoreKeyData = null
            userLoadMoreKeyData = null
            loadedPageCount = 0
            currentPage = -1
            loading = false
            listState = ViewState.EmptyState
        }

        // Update Loaded count
        fun updateLoadedCount(newCount: Int) {
            // pendingCount is cleared first, so locally added comments stop counting; the
            // following loadedCount change then leaves totalCount equal to newCount.
            setIntValue(pendingCount, 0)
            loadedCount.set(newCount)
        }

        /**
         * Each null argument leaves its setting as it is; only non-null values are written.
         */
        fun updateCommentSettings(
            allowComment: Boolean?,
            allowSticker: Boolean?,
            hideRating: Boolean?,
            ratingInfo: RatingInfo?,
            dialogType: CommentDialogType?
        ) {
            commentSettings.apply {
                allowComment?.let { imageButtonVisible.set(it) }
                allowSticker?.let { stickersVisible.set(it) }
                hideRating?.let { ratingVisible.set(it) }
                ratingInfo?.let { setRatingInfo(it) }
                dialogType?.let { info ->
                    this.dialogType = info
                    // A null isAllowAnonymousComment counts as disabled, because only an explicit
                    // true turns the button on.
                    stickerButtonVisible.set(info.getCommentData().isAllowAnonymousComment == true)
                }
            }
        }

        /**
         * Replaces the picked list wholesale, then flags every comment that also appears in it as
         * merged. Merged flags already set on other comments are not cleared.
         */
        fun setPickedComments(pickedComments: List<CommentItemViewModel>) {
            replies.clear()
            replies.addAll(pickedComments)
            refreshCommentStates()
        }

        /**
         * The new pick goes to the top of replies, and only the first matching comment is flagged
         * as merged.
         */
        fun addPickedComment(pickedComment: CommentItemViewModel) {
            replies.add(0, pickedComment)
            comments.asSequence()
                .filterIsInstance<CommentItemViewModel>()
                .firstOrNull {
                    it.commentIdText == pickedComment.commentIdText
                            && it.parentKey == pickedComment.parentKey
                            && it.threadKey == pickedComment.threadKey
                }
                ?.setMerged(true)
        }

        /**
         * Matching uses commentIdText, parentKey and threadKey together, the same triple the pick
         * and unpick methods use.
         */
        private fun refreshCommentStates() {
            // Loop through all replies
            replies.asSequence()
                .filterIsInstance<CommentItemViewModel>()
                .forEach { reply ->
                    // Find matching comment
                    comments.asSequence()
                        .filterIsInstance<CommentItemViewModel>()
                        .find {
                            reply.commentIdText == it.commentIdText
                                    && reply.parentKey == it.parentKey
                                    && reply.threadKey == it.threadKey
                        }
                        ?.setMerged(true)
                }
        }

        /**
         * removeReply drops every picked row of the thread, meaning the same parentKey and
         * threadKey, not just this one comment. The matching comment then loses its merged flag.
         */
        fun unpickComment(pickedComment: CommentItemViewModel) {
            removeReply(pickedComment.parentKey, pickedComment.threadKey)
            comments.asSequence()
                .filterIsInstance<CommentItemViewModel>()
                .firstOrNull {
                    it.commentIdText == pickedComment.commentIdText
                            && it.parentKey == pickedComment.parentKey
                            && it.threadKey == pickedComment.threadKey
                }
                ?.setMerged(false)
        }

        /**
         * A null list changes nothing. Example with DESCENDING sort, insertBySort true and
         * currentPage 2: old placeholders are removed, the plain comments plus one group of
         * grouped items go to the front, then a SortOptionItem2 goes to index 0.
         */
        fun addComments(newComments: List<CommentItemViewModel>?, insertBySort: Boolean, prepend: Boolean) {
            if (newComments != null) {
                val groups = newComments.partitionComments()
                val items = ArrayList<ListItem2>()
                // Removing placeholders first also removes the SortOptionItem2 added by the
                // previous call, so repeated calls do not pile up sort headers.
                comments.removeAll { isPlaceholder(it) }
                items.addAll(groups.comments)
                if (groups.groupedItems.isNotEmpty()) {
                    // All grouped items of this batch are wrapped in a single group, placed after
                    // the batch's plain comments.
                    items.add(RatingListViewModel(groups.groupedItems, pageType.source))
                }
                // insertBySort takes precedence over prepend. With it set, the batch may not be
                // added at all; see insertComments.
                if (insertBySort) {
                    insertComments(items)
                } else if (prepend) {
                    comments.addAll(0, items)
                } else {
                    comments.addAll(items)
                }
                if (hasMultiplePages()) {
                    comments.add(0, SortOptionItem2(sortOptionValue))
                }
                refreshCommentStates()
            }
        }

        /**
         * A comment whose contentText is empty counts as a placeholder, as does a sort header. A
         * null contentText does not, because null compared with 0 is false.
         */
        private fun isPlaceholder(item: ListItem2): Boolean {
            return (item as? CommentItemViewModel)?.contentText?.length == 0 || item is SortOptionItem2
        }

        /**
         * Collects the thread's rows from the chosen list (viewType 2, 4 or 6 with the same
         * parentKey and threadKey) and appends the new item. The result goes to updateComment, so
         * both lists receive the change.
         */
        fun appendReply(item: CommentItemViewModel, inReplies: Boolean) {
            val threadItems = (if (inReplies) replies else comments).filter {
                it is CommentItemViewModel
                        && it.parentKey == item.parentKey
                        && it.threadKey == item.threadKey
                        && (it.viewType == 2 || it.viewType == 4 || it.viewType == 6)
            }.toMutableList()
            threadItems.add(item)
            // Non-paragraph pages update by parentKey and threadKey. Paragraph pages take the
            // paragraph thread path, which is keyed by a single string.
            val update = if (item.pageType !is CommentPageType.ParagraphPage
                && item.pageType !is CommentPageType.MyCommentPage.MyCommentParagraph
            ) {
                CommentUpdateType.Replies(item.parentKey, item.threadKey, threadItems, inReplies)
            } else {
                // Read-only items name their thread in draftText, other items in parentKey. The
                // total reply count grows by one to include the new item.
                val threadKey = if (item.isReadOnlyType()) item.draftText else item.parentKey ?: ""
                CommentUpdateType.ParagraphReplies(inReplies, threadKey!!, threadItems, item.replyCount + 1)
            }
            updateComment(update)
        }

        /**
         * Dispatches on the update type. A comment missing from one list is simply skipped in that
         * list.
         */
        fun updateComment(commentUpdateType: CommentUpdateType) {
            when (commentUpdateType) {
                is CommentUpdateType.Replace -> {
                    if (commentUpdateType.isComment) {
                        // isComment chooses which list is touched. Unlike the other cases, Replace
                        // changes only one of the two lists.
                        replaceTopComment(commentUpdateType.item)
                    } else {
                        replaceReply(commentUpdateType.item)
                    }
                }

                is CommentUpdateType.Replies -> {
                    updateCommentChildren(
                        commentUpdateType.threadKey,
                        commentUpdateType.commentKeyV2,
                        commentUpdateType.replies,
                        commentUpdateType.isReply
                    )
                    replaceReplyChildren(
                        commentUpdateType.threadKey,
                        commentUpdateType.commentKeyV2,
                        commentUpdateType.replies,
                        commentUpdateType.isReply
                    )
                }

                is CommentUpdateType.Visibility -> {
                    setTopCommentVisibility(
                        commentUpdateType.isShow,
                        commentUpdateType.commentNumber,
                        commentUpdateType.threadKey,
                        commentUpdateType.commentKeyV2
                    )
                    setReplyVisibility(
                        commentUpdateType.isShow,
                        commentUpdateType.commentNumber,
                        commentUpdateType.threadKey,
                        commentUpdateType.commentKeyV2
                    )
                }

                is CommentUpdateType.Translate -> {
                    updateTopCommentFlags(
                        commentUpdateType.commentNumber,
                        commentUpdateType.threadKey,
                        commentUpdateType.commentKeyV2,
                        commentUpdateType.translateType
                    )
                    updateReplyFlags(
                        commentUpdateType.commentNumber,
                        commentUpdateType.threadKey,
                        commentUpdateType.commentKeyV2,
                        commentUpdateType.translateType
                    )
                    // Unless keepReply is set, the translated thread is also dropped from the
                    // picked replies after its flags are updated there.
                    if (!commentUpdateType.keepReply) {
                        removeReply(commentUpdateType.threadKey, commentUpdateType.commentKeyV2)
                    }
                }

                is CommentUpdateType.Text -> {
                    updateTopComment(
                        commentUpdateType.newText,
                        commentUpdateType.commentNumber,
                        commentUpdateType.threadKey,
                        commentUpdateType.commentKeyV2
                    )
                    updateReplyText(
                        commentUpdateType.newText,
                        commentUpdateType.commentNumber,
                        commentUpdateType.threadKey,
                        commentUpdateType.commentKeyV2
                    )
                }

                is CommentUpdateType.Remove -> {
                    // A thread head removed from either list takes its whole thread with it; see
                    // removeComment.
                    removeTopComment(
                        commentUpdateType.commentNumber,
                        commentUpdateType.threadKey,
                        commentUpdateType.commentKeyV2
                    )
                    removeReplyComment(
                        commentUpdateType.commentNumber,
                        commentUpdateType.threadKey,
                        commentUpdateType.commentKeyV2
                    )
                }

                is CommentUpdateType.ParagraphReplies -> {
                    // Paragraph threads are inserted into comments and then into replies, with the
                    // same arguments.
                    insertReplyThread(
                        commentUpdateType.threadKey,
                        commentUpdateType.replies,
                        commentUpdateType.totalCount,
                        commentUpdateType.isReply
                    )
                    updateReplyThread(
                        commentUpdateType.threadKey,
                        commentUpdateType.replies,
                        commentUpdateType.totalCount,
                        commentUpdateType.isReply
                    )
                }
            }
        }

        /**
         * Only article and chapter pages yield an article guid, and only chapter pages yield a
         * chapter guid. Other pages pass an empty guid and a null chapter guid.
         */
        fun buildInitialData(sortIndex: Int): SeeAllCommentDialog.InitialData {
            val info = pageType
            val curArticleGuid = when {
                isArticleType(info) -> (info as CommentPageType.ArticlePage).articleGuid
                isChapterType(info) -> (info as CommentPageType.ChapterPage).articleGuid
                else -> ""
            }
            val curChapterGuid = if (isChapterType(info)) {
                (info as CommentPageType.ChapterPage).chapterGuid
            } else {
                null
            }

            val articleValue = article.get()
            // The publisher id comes from the article first, then from the chapter's
            // userIdPublisher, and falls back to an empty string.
            val curUserId = articleValue?.getPublisher()?.id?.toString()
                ?: chapter.get()?.userIdPublisher ?: ""

            return SeeAllCommentDialog.InitialData(
                curArticleGuid,
                curChapterGuid,
                curUserId,
                isCommentAllowed,
                isAnonymousAllowed,
                isStickerAllowed,
                isHideRating,
                loadedCountValue,
                sortIndex
            )
        }

        fun clearCache() = cache.clear()

        fun clearComments() = comments.clear()

        /**
         * Rebuilds the whole display list from current state. Comment-detail and my-comment pages
         * take a self-contained branch that returns early. The four other page types add their
         * header part first, then continue into the shared expanded, pagination and frame sections
         * below.
         */
        fun buildItems(): List<ListItem2> {
            val items = ArrayList<ListItem2>()

            val pageInfo = pageType

            when (pageInfo) {
                is CommentPageType.PublisherPage,
                is CommentPageType.ArticlePage,
                is CommentPageType.ChapterPage,
                is CommentPageType.ParagraphPage -> {
                    // Header items
                    if (pageInfo !is CommentPageType.ParagraphPage) {
                        // Reached only for publisher, article and chapter pages; paragraph pages
                        // show neither the header nor the picked replies.
                        items += header
                        items += commentSettings

                        // Picked replies are shown even while the section is collapsed.
                        if (replies.isNotEmpty()) {
                            items += replyDivider
                            items += replies
                        }
                    }
                }

                is CommentPageType.CommentDetailPage,
                is CommentPageType.MyCommentPage -> {
                    // Comment list section
                    if (expanded) {
                        if (comments.isNotEmpty()) {
                            if (pageType is CommentPageType.MyCommentPage) {
                                // Example: my-comment rows of viewType 3 dated A, A, B produce
                                // header A, two rows, header B, one row. Rows of other view types
                                // are added without affecting the headers.
                                lastEditDate = null
                                comments.filterIsInstance<CommentItemViewModel>()
                                    .forEach { item ->
                                        if (item.createdTimeText != lastEditDate && item.viewType == 3) {
                                            lastEditDate = item.createdTimeText
                                            items += DateHeaderItem(item.createdTimeText)
                                        }
                                        items += item
                                    }
                            } else {
                                items += comments
                            }
                        } else {
                            items += emptyStateItem
                        }
                    }

                    // Handle pagination items
                    when {
                        // Only the first matching case adds an item. A loading, collapsed section
                        // gets the CoverSettingItem built with true; a loading, expanded one gets
                        // the default.
                        hasMoreComments() && loading && !expanded -> items += CoverSettingItem(true)
                        hasMoreComments() && loading -> items += CoverSettingItem()
                        // When collapsed, any listState other than EmptyState, ErrorState
                        // included, shows errorItem. Its message fields are rewritten only for
                        // MessageState.
                        hasMoreComments() && !loading && listState !is ViewState.EmptyState && !expanded -> {
                            if (listState is ViewState.MessageState) {
                                errorItem.progressVisible.set(false)
                                errorItem.retryVisible.set(false)
                                errorItem.message.set((listState as? ViewState.MessageState)?.message)
                            } else {
                                doNothing()
                            }
                            items += errorItem
                        }

                        // Reached only for an expanded section, since a collapsed one always
                        // reports more comments and is handled above.
                        hasMoreComments() && !loading && listState is ViewState.ErrorState -> items += retryItem
                        // On an expanded section, a MessageState with nothing loading replaces
                        // everything gathered so far, comments included, with errorItem alone.
                        !loading && listState is ViewState.MessageState -> {
                            items.clear()
                            if (listState is ViewState.MessageState) {
                                errorItem.progressVisible.set(false)
                                errorItem.retryVisible.set(false)
                                errorItem.message.set((listState as? ViewState.MessageState)?.message)
                            } else {
                                doNothing()
                            }
                            items += errorItem
                        }
                    }

                    // Process comments and user frames
                    items.forEach { item ->
                        when (item) {
                            is CommentItemViewModel -> {
                                // authorId is parsed as an Int. A missing or non-numeric id gives
                                // a null key, and no frame is applied.
                                userCache[item.authorId?.toIntOrNull()]?.let { frame ->
                                    item.helper?.setUser(frame)
                                    // On the my-comment page with the MyComment filter, the
                                    // frame's user is set but its limit is not applied to
                                    // bindState.
                                    if (pageInfo !is CommentPageType.MyCommentPage || pageInfo.filterType != MyCommentFilterType.MyComment) {
                                        item.bindState.setState(frame.limit ?: 0)
                                    }
                                }
                            }

                            is RatingListViewModel -> {
                                // Profile rows inside a rating group are looked up by their
                                // position value, not by an author id.
                                val profileItems = item.observableItems.get() as List<*>?
                                profileItems?.filterIsInstance<UserProfileItem>()?.forEach { profile ->
                                    userCache[profile.position]?.let { frame ->
                                        profile.setUser(frame)
                                        // A null limit is applied as 0.
                                        profile.interactionState.setState(frame.limit ?: 0)
                                    }
                                }
                            }
                        }
                    }
                    // Returning here keeps comment-detail and my-comment pages out of the shared
                    // part below.
                    return items
                }
            }

            // The expanded-only part: paragraph notices, then the input, then the comments or the
            // empty item.
            if (expanded) {
                // The two disabled notices replace only an empty paragraph section. Once comments
                // exist, they are listed normally even if commenting is now off.
                if (pageType is CommentPageType.ParagraphPage && !isCommentAllowed && comments.isEmpty()) {
                    items += commentDisabledItem
                    return items
                } else if (pageType is CommentPageType.ParagraphPage && !isAnonymousAllowed && !currentUser.isLoggedInLegacy() && comments.isEmpty()) {
                    items += anonymousDisabledItem
                    return items
                } else {
                    // commentInput is kept when comments exist, even if commenting is disabled.
                    if (isCommentAllowed || comments.isNotEmpty()) {
                        val currentPageType = pageType
                        if (currentPageType is CommentPageType.ParagraphPage) {
                            // Paragraph pages always use ArticleOptionSecond as the background;
                            // other pages use their own source.
                            commentInput.setRootBackgroundType(ArticleOption.ArticleOptionSecond)
                            items += commentInput
                        } else {
                            commentInput.setRootBackgroundType(currentPageType.source)
                            items += commentInput
                        }
                    }
                    if (comments.isNotEmpty()) {
                        items += comments
                        if (isStickerEnabled()) {
                            items += createCommentCountItem()
                        }
                    } else {
                        // With no comments and commenting disabled, nothing is added in place of
                        // the list.
                        if (isCommentAllowed)
                            items += emptyCommentsItem
                    }
                }
            }

            // Handle pagination items
            when {
                // While collapsed, hasMoreComments is true, so a loading collapsed section always
                // gets a loading item unless tap-to-retry is showing.
                shouldAddLoadingItem() -> items += CoverSettingItem()
                hasMoreComments() && !loading && listState is ViewState.ErrorState -> items += retryItem
                // Wipes the header, input and comments gathered above, and shows only the
                // maintenance text.
                !loading && listState is ViewState.MessageState -> {
                    items.clear()
                    maintenanceItem.text.set(
                        (listState as? ViewState.MessageState)?.message
                            ?: "Server under maintenance."
                    )
                    items += maintenanceItem
                }
            }

            // Process comments and user frames
            items.forEach { item ->
                when (item) {
                    is CommentItemViewModel -> {
                        // Unlike the comment-detail and my-comment branch, here the frame limit is
                        // always applied to bindState.
                        userCache[item.authorId?.toIntOrNull()]?.let { frame ->
                            item.helper?.setUser(frame)
                            item.bindState.setState(frame.limit ?: 0)
                        }
                    }

                    is RatingListViewModel -> {
                        (item.observableItems.get() as List<*>?)?.filterIsInstance<UserProfileItem>()?.forEach { profile ->
                            userCache[profile.position]?.let { frame ->
                                profile.setUser(frame)
                                profile.interactionState.setState(frame.limit ?: 0)
                            }
                        }
                    }
                }
            }

            return items
        }

        /**
         * Reads the login state on each call, while commentSettings received it once, at
         * construction.
         */
        fun isLoggedIn(): Boolean = currentUser.isLoggedInLegacy()

        /**
         * Page types that carry a publisherId string parse it. My-comment pages with the
         * CommentInMyArticles filters use the logged-in user's id, and the rest give null. Any
         * null result, including a non-numeric id, falls back to the article's and then the
         * chapter's userIdPublisher.
         */
        fun getPublisherId(): Int? {
            val pageInfo = pageType
            val publisherId = when (pageInfo) {
                is CommentPageType.PublisherPage -> pageInfo.publisherId.toIntOrNull()

                is CommentPageType.ArticlePage -> pageInfo.publisherId.toIntOrNull()
                is CommentPageType.ChapterPage -> pageInfo.publisherId.toIntOrNull()
                is CommentPageType.ParagraphPage -> pageInfo.publisherId.toIntOrNull()
                is CommentPageType.MyCommentPage.MyComment -> {
                    when (pageInfo.filterType) {
                        MyCommentFilterType.CommentInMyArticles.AllArticles,
                        is MyCommentFilterType.CommentInMyArticles.SingleArticle ->
                            (currentUser.userFlow.value as User?)?.userId?.toIntOrNull()

                        MyCommentFilterType.MyComment -> null
                    }
                }
                is CommentPageType.CommentDetailPage,
                is CommentPageType.MyCommentPage.MyCommentParagraph -> null
            }

            return publisherId
                ?: article.get()?.userIdPublisher?.toIntOrNull()
                ?: chapter.get()?.userIdPublisher?.toIntOrNull()
        }



        /**
         * Inserts a loaded batch of paragraph replies below their thread head in comments. The
         * head is the first non-read-only item whose parentKey is threadKey; its replies are
         * read-only items whose draftText is threadKey.
         */
        private fun insertReplyThread(
            threadKey: String,
            newReplies: List<ListItem2>,
            totalCount: Int,
            hasMoreReplies: Boolean
        ) {
            val threadPosition = comments.indexOfFirst {
                it is CommentItemViewModel && !it.isReadOnlyType() && it.parentKey == threadKey
            }
            // With no head loaded there is nowhere to insert, so the batch is ignored.
            if (threadPosition < 0) return

            // Position of the thread's last row, head or reply; the batch goes right after it.
            var insertionPosition = comments.indexOfLast {
                (it is CommentItemViewModel && it.isReadOnlyType() && it.draftText == threadKey)
                        || (it is CommentItemViewModel && !it.isReadOnlyType() && it.parentKey == threadKey)
            }

            // Equal positions mean no replies sit under the head yet.
            val isAppendingToThread = threadPosition == insertionPosition
            val threadComment = comments[threadPosition] as CommentItemViewModel
            // The head's count is set to totalCount whichever branch follows.
            threadComment.setReplyCount(totalCount)

            if (!isAppendingToThread) {
                // Drops rows of viewType 2 or 4 whose parentKey matches a reply in the batch, and
                // moves the insertion point back by one for each removal.
                comments.removeAll { item ->
                    val remove = item.shouldDecrementCommentCount(newReplies)
                    if (remove) {
                        insertionPosition--
                    }
                    remove
                }
            } else if (!hasMoreReplies) {
                (comments[threadPosition] as CommentItemViewModel).clearLoading()
            } else {
                (comments[threadPosition] as CommentItemViewModel).setReplyCountAndLoad(totalCount)
                return
            }

            // Example: head at 3 with replies at 4 and 5 gives insertionPosition 5, so a batch of
            // two lands at 6 and 7 if nothing was removed.
            comments.addAll(insertionPosition + 1, newReplies)

            // Recomputed after the insert, so only the thread's new last reply gets true as its
            // first setLikedState argument. The second argument says whether loadStates holds a
            // Success for the thread.
            val threadReplies = comments.filter {
                it is CommentItemViewModel && it.isReadOnlyType() && it.draftText == threadKey
            }
            threadReplies.forEachIndexed { index, reply ->
                (reply as? CommentItemViewModel)?.setLikedState(
                    index == threadReplies.lastIndex,
                    loadStates[threadKey] is ReplyResult.Success
                )
            }
        }
        /**
         * With DESCENDING, the items go to the top. With ASCENDING, they go to the end only when
         * no more pages remain. In every other case, including a null sort order, nothing is
         * inserted.
         */
        fun insertComments(
            commentsViewModel: List<ListItem2>
        ) {
            val currentSortOption = getObservableValue(sortOption)
            when {
                currentSortOption == SortOrder.DESCENDING -> {
                    comments.addAll(0, commentsViewModel)
                }
                getObservableValue(sortOption) == SortOrder.ASCENDING && !hasMoreComments() -> {
                    comments.addAll(commentsViewModel)
                }
            }
        }
        private fun createCommentCountItem() = ReactionItem(totalCount)
        /**
         * A row of viewType 2 or 4 that shares its parentKey with any comment in the batch.
         */
        private fun ListItem2.shouldDecrementCommentCount(newReplies: List<ListItem2>): Boolean {
            return this is CommentItemViewModel
                    && newReplies.any { it is CommentItemViewModel && parentKey == it.parentKey }
                    && (viewType == 2 || viewType == 4)
        }

        private fun isArticleType(pageInfo: CommentPageType): Boolean {
            return pageInfo is CommentPageType.ArticlePage
        }
        private fun isChapterType(pageInfo: CommentPageType): Boolean {
            return pageInfo is CommentPageType.ChapterPage
        }

        /**
         * The top-comment and reply variants below differ only in which list they pass to the
         * shared helper.
         */
        private fun removeTopComment(
            commentNumber: String,
            threadKey: String,
            commentKeyV2: String
        ) = removeComment(comments, commentNumber, threadKey, commentKeyV2)

        private fun removeReplyComment(
            commentNumber: String,
            threadKey: String,
            commentKeyV2: String
        ) = removeComment(replies, commentNumber, threadKey, commentKeyV2)

        /**
         * The threadKey argument is compared with parentKey, and commentKeyV2 with threadKey.
         * removeReply, getCommentIdentifier and the thread helpers use the same mapping.
         */
        private fun isSameComment(
            commentNumber: String,
            threadKey: String?,
            commentKeyV2: String
        ) : (CommentItemViewModel) -> Boolean = {
            it.commentIdText == commentNumber
                    && it.parentKey == threadKey
                    && it.threadKey == commentKeyV2
        }

        /**
         * Only the first item matching the keys is removed. What happens next depends on whether
         * it was a read-only reply or a thread head.
         */
        private fun removeComment(
            items: MutableList<ListItem2>,
            commentNumber: String,
            threadKey: String,
            commentKeyV2: String
        ) {
            val item = items
                .filterIsInstance<CommentItemViewModel>()
                .firstOrNull { it.isSameKeys(threadKey, commentKeyV2, commentNumber) }

            // Keys that match nothing leave the list unchanged.
            if (item != null) {
                items.remove(item)

                // When the last read-only reply of a thread is removed, the thread's first
                // non-read-only item is unpinned.
                if (item.isReadOnlyType()) {
                    // Find the remaining read-only items of the same thread
                    val mergeItems = items.asSequence()
                        .filterIsInstance<CommentItemViewModel>()
                        .filter { it.parentKey == item.parentKey && it.threadKey == item.threadKey && it.isReadOnlyType() }
                        .toList()
                    if (mergeItems.isEmpty()) {
                        items.asSequence()
                            .filterIsInstance<CommentItemViewModel>()
                            .filter { it.parentKey == item.parentKey && it.threadKey == item.threadKey && !it.isReadOnlyType() }
                            .firstOrNull()?.setPinned(false)
                    }
                } else {
                    // Remove every item of the same thread
                    items.removeAll(isSameCommentItem(item))
                }
            }
        }
        /**
         * Only comments is searched, so replies keeps any copy of the item.
         */
        fun removeCommentItem(item : CommentItemViewModel) {
            // A page's row may hold a copy of the comment (withOption): the comment is found by its keys.
            comments.removeAll { it === item || (it is CommentItemViewModel && it.isSameKeys(item.parentKey, item.threadKey, item.commentIdText)) }
        }
        private fun updateTopComment(
            newText: String,
            commentNumber: String,
            threadKey: String,
            commentKeyV2: String
        ) = updateCommentText(comments, newText, commentNumber, threadKey, commentKeyV2)

        private fun updateTopCommentFlags(
            commentNumber: String,
            threadKey: String,
            commentKeyV2: String,
            translateType: String
        ) = updateCommentFlags(comments, commentNumber, threadKey, commentKeyV2, translateType)

        private fun setTopCommentVisibility(
            isShow: Boolean,
            commentNumber: String,
            threadKey: String,
            commentKeyV2: String
        ) = setCommentVisibility(comments, isShow, commentNumber, threadKey, commentKeyV2)

        private fun replaceTopComment(
            item: CommentItemViewModel
        ) = replaceComment(comments, item)

        private fun updateReplyText(
            newText: String,
            commentNumber: String,
            threadKey: String,
            commentKeyV2: String
        ) = updateCommentText(replies, newText, commentNumber, threadKey, commentKeyV2)

        private fun updateReplyFlags(
            commentNumber: String,
            threadKey: String,
            commentKeyV2: String,
            translateType: String
        ) = updateCommentFlags(replies, commentNumber, threadKey, commentKeyV2, translateType)

        private fun setReplyVisibility(
            isShow: Boolean,
            commentNumber: String,
            threadKey: String,
            commentKeyV2: String
        ) = setCommentVisibility(replies, isShow, commentNumber, threadKey, commentKeyV2)

        private fun replaceReply(
            item: CommentItemViewModel
        ) = replaceComment(replies, item)

        /**
         * Matches on commentIdText, parentKey and threadKey. A null threadKey matches only items
         * whose parentKey is null.
         */
        fun findCommentItem(
            commentNumber: String,
            threadKey: String?,
            commentKeyV2: String
        ): CommentItemViewModel? {
            return findComment(comments, commentNumber, threadKey, commentKeyV2)
        }

        fun findReply(
            commentNumber: String,
            threadKey: String?,
            commentKeyV2: String
        ): CommentItemViewModel? {
            return findComment(replies, commentNumber, threadKey, commentKeyV2)
        }

        private fun findComment(
            items: List<ListItem2>,
            commentNumber: String,
            threadKey: String?,
            commentKeyV2: String
        ): CommentItemViewModel? = items.asSequence()
            .filterIsInstance<CommentItemViewModel>()
            .find(isSameComment(commentNumber, threadKey, commentKeyV2))

        /**
         * Returns the commentIdText of the first comment in the given thread, or an empty string
         * when none is loaded. replies is not searched.
         */
        fun getCommentIdentifier(threadKey: String?, commentKeyV2: String): String {
            return comments.asSequence()
                .filterIsInstance<CommentItemViewModel>()
                .find { it.parentKey == threadKey && it.threadKey == commentKeyV2 }
                ?.commentIdText ?: ""
        }

        /**
         * Only the first matching item is changed; when nothing matches, the list stays as it is.
         */
        private fun updateCommentText(
            items: List<ListItem2>,
            newText: String,
            commentNumber: String,
            threadKey: String,
            commentKeyV2: String
        ) = items.filterIsInstance<CommentItemViewModel>()
            .firstOrNull { it.isSameKeys(threadKey, commentKeyV2, commentNumber) }
            ?.setContentText(newText)

        private fun updateCommentFlags(
            items: List<ListItem2>,
            commentNumber: String,
            threadKey: String,
            commentKeyV2: String,
            translateType: String
        ) = items.filterIsInstance<CommentItemViewModel>()
            .firstOrNull { it.isSameKeys(threadKey, commentKeyV2, commentNumber) }
            ?.run {
                // The overridden flag is set first, then the translate type becomes the title
                // override.
                setTitleOverridden(true)
                setTitleOverride(translateType)
            }

        private fun setCommentVisibility(
            items: List<ListItem2>,
            isShow: Boolean,
            commentNumber: String,
            threadKey: String,
            commentKeyV2: String
        ) = items.filterIsInstance<CommentItemViewModel>()
            .firstOrNull { it.isSameKeys(threadKey, commentKeyV2, commentNumber) }
            ?.setChecked(isShow)

        /**
         * Matching is by isSameContentAs rather than by keys. Only likes and viewState are copied
         * onto the item already in the list, which stays in place.
         */
        private fun replaceComment(
            items: List<ListItem2>,
            item: CommentItemViewModel
        ) = items.filterIsInstance<CommentItemViewModel>()
            .firstOrNull { it.isSameContentAs(item) }
            ?.run {
                setLikes(item.likes)
                setViewState(item.viewState)
            }
        private fun removeReply(threadKey: String, commentKeyV2: String) {
            // The replies list is rebuilt without the matching thread. Any item that is not a
            // CommentItemViewModel is dropped from replies in the process.
            replies.filterIsInstance<CommentItemViewModel>()
                .filterNot {
                    it.parentKey == threadKey && it.threadKey == commentKeyV2
                }
                .also {
                    replies.clear()
                    replies.addAll(it)
                }
        }

        /**
         * The replies-list counterpart of insertReplyThread, with the same head and insertion
         * lookup. The inserted rows are new CommentItemViewModel instances built from each reply
         * with 6, and non-comment items of the batch are left out.
         */
        private fun updateReplyThread(
            threadKey: String,
            newReplies: List<ListItem2>,
            totalCount: Int,
            hasMoreReplies: Boolean
        ) {
            val threadPosition = replies.indexOfFirst {
                it is CommentItemViewModel && !it.isReadOnlyType() && it.parentKey == threadKey
            }
            // With no head in replies, the batch is ignored here.
            if (threadPosition < 0) return

            var insertionPosition = replies.indexOfLast {
                (it is CommentItemViewModel && it.isReadOnlyType() && it.draftText == threadKey)
                        || (it is CommentItemViewModel && !it.isReadOnlyType() && it.parentKey == threadKey)
            }

            val isAppendingToThread = threadPosition == insertionPosition
            val threadComment = replies[threadPosition] as CommentItemViewModel
            threadComment.setReplyCount(totalCount)

            if (!isAppendingToThread) {
                replies.removeAll { item ->
                    val remove = item.shouldDecrementReplyCount(newReplies)
                    if (remove) {
                        insertionPosition--
                    }
                    remove
                }
            } else if (hasMoreReplies) {
                (replies[threadPosition] as CommentItemViewModel).clearLoading()
            } else {
                (replies[threadPosition] as CommentItemViewModel).setReplyCountAndLoad(totalCount)
                return
            }

            replies.addAll(insertionPosition + 1, newReplies
                .filterIsInstance<CommentItemViewModel>()
                .map { reply -> CommentItemViewModel(reply, 6) })

            // The thread's last read-only reply gets true as its first setLikedState argument. The
            // second argument says whether loadStates holds a Success for the thread.
            val threadReplies = replies.filter {
                it is CommentItemViewModel && it.isReadOnlyType() && it.draftText == threadKey
            }
            threadReplies.forEachIndexed { index, reply ->
                (reply as? CommentItemViewModel)?.setLikedState(
                    index == threadReplies.lastIndex,
                    loadStates[threadKey] is ReplyResult.Success
                )
            }
        }
        /**
         * Refreshes the children of one comment in replies. The first row with the keys is the
         * parent, and its reply count becomes the batch size.
         */
        private fun replaceReplyChildren(
            threadKey: String,
            commentKeyV2: String,
            newReplies: List<ListItem2>,
            hasMoreReplies: Boolean
        ) {
            val commentPosition =
                replies.indexOfFirst {
                    it is CommentItemViewModel
                            && it.parentKey == threadKey
                            && it.threadKey == commentKeyV2
                }
            if (commentPosition < 0) {
                return
            }
            val lastReplyIndex = replies.indexOfLast {
                it is CommentItemViewModel
                        && it.parentKey == threadKey
                        && it.threadKey == commentKeyV2
            }
            // When the parent is also the last row with these keys, no child rows follow it yet.
            val isItTheLastReply = commentPosition == lastReplyIndex
            val comment = replies[commentPosition] as CommentItemViewModel
            comment.setReplyCount(newReplies.size)

            if (!isItTheLastReply) {
                // Only rows with viewType 6 and the same keys are removed.
                replies.removeAll(isReplyToComment(threadKey, commentKeyV2))
            } else {
                if (hasMoreReplies) {
                    (replies[commentPosition] as CommentItemViewModel).clearLoading()
                } else {
                    (replies[commentPosition] as CommentItemViewModel).setReplies(
                        ArrayList(newReplies.filterIsInstance<CommentItemViewModel>()))
                    return
                }
            }
            val replyItems = newReplies
                .filterIsInstance<CommentItemViewModel>()
                .map { reply ->
                    CommentItemViewModel(reply, 6)
                }
            // last() throws when newReplies holds no CommentItemViewModel. Callers have to pass at
            // least one.
            replyItems.last().setLikedState(true, false)
            // The new rows go directly after the parent's position.
            replies.addAll(commentPosition + 1, replyItems)
        }

        /**
         * The comments-list counterpart of replaceReplyChildren. Unlike it, this inserts the batch
         * items themselves, not new instances.
         */
        private fun updateCommentChildren(
            threadKey: String,
            commentKeyV2: String,
            newComments: List<ListItem2>,
            hasMoreComments: Boolean
        ) {
            val parentPosition = comments.indexOfFirst {
                it is CommentItemViewModel && it.parentKey == threadKey && it.threadKey == commentKeyV2
            }
            if (parentPosition < 0) return

            val lastReplyIndex = comments.indexOfLast {
                it is CommentItemViewModel && it.parentKey == threadKey && it.threadKey == commentKeyV2
            }
            val isLastReply = parentPosition == lastReplyIndex
            val parent = comments[parentPosition] as CommentItemViewModel

            parent.setReplyCount(newComments.size)

            // In comments, items with viewType 2 or 4 and the same keys are removed. The parent
            // itself is usually one of them, so the insert position is moved back by every
            // removed item up to and including the parent.
            var insertPosition = parentPosition + 1
            if (!isLastReply) {
                insertPosition -= comments.subList(0, parentPosition + 1)
                    .count { it.isRemovableReply(threadKey, commentKeyV2) }
                comments.removeAll { it.isRemovableReply(threadKey, commentKeyV2) }
            } else {
                if (!hasMoreComments) {
                    (comments[parentPosition] as CommentItemViewModel).clearLoading()
                } else {
                    (comments[parentPosition] as CommentItemViewModel).setReplies(
                        ArrayList(newComments.filterIsInstance<CommentItemViewModel>()))
                    return
                }
            }
            // lastIndex counts every batch item, so when the last item is not a
            // CommentItemViewModel, no row gets true.
            val lastIndex = newComments.lastIndex
            newComments.forEachIndexed { index, item ->
                if (item is CommentItemViewModel) {
                    item.setLikedState(index == lastIndex, false)
                }
            }
            comments.addAll(insertPosition, newComments)
        }

        private fun ListItem2.shouldDecrementReplyCount(newReplies: List<ListItem2>): Boolean {
            return this is CommentItemViewModel
                    && newReplies.any { it is CommentItemViewModel && parentKey == it.parentKey }
                    && (viewType == 2 || viewType == 4)
        }
        /**
         * Matches by parentKey and threadKey only, so every row of the thread, head and replies
         * alike, matches.
         */
        private fun isSameCommentItem(item: CommentItemViewModel) : (ListItem2) -> Boolean = {
            it is CommentItemViewModel
                    && it.parentKey == item.parentKey
                    && it.threadKey == item.threadKey
        }

        /**
         * Matches only viewType 6 rows of the given thread, so other rows with these keys stay.
         */
        private fun isReplyToComment(
            threadKey: String,
            commentKeyV2: String
        ) : (ListItem2) -> Boolean = {
            it is CommentItemViewModel
                    && it.parentKey == threadKey
                    && it.threadKey == commentKeyV2
                    && it.viewType == 6
        }

        /**
         * Matches viewType 2 and 4 rows of the given thread. It is used both to count removals up
         * to the parent and to remove them.
         */
        private fun ListItem2.isRemovableReply(
            threadKey: String,
            commentKeyV2: String
        ): Boolean {
            return this is CommentItemViewModel
                    && parentKey == threadKey
                    && this.threadKey == commentKeyV2
                    && (viewType == 2
                    || viewType == 4)
        }
        /**
         * Wraps one new comment in grouped form, adds it to a rating group, then counts it in
         * pendingCount. totalCount therefore grows by one until updateLoadedCount clears the
         * pending count.
         */
        fun addReplyItem(item: CommentItemViewModel) {
            val items = listOf(item).partitionComments().groupedItems
            // With DESCENDING, the item joins the first group, or a new group appended at the end
            // of comments when none exists.
            if (getObservableValue(sortOption) == SortOrder.DESCENDING) {
                val group = comments.filterIsInstance<RatingListViewModel>().firstOrNull()
                if (group != null) {
                    group.prependItems(items)
                } else {
                    comments.add(RatingListViewModel(items, pageType.source))
                }
            } else {
                // An ascending sort with more pages still to load, or a null sort order, adds
                // nothing and leaves pendingCount unchanged.
                if (getObservableValue(sortOption) != SortOrder.ASCENDING || hasMoreComments()) {
                    return
                }
                // An ascending sort uses the last group but still prepends within it.
                val group = comments.filterIsInstance<RatingListViewModel>().lastOrNull()
                if (group != null) {
                    group.prependItems(items)
                } else {
                    comments.add(RatingListViewModel(items, pageType.source))
                }
            }
            setIntValue(pendingCount, getIntValue(pendingCount) + 1)
        }

        private fun logDebug(message: String) {
            Logger2.debug("CommentViewModel: $message")
        }

        /**
         * On my-comment pages with a related item, the guid comes from that item's own page type.
         * For read-only items, it otherwise comes from the first item of the same thread that has
         * one; failing both, it is empty.
         */
        fun getArticleGuid(relatedItem: CommentItemViewModel? = null): String {
            // 1. Handle MyCommentPage special cases
            if (relatedItem != null && pageType is CommentPageType.MyCommentPage) {
                // If relatedItem has an article guid, return it
                if (!relatedItem.pageType.articleGuid.isNullOrBlank()) return relatedItem.pageType.articleGuid

                // For read-only items, take the guid from another item of the same thread
                if (relatedItem.isReadOnlyType()) {
                    return comments.asSequence()
                        .filterIsInstance<CommentItemViewModel>()
                        .filter {
                            it.parentKey == relatedItem.parentKey &&
                                    it.threadKey == relatedItem.threadKey
                        }
                        .firstOrNull { !it.pageType.articleGuid.isNullOrBlank() }
                        ?.pageType?.articleGuid ?: ""
                }
                // Non-read-only items without a guid give an empty string rather than falling back
                // to the article or chapter.
                return ""
            }

            // 2. Fall back to regular pageType or observable article/chapter
            return (pageType as? CommentPageType.ParagraphPage)?.articleGuid
                ?: run {
                    if (isChapter) {
                        // The return inside run exits getArticleGuid itself with an empty string
                        // when the chapter or article field is null.
                        getObservableValue(chapter)?.articleGuid ?: return ""
                    } else {
                        getObservableValue(article)?.articleGuid ?: return ""
                    }
                }
        }
        // endregion

    companion object {

        /**
         * Concatenates prefix, commentId and source with no separator, and a null part is written
         * as the text null. For example, prefix c_, id 12 and a null source give c_12null.
         */
        fun build(commentId: String?, source: String?, prefix: String?) = "$prefix$commentId$source"

    }
}
