/*
 * Exposes the articles of one list as a paged flow, backed by a new UserListArticlePagingSource
 * each time the Pager starts a load generation.
 */
package app.mylist4

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.ApiRegistry
import com.dorvoza.readawrite.business.articles.model.Article
import app.article.display.ArticleSortOrder
import kotlinx.coroutines.flow.Flow

class MyListArticlePager(
    private val webService: ApiRegistry
) {

    fun pagedArticles(
        listGuid: String,
        pageSize: Int,
        sortOption: ArticleSortOrder,
    ): Flow<PagingData<Article>> {
        // Initial load uses pageSize too, so every request the source sends asks for the same page
        // size.
        val pagingConfig = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = pageSize,
        )
        val pagedData = Pager(pagingConfig) {
            UserListArticlePagingSource(webService, listGuid, sortOption)
        }
        return pagedData.flow
    }
}
