/*
 * Loads purchased articles page by page for one species string, keyed by page numbers that start
 * at 1. Each load reads the user token, calls searchPurchased with the token, species and page,
 * and maps the returned rows into MyPurchaseArticle items. Paging only moves forward: prevKey is
 * always null, and nextKey comes from the total count the server returns. A missing token, a
 * failed result or a thrown exception all become LoadResult.Error.
 */
package app.purchased.screen

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.dorvoza.readawrite.R
import app.mypurchase.MyPurchaseManager
import app.utils.UiHelper
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchMyPurchaseChapterGroupByArticleData
import com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedarticle.MyPurchaseException

class MyPurchasePagingSource(
    private val myPurchaseManager: MyPurchaseManager,
    private val userManager: UserManager,
    private val species: String
) : PagingSource<Int, MyPurchaseArticle>() {
    /**
     * Page count from the latest response; load is the only writer, and it starts at 1.
     */
    private var totalPageCount: Int = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyPurchaseArticle> {
        return try {
            // A null key means an initial or refresh load, which starts at page 1. Because
            // getRefreshKey returns null, every refresh also restarts here.
            val page = params.key ?: 1

            val token = userManager.getUserToken()
            // Without a token no request is made. The error carries the invalid-token status code
            // and a localized description.
            if (token == null)
                return LoadResult.Error(MyPurchaseException(
                    Status.INVALID_TOKEN_STATUS_CODE,
                    UiHelper.getString(R.string.error_token_desc),
                    Throwable("Invalid token")
                ))

            val result = myPurchaseManager.searchPurchased(token, species = species, page = page)

            if (result.isFailure) {
                // If the failure is not a MyPurchaseException, this cast throws, and the catch
                // below turns that into a plain LoadResult.Error.
                val exception: MyPurchaseException = result.failure!! as MyPurchaseException
                LoadResult.Error(MyPurchaseException(exception.errorCode, exception.description, exception.cause))
            } else {
                val data = result.success!! as UserSearchMyPurchaseChapterGroupByArticleData
                val list = data.article_list ?: emptyList()
                // Ceiling division by 60, matching the pager's page sizes: a count of 121 gives
                // 180/60 = 3 pages, and a count of 0 gives 0.
                totalPageCount = (data.count + 59) / 60

                // With 3 pages, page 3 gets a null nextKey and ends the list. With 0 pages, page 1
                // is also the last.
                val hasNextPage = page < totalPageCount

                LoadResult.Page(
                    list.map {
                        MyPurchaseArticle(
                            articleGuid = it.article_guid,
                            articleName = it.article_name,
                            thumbnailPath = it.article_thumbnail_path,
                            thumbnailEdition = it.thumbnail_edition,
                            totalChapterCount = it.total_chapter_count,
                            countChapterList = it.count_chapter_list,
                        )
                    },
                    prevKey = null,
                    nextKey = if (hasNextPage) page + 1 else null
                )
            }
        } catch (e: Exception) {
            // Handle any errors that occur while loading
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MyPurchaseArticle>): Int? {
        return null
    }

}
