/*
 * Loads one page of a list's articles per request for Paging 3, using 1-based integer page keys
 * that only move forward. Each load sends the list id, load size, page number, ascending direction
 * and sort label, then awaits the response. Failures become Error results, except one API error
 * code that becomes an empty final page, and successes become Article pages.
 */
package app.mylist4

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiRegistry
import app.callback3.ApiError
import com.dorvoza.readawrite.business.GenericPagingException
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserGetListArticlesRequest
import app.article.display.ArticleSortOrder

class UserListArticlePagingSource(
    private val webService: ApiRegistry,
    private val listGuid: String,
    private val sortOption: ArticleSortOrder
) : PagingSource<Int, Article>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Article> {
        return try {
            // A null key means the first load or a refresh, and both start at page 1 because
            // getRefreshKey returns null.
            val page = params.key ?: 1
            val request = UserGetListArticlesRequest(
                listGuid,
                params.loadSize,
                page,
                null,
                null,
                "asc",
                sortOption.label
            )
            val result = webService.fetchMyListApi().userGetListArticles(request).await()

            if (result.isFailure()) {
                val apiErr = result.getGenericFailure()
                if (apiErr is ApiError.ApiFail && apiErr.code == 6) {
                    // Error code 6 is answered with an empty last page
                    LoadResult.Page(
                        data = emptyList(),
                        prevKey = null,
                        nextKey = null
                    )
                } else {
                    // Report error
                    LoadResult.Error(GenericPagingException(result.getGenericFailure()!!))
                }
            } else {
                val data = result.success!!
                // Ceiling division: count 45 with loadSize 20 gives (45+19)/20 = 3 pages, so page
                // 3 gets no next key; a null count gives 0 pages and stops after the first.
                val totalPages = ((data.count ?: 0) + params.loadSize - 1) / params.loadSize
                LoadResult.Page(
                    data = data.article_list?.map { Article(it) } ?: emptyList(),
                    prevKey = null,
                    nextKey = if (page < totalPages) page + 1 else null
                )
            }

        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Article>): Int? = null
}
