/*
 * Loads pages of user-list entries for one owner, sending the current user token, owner id, load
 * size and a 1-based page number to the list search API. Failures become Error results. Successes
 * become pages mapped to UserListItem, with a next key only while pages remain.
 */
package app.mylist4

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiRegistry
import com.dorvoza.readawrite.business.GenericPagingException
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserSearchUserListRequest

class UserListPagingSource(
    private val webService: ApiRegistry,
    private val userManager: UserManager,
    private val userIdOwner: String
) : PagingSource<Int, UserListItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserListItem> {
        return try {
            // The token is read on every load, not once per source.
            val userId = userManager.getUserToken()
            val page = params.key ?: 1
            val result = webService.fetchMyListApi().userSearchUserList(
                UserSearchUserListRequest(
                    userId,
                    userIdOwner,
                    params.loadSize,
                    page
                )
            ).await()

            if (result.isFailure()) {
                LoadResult.Error(GenericPagingException(result.getGenericFailure()!!))
            } else {
                val data = result.success!!
                // Ceiling division: count 40 with loadSize 20 gives 2 pages, so page 2 ends
                // paging; count 0 ends after page 1.
                val totalPages = (data.count + params.loadSize - 1) / params.loadSize
                LoadResult.Page(
                    data = data.list_list?.map { it.toUserListItem() } ?: emptyList(),
                    prevKey = null,
                    nextKey = if (page < totalPages) page + 1 else null
                )
            }
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }

    /**
     * Null here sends each refresh back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, UserListItem>): Int? = null
}
