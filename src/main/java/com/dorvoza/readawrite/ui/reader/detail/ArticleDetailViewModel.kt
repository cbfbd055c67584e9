/*
 * Holds per-screen state for article detail. It keeps two in-memory caches in BoundedLinkedMap
 * instances built with CACHED_SIZE. articleDetailCache holds one ArticleDetailDataHolder per
 * article guid, and every update method copies the cached holder with a single field changed, or
 * stores a new holder with only that field set. chapterListCache holds chapter pages under a
 * composite string key that getCachedChapters and cacheChapters build the same way. The paragraph
 * getters read the separately assigned detailPageData and fall back to 0 or null while it is
 * unset.
 */
package com.dorvoza.readawrite.ui.reader.detail

import androidx.lifecycle.ViewModel
import app.callback3.ManagerLocator
import app.paragraphcomment.EmojiCountParagraph
import app.paragraphcomment.ParagraphCommentCount
import app.reader.detail.ArticleDetailDataHolder
import app.reader.detail.ArticleDetailCommentParagraphDataHolder as CommentParagraphData
import app.utils.BoundedLinkedMap
import app.utils.SortOrder
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.business.users.UserManager

class ArticleDetailViewModel : ViewModel() {

    var detailPageData: CommentParagraphData? = null
    /**
     * Returns commentParagraphVersion from detailPageData, or 0 while detailPageData is null.
     */
    val pageCount: Int
        get() {
            detailPageData?.let { dataDetail ->
                return dataDetail.commentParagraphVersion
            } ?: run { return 0 }
        }

    private val userManager: UserManager by lazy {
        ManagerLocator.getUserManager()
    }

    // Cached detail
    private val articleDetailCache = BoundedLinkedMap<String, ArticleDetailDataHolder>(CACHED_SIZE)
    /**
     * Each value pairs the total chapter count with one page of chapters.
     */
    private val chapterListCache = BoundedLinkedMap<String, Pair<Int, List<ArticleChapter>>>(CACHED_SIZE)

    val chapterMap: Map<Int, Pair<ParagraphCommentCount?, EmojiCountParagraph?>>?
        get() {
            detailPageData?.let { paragraph ->
                return paragraph.listParagraphCommentCount
            } ?: run { return null }
        }

    val chapterOrder: List<Int>?
        get() {
            detailPageData?.let { chapter ->
                return chapter.parIdList
            } ?: run { return null }
        }

    // Cached detail
    fun getCachedDetail(articleGuid: String): ArticleDetailDataHolder? {
        return articleDetailCache[articleGuid]
    }

    fun putCachedDetail(articleGuid: String, dataHolder: ArticleDetailDataHolder) {
        articleDetailCache[articleGuid] = dataHolder
    }

    /**
     * When no holder is cached, this reports EmptyState.
     */
    fun getArticleDetailLoadState(articleGuid: String): ArticleDetailState {
        return articleDetailCache[articleGuid]?.articleDetailLoadState ?: ArticleDetailState.EmptyState
    }

    /**
     * A holder created here has only the load state set. The other fields keep their constructor
     * defaults until their own update methods run.
     */
    fun updateArticleDetailLoadState(articleGuid: String, articleDetailLoadState: ArticleDetailState) {
        getCachedDetail(articleGuid)?.let { dataHolder ->
            putCachedDetail(
                articleGuid, dataHolder.copy(
                    articleDetailLoadState = articleDetailLoadState
                )
            )
        } ?: run {
            putCachedDetail(
                articleGuid, ArticleDetailDataHolder(
                    articleDetailLoadState = articleDetailLoadState
                )
            )
        }
    }

    fun getArticleInfoLoadState(articleGuid: String): ArticleLoadState {
        // An article with no cached holder reads as LoadedState, unlike the EmptyState default for
        // the detail load state.
        return articleDetailCache[articleGuid]?.articleInfoLoadState ?: ArticleLoadState.LoadedState
    }

    fun updateArticleInfoLoadState(articleGuid: String, articleInfoLoadState: ArticleLoadState) {
        getCachedDetail(articleGuid)?.let { dataHolder ->
            putCachedDetail(
                articleGuid, dataHolder.copy(
                    articleInfoLoadState = articleInfoLoadState
                )
            )
        } ?: run {
            putCachedDetail(
                articleGuid, ArticleDetailDataHolder(
                    articleInfoLoadState = articleInfoLoadState
                )
            )
        }
    }

    fun getCachedChapters(
        articleGuid: String,
        offset: Int,
        limit: Int,
        sortOrder: SortOrder?,
        isReversed: Boolean,
    ): Pair<Int, List<ArticleChapter>>? {
        // The key must match the one in cacheChapters exactly, or cached pages are never found.
        // For example, guid g1, user 42, offset 0, limit 20, a null sortOrder and no reversal give
        // g1_42_0_20_null_1_false, because a null sortOrder key turns into the text null.
        val key = articleGuid + "_" + (userManager.userId ?: "") + "_" + offset + "_" + limit + "_" + sortOrder?.key + "_" + 1 + "_" + isReversed
        return chapterListCache[key]
    }

    fun cacheChapters(
        articleGuid: String,
        offset: Int,
        limit: Int,
        sortOrder: SortOrder?,
        isReversed: Boolean,
        totalCount: Int,
        chapters: List<ArticleChapter>,
    ) {
        // The key includes the user id, so each user's pages are stored under different keys.
        val key = articleGuid + "_" + (userManager.userId ?: "") + "_" + offset + "_" + limit + "_" + sortOrder?.key + "_" + 1 + "_" + isReversed
        chapterListCache[key] = Pair(totalCount, chapters)
    }

    fun getFrameProfileCollaborations(articleGuid: String): List<ShortcutSetting>? {
        // Null entries are dropped from the cached list. The result is null when the guid has no
        // cached holder.
        return getCachedDetail(articleGuid)?.frameProfileCollaboration?.filterNotNull()
    }

    fun updateFrameProfileCollaborations(articleGuid: String, frameProfileCollaboration: List<ShortcutSetting>) {
        getCachedDetail(articleGuid)?.let { dataHolder ->
            putCachedDetail(
                articleGuid, dataHolder.copy(
                    frameProfileCollaboration = frameProfileCollaboration
                )
            )
        } ?: run {
            putCachedDetail(
                articleGuid, ArticleDetailDataHolder(
                    frameProfileCollaboration = frameProfileCollaboration
                )
            )
        }
    }

    fun getFrameUser(articleGuid: String): ShortcutSetting? {
        return getCachedDetail(articleGuid)?.frameUser
    }

    fun updateFrameUser(articleGuid: String, frameUser: ShortcutSetting) {
        getCachedDetail(articleGuid)?.let { dataHolder ->
            putCachedDetail(
                articleGuid, dataHolder.copy(
                    frameUser = frameUser
                )
            )
        } ?: run {
            putCachedDetail(
                articleGuid, ArticleDetailDataHolder(
                    frameUser = frameUser
                )
            )
        }
    }

    /**
     * Moves a holder stored under the intent's guid to the guid reported by the article info.
     * Nothing happens when the intent guid has no entry.
     */
    fun moveCachedDetail(guidFromInfo: String, guidFromIntent: String) {
        getCachedDetail(guidFromIntent)?.let { dataHolder ->
            putCachedDetail(
                guidFromInfo,
                dataHolder
            )
            // When the two guids are equal, the put above has just rewritten that same entry, so
            // removing it would delete the holder.
            if (guidFromInfo != guidFromIntent) {
                articleDetailCache.remove(guidFromIntent)
            }
        }
    }

    companion object {
        private const val CACHED_SIZE = 100
    }
}
