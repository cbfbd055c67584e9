/*
 * Defines the data contract for article lists, covering observable state, paged reads and write
 * operations that are mostly keyed by list GUID. Sort order, last update time and user GUID come
 * as SharedFlows, while list details arrive as flows of Result values. Paged reads emit
 * CachedMessage items sized by a page size the caller chooses. Writes are suspend functions that
 * return Result, except one that reports through a ResultCallback.
 */
package app.mylist4

import app.article.display.ArticleSortOrder
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.ResultCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.ArticleListDataRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.CreateListTagData
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserCreateListData
import paging.CachedMessage
import java.io.File

/**
 * Suspend calls return a Result that holds either an ApiError or the value.
 */
interface MyListRepository : BaseRepository {

    /**
     * Being a SharedFlow, its emissions are shared by every collector rather than produced
     * separately for each one.
     */
    fun observeSortOrder(): SharedFlow<SortOrder>
    fun observeLastUpdate(): SharedFlow<Long>
    fun observeUserGuid(): SharedFlow<String>

    /**
     * Each emission is a Result, so a collector must handle ApiError items within the same stream
     * as ListInfo values.
     */
    fun observeListsState(): Flow<Result<ApiError, ListInfo>>
    /**
     * Same Result wrapping as observeListsState, but scoped to the single list named by listGuid.
     */
    fun observeListInfo(listGuid: String): Flow<Result<ApiError, ListInfo>>

    fun clearCache()

    /**
     * Paged streams; pageSize sets how many items each page request asks for.
     */
    fun pagedUserLists(userGuid: String, pageSize: Int): Flow<CachedMessage<MyList>>
    fun pagedFollowedLists(pageSize: Int): Flow<CachedMessage<MyList>>
    fun pagedAllLists(pageSize: Int): Flow<CachedMessage<MyList>>

    /**
     * Takes ArticleSortOrder, a different type from the SortOrder that observeSortOrder emits.
     */
    fun pagedListArticles(
        listGuid: String,
        pageSize: Int,
        sortOrder: ArticleSortOrder
    ): Flow<CachedMessage<Article>>

    /**
     * Returns its articles in one call, with no page size or sort order, unlike pagedListArticles.
     */
    suspend fun fetchListArticles(listGuid: String): Result<ApiError, List<Article>>

    suspend fun followList(listGuid: String): Result<ApiError, Unit>
    suspend fun unpickList(listGuid: String): Result<ApiError, Unit>
    suspend fun fetchListTags(listGuid: String): Result<ApiError, List<String>>

    /**
     * selectedImageFile is nullable, so callers may pass null when no file is chosen.
     */
    suspend fun updateList(
        listGuid: String,
        listName: String,
        listDescriptionText: String,
        isPublic: Boolean,
        selectedImageFile: File?,
        listTags: List<CreateListTagData>,
        mainCategoryId: Int,
        useAutoThumbnail: Boolean
    ): Result<ApiError, Unit>

    /**
     * Takes only name and description, a narrower write than updateList.
     */
    suspend fun renameList(
        listGuid: String,
        listName: String,
        listDescription: String,
    ): Result<ApiError, Unit>

    suspend fun updateListInfo(
        listGuid: String,
        listDescription: String
    ): Result<ApiError, Unit>

    /**
     * On success the result carries the created list's data.
     */
    suspend fun createList(
        listName: String,
        listDescriptionText: String,
        isPublic: Boolean,
        selectedImageFile: File?,
        listTags: List<CreateListTagData>,
        mainCategoryId: Int,
        coverBgColor1: String,
        coverBgColor2: String,
        useAutoThumbnail: Boolean
    ): Result<ApiError, UserCreateListData>

    suspend fun reorderArticles(
        listGuid: String,
        articles: List<ArticleListDataRequest>
    ): Result<ApiError, Unit>

    /**
     * Identifies articles by GUID strings, whereas reorderArticles and addArticles take
     * ArticleListDataRequest objects.
     */
    suspend fun removeArticles(
        listGuid: String,
        articleGuids: List<String>
    ): Result<ApiError, Unit>

    suspend fun removeList(listGuid: String): Result<ApiError, Unit>

    /**
     * Unlike the other writes, reports its outcome through a callback instead of suspending.
     */
    fun addArticles(
        listGuid: String,
        articles: List<ArticleListDataRequest>,
        callback: ResultCallback<Boolean>
    )
}
