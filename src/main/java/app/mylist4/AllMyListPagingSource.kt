/*
 * Pages the lists from the my-list web API's userSearchList call into MyList items for a Paging 3
 * pager. Each load asks for the page in params.key (page 1 when there is none) with loadSize items
 * and awaits the call. A failed result becomes a GenericPagingException error, and the total count
 * decides whether a next key exists. Paging only goes forward.
 */
package app.mylist4

import app.api.ApiRegistry
import com.dorvoza.readawrite.business.GenericPagingException
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import androidx.paging.PagingSource
import androidx.paging.PagingState

class AllMyListPagingSource(
    private val webService: ApiRegistry,
    userManager: UserManager
) : PagingSource<Int, MyList>() {

    private val searchKeyword: String? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyList> {
        return try {
            val pageNumber = params.key ?: 1
            val pageSize = params.loadSize
            val api = webService.fetchMyListApi()
            val call = api.userSearchList(params.loadSize, pageNumber, "RAW", "AND", "2.760.plus", searchKeyword)
            val result = call.await()

            if (result.isFailure) {
                LoadResult.Error(GenericPagingException(result.getGenericFailure()!!))
            } else {
                val data = result.success!!
                // Ceiling division. For example, count 45 with pageSize 20 gives (45 + 19) / 20 =
                // 3, so page 3 gets no next key.
                val totalPages = (data.count + pageSize - 1) / pageSize
                val nextKey = if (pageNumber < totalPages) pageNumber + 1 else null
                // A null list_list gives an empty page. A null entry throws, and the catch below
                // turns that into a load error.
                val articles = data.list_list?.map { it!!.toMyList() } ?: emptyList()
                LoadResult.Page(articles, prevKey = null, nextKey = nextKey)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key, a refresh loads with a null key and so starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MyList>): Int? {
        return null
    }
}
