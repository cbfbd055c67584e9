/*
 * Declares the search operations of an article manager: deleting one history keyword, clearing the
 * history, paging articles by tags, keyword article search, tag autocomplete, tag lookup by
 * keyword and checking tag names. All are suspend functions. Each search returns a Result typed
 * with a failure-side value (ApiError pair, SearchOutcome, SearchError or String) alongside its
 * data.
 */
package app.articles.search

import app.callback3.ApiError
import app.callback3.Result
import app.model2.ArticleRecord
import com.dorvoza.readawrite.business.articles.model.TagType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.ResultCheckTagList
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.store.searchnew.FilterSearchData

interface ISearchArticleManager : ArticleManager {

    suspend fun deleteSearchKeyword(keyword: String)

    suspend fun clearSearchHistory()

    companion object DEFAULT {

    }

    /**
     * tagIds and excludeTagIds are tag ids, and page selects the page. keyword defaults to null
     * when not given.
     */
    suspend fun searchArticleByTagSuspend(
        tagIds: List<Int>,
        excludeTagIds: List<Int>,
        filter: FilterSearchData,
        timestamp: Long,
        page: Int,
        query: ArticleQuery,
        keyword: String? = null
    ): Result<Pair<ApiError, Long>, ArticleSearchPage>

    /**
     * limit defaults to 80. keyword, filter, timestamp and query may all be null.
     */
    suspend fun requestSearchArticles(
        keyword: String?,
        filter: FilterSearchData?,
        timestamp: Long?,
        isFirstPage: Boolean,
        pageState: SearchPageState,
        query: ArticleQuery?,
        limit: Int = 80
    ): Result<SearchOutcome, ArticleSearchResult>

    /**
     * exact defaults to false and tagType to null. scope is NarrowScope or WideScope.
     */
    suspend fun searchTagAutoComplete(
        keyword: String,
        exact: Boolean = false,
        valueSource: ValueSource,
        scope: SearchScope,
        tagType: TagType? = null
    ): Result<SearchError, List<TagData>>

    suspend fun searchTagsByKeyword(keyword: String): Result<SearchError, List<ArticleRecord>>

    suspend fun checkTags(tags: List<String>): Result<String, ResultCheckTagList?>
}
