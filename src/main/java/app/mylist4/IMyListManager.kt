/*
 * Declares the operations on the user's article lists that the screens use. Writes and one-off
 * reads are suspend calls returning a Result of ApiError or a value. Owned, followed and other
 * users' lists, and a list's articles, come as Flows of PagingData. Changes reach screens through
 * the three SharedFlows and through observeList, observeLists or ConnectSocialEvent listeners.
 */
package app.mylist4

import app.article.display.ArticleSortOrder
import androidx.paging.PagingData
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.ResultCallback
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.ArticleListDataRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.CreateListTagData
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserCreateListData
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The user's article lists: the owner's, the followed and other users' lists, their articles,
 * and the signals that tell the screens when one changed.
 */
interface IMyListManager {
    val syncTimeFlow: SharedFlow<Long>
    val listGuidFlow: SharedFlow<String>
    val reviewFlow: SharedFlow<ArticleContentResult>

    suspend fun userFollowList(listGuid: String): Result<ApiError, Unit>
    suspend fun userUnFollowList(listGuid: String): Result<ApiError, Unit>
    suspend fun editArticleInListSuspend(listGuid: String, articleGuids: List<String>): Result<ApiError, Unit>
    /**
     * A listener is added for one listGuid, while removeListener takes only the listener.
     */
    fun addListener(listener: ConnectSocialEvent, listGuid: String)
    fun removeListener(listener: ConnectSocialEvent)
    fun observeList(listGuid: String): Flow<Result<ApiError, ListInfo>>
    fun observeLists(): Flow<Result<ApiError, ListInfo>>

    /**
     * Takes a category name and a thumbnail edition, and returns the server's UserCreateListData.
     */
    suspend fun createListSuspend(
        listName: String,
        listDescription: String,
        isPublic: Boolean,
        thumbnail: File?,
        tags: List<CreateListTagData>,
        mainCategoryId: Int,
        mainCategoryName: String,
        thumbnailEdition: String,
        useAutoThumbnail: Boolean,
    ): Result<ApiError, UserCreateListData>

    /**
     * Unlike createListSuspend, it takes an existing listGuid but no category name or thumbnail
     * edition, and returns only success or an error.
     */
    suspend fun createList(
        listGuid: String,
        listName: String,
        listDescription: String,
        isPublic: Boolean,
        thumbnail: File?,
        tags: List<CreateListTagData>,
        mainCategoryId: Int,
        useAutoThumbnail: Boolean,
    ): Result<ApiError, Unit>

    /**
     * This is the only update here that answers through a ResultCallback instead of a suspend
     * Result.
     */
    fun updateListArticles(listGuid: String, articleDataList: List<ArticleListDataRequest>, callback: ResultCallback<Boolean>)
    fun getPendingCount(): Int?
    fun removeList(listGuid: String)
    fun clearCache()
    fun getListName(listGuid: String): String
    suspend fun getAllArticleInMyList(listGuid: String): Result<ApiError, List<Article>>
    suspend fun getAllArticleGuidInMyList(listGuid: String): Result<ApiError, List<String>>
    fun getFollowedLists(page: Int): Flow<PagingData<UserListItem>>
    fun getUserLists(userIdOwner: String, page: Int): Flow<PagingData<UserListItem>>
    fun getOwnerLists(page: Int): Flow<PagingData<UserListItem>>
    suspend fun addArticleToMyListSuspend(listGuid: String, articles: List<ArticleListDataRequest>): Result<ApiError, Unit>
    suspend fun deleteList(listGuid: String): Result<ApiError, Unit>
    suspend fun userEditArticleListReview(listGuid: String, review: String, reviewTitle: String): Result<ApiError, Unit>
    suspend fun setListReview(listGuid: String, review: String): Result<ApiError, Unit>
    fun getListArticles(listGuid: String, page: Int, sortOption: ArticleSortOrder): Flow<PagingData<Article>>
}
