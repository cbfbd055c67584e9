/*
 * Declares the follow operations for authors and publishers: observing and querying follow state,
 * changing it, and fetching followed lists and articles. Suspend members return
 * app.callback3.Result values, while observeFollowStatus, hasCachedFollowState and isFollowed are
 * non-suspend calls.
 */
package myfollow

import app.callback3.Result
import kotlinx.coroutines.flow.Flow
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.FollowArticleData
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.FollowListData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType
import java.util.Date

interface FollowManager {
    fun observeFollowStatus(authorId: String): Flow<Boolean>
    suspend fun updateFollowState(publisherInfo: PublisherInfo2, isFollowed: Boolean): Result<Status, String>
    suspend fun updateAuthorInfo(type: AuthorInfoType, authorId: String, isFollowed: Boolean): Result<Status, String>
    suspend fun fetchFollowList(): Result<Status, FollowListData>
    suspend fun isFollowing(authorId: String): Boolean
    /**
     * Unlike the other Result members, the type arguments here are String then Boolean.
     */
    suspend fun fetchFollowStatus(): Result<String, Boolean>
    /**
     * Takes a page index together with start and end Date borders.
     */
    suspend fun fetchFollowedArticles(
        timeRange: ArticleSpecies,
        page: Int,
        startBorder: Date,
        endBorder: Date
    ): Result<Status, FollowArticleData>
    suspend fun updateFollowList(publisherInfo: PublisherInfo2): Result<Status, String>
    suspend fun checkFollowStatus(authorId: String): Boolean
    /**
     * The return type is nullable, so implementations can return null as well as true or false.
     */
    fun hasCachedFollowState(): Boolean?
    fun isFollowed(authorId: String): Boolean
    suspend fun followArticle(authorData: AuthorData2): Result<Status, String>
    suspend fun unfollowArticle(author: AuthorData2): Result<Status, String>
}
