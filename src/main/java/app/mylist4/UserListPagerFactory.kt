/*
 * Builds a forward-only paged flow of the current user's lists, and each Pager generation gets a
 * new UserListPagingSource.
 */
package app.mylist4

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.ApiRegistry
import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.flow.Flow

class UserListPagerFactory(
    private val webService: ApiRegistry,
    private val userManager: UserManager
) {

    fun userListPages(pageSize: Int): Flow<PagingData<UserListItem>> {
        val pagingConfig = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = pageSize
        )
        val pagedData = Pager(pagingConfig) {
            // The owner id is read once per generation; a null userId is replaced by an empty
            // string.
            UserListPagingSource(webService, userManager, userManager.userId.orEmpty())
        }
        return pagedData.flow
    }
}
