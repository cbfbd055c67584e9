/*
 * Loads the user's followed lists page by page for Android Paging, sending the page number and
 * load size to the follow-list search endpoint. Each page's next key comes from the total count,
 * and paging only moves forward.
 */
package app.mylist4

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiRegistry
import app.callback3.ApiError
import com.dorvoza.readawrite.business.GenericPagingException
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserSearchMyFollowingListRequest

class MyFollowListPagingSource(
    private val webService: ApiRegistry,
    private val userId: String?
) : PagingSource<Int, UserListItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserListItem> {
        return try {
            // A null user id ends the load with a NoConnection error before any request is sent.
            val currentUserId = userId ?: return LoadResult.Error(GenericPagingException(ApiError.NoConnection))
            // The first load has no key and starts at page 1.
            val pageNum = params.key ?: 1
            val pageSize = params.loadSize

            val response = webService.fetchMyListApi().userSearchMyFollowingList(
                UserSearchMyFollowingListRequest(currentUserId, pageSize, pageNum)
            ).await()

            if (response.isFailure) {
                val error = response.getGenericFailure()!!
                return LoadResult.Error(GenericPagingException(error))
            }

            val data = response.success!!
            // Pages are 1-based; the last page is the ceiling of count / pageSize
            val isLastPage = pageNum >= (data.count + pageSize - 1) / pageSize

            LoadResult.Page(
                data = data.list_list?.map { it!!.toUserListItem() }.orEmpty(),
                prevKey = null,
                nextKey = if (isLastPage) null else pageNum + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh restart from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, UserListItem>): Int? = null
}
