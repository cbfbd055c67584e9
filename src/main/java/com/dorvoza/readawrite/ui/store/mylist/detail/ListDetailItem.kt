/*
 * One article row on a list's detail page, with the article's counts, ownership of the list and
 * that list's review of the article. Clicks become ListDetailEvent values sent on the channel
 * shared by the rows. While the row is selected, a coroutine in itemScope applies review updates
 * for this list and article to reviewState. The text style follows the shared title size flow, and
 * diffing uses the article guid and some article fields.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.getFanFicAiCoverAxis
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel
import app.callback3.ManagerLocator
import app.article.display.TextSizeUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.utils.UiHelper
import app.utils.formatCount
import app.utils.mapState

/**
 * Null article fields reach the base view model as empty strings.
 */
class ListDetailItem(
        val listGuid: String,
        article: Article,
        private val listUserId: String,
        titleTextSizeFlow: MutableStateFlow<Int>,
        private val _listDetailItemUiEvent: Channel<ListDetailEvent>,
        private val itemScope: CoroutineScope
) : BaseArticleViewModel(
        articleGuid = article.articleGuid ?: "",
        title = article.articleName ?: "",
        author = article.authorName ?: "",
        category = article.categoryName2 ?: "",
        imageUrl = article.thumbnailPath ?: "",
        unpromotedCoverImage = article.unpromotedCoverImage,
        articleSpecies = article.articleSpecies ?: "",
        publisherId = article.getPublisherId(),
        tags = article.getNewTagData(),
        articleCoverType = article.articleCoverType,
        blockFlag = article.getFanFicAiCoverAxis()
), ListItem2 {
    val article = article
    private val repository by lazy { ManagerLocator.getReportRepository() }
    private val userManager by lazy { ManagerLocator.getUserManager() }
    /**
     * True only when the current user's id equals listUserId; a null user gives null, which never
     * equals the non-null id.
     */
    val isMyList = userManager.userFlow.mapState { isOwnerOf(user = it) }
    private val reviewState = MutableStateFlow(article.review)
    val reviewTextState = reviewState.asStateFlow()
    /**
     * Drives whether the review text or defaultText is shown; an empty review counts as none.
     */
    val hasReviewText = reviewTextState.mapState { it.isNotEmpty() }
    val defaultText = UiHelper.getString(R.string.review_default_text)
    /**
     * Only tablet UI gets an action, which opens the full review text; on other devices this is
     * null.
     */
    val reviewAction = if(UiHelper.isTabletUi()) Runnable { triggerShowReviewFullText() } else null
    /**
     * Sizes 2 and 3 pick their own dimension sets. Any other value, for example 1, gets the
     * default TextSizeUiState.
     */
    val textStyle =
            titleTextSizeFlow.mapState {
                when(it) {
                    2 -> {
                        TextSizeUiState(
                                bodyResId = R.dimen.text_lvl2,
                                subBodyResId = R.dimen.text_desc_lvl2,
                                smallResId = R.dimen.text_small_lvl2
                        )
                    }
                    3 -> {
                        TextSizeUiState(
                                bodyResId = R.dimen.text_lvl3,
                                subBodyResId = R.dimen.text_desc_lvl3,
                                smallResId = R.dimen.text_small_lvl3
                        )
                    }
                    else -> {
                        TextSizeUiState()
                    }
                }
            }
    /**
     * Holds at most one review collector; setSelected cancels it before deciding on a new one.
     */
    private var reviewJob: Job? = null

    override val layoutId: Int get() = R.layout.recyclerview_item_aritcle_list_detail_with_review

    val chapterCountText
        get() = formatCount(this.article.chapterCount)

    val ratingCountText
        get() = formatCount(this.article.ratingCount)

    val viewCountText
        get() = formatCount(this.article.viewCount)

    /**
     * Cancelling first keeps repeated selection from stacking collectors. Passing false only stops
     * the updates, and reviewState keeps its last value.
     */
    override fun setSelected(isSelected: Boolean) {
        reviewJob?.cancel()
        // While bound, pick up review changes made for this list item elsewhere.
        reviewJob = if(isSelected) {
            itemScope.launch {
                repository.reviewFlow.collect {
                    // Only updates matching both list and article apply, so the same article in
                    // another list keeps its own review. The manager's result carries the article
                    // guid in its review field and the review text in reviewTitle, in the order of
                    // the request it sent (list, article, review).
                    if(it.listGuid == listGuid && it.review == article.articleGuid) {
                        reviewState.value = it.reviewTitle
                    }
                }
            }
        } else {
            null
        }
    }

    /**
     * No event is sent when the article has no guid. trySend does not suspend; coverUrl and
     * isClickedState come from the base view model.
     */
    fun onArticleClick() {
        article.articleGuid?.let {
            _listDetailItemUiEvent.trySend(
                    ListDetailEvent.GoToArticleDetail(
                            articleGuid = it,
                            imageCoverUrl = coverUrl,
                            showArticleBlocked = isClickedState.value
                    )
            )
        }
    }

    /**
     * Sends the review text current at the click, which may differ from article.review after
     * updates.
     */
    fun onOpenReviewList() {
        article.articleGuid?.let {
            _listDetailItemUiEvent.trySend(
                    ListDetailEvent.OpenReviewListDialog(
                            listGuid = listGuid,
                            articleGuid = it,
                            review = reviewTextState.value
                    )
            )
        }
    }

    /**
     * Both flags are snapshots taken at the click: ownership from isMyList and whether a review
     * exists.
     */
    fun onShowMoreClick() {
        article.articleGuid?.let {
            _listDetailItemUiEvent.trySend(
                    ListDetailEvent.ShowMoreDialog(
                            articleGuid = it,
                            listGuid = listGuid,
                            isOwnerMyList = isMyList.value,
                            haveReview = reviewTextState.value.isNotEmpty()
                    )
            )
        }
    }

    /**
     * Requires a guid, like the other click handlers, though only the review text is sent.
     */
    private fun triggerShowReviewFullText() {
        if(article.articleGuid != null) {
            _listDetailItemUiEvent.trySend(
                    ListDetailEvent.ShowReviewFullTextDialog(
                            reviewText = reviewTextState.value
                    )
            )
        }
    }

    private fun isOwnerOf(user: User?): Boolean {
        return user?.userId == listUserId
    }

    /**
     * Compares only these six article fields; review text and cover changes do not count as a
     * content change.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return (item is ListDetailItem &&
                item.article.articleName == article.articleName &&
                item.article.authorName == article.authorName &&
                item.article.chapterCount == article.chapterCount &&
                item.article.viewCount == article.viewCount &&
                item.article.favoriteCount == article.favoriteCount &&
                item.article.articleSynopsis == article.articleSynopsis)
    }

    /**
     * Rows are the same item when their article guids match, and two null guids also match.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ListDetailItem && item.article.articleGuid == article.articleGuid
    }
}
