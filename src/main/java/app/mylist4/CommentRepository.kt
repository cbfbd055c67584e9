/*
 * Exposes pages of UserListItem as cold Paging flows. Each load call builds a new Pager, and its
 * factory creates a fresh UserListPagingSource every time the data is invalidated. loadComments
 * pages the current user's list and passes an empty string when the user manager has no id.
 * loadUserComments pages the list of the given owner id.
 */
package app.mylist4

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.api.ApiRegistry
import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.flow.Flow

class CommentRepository(
    private val webService: ApiRegistry,
    private val userManager: UserManager
) {
    /**
     * The page argument sets both the page size and the first load size, so 20 fetches 20 items
     * per load. With placeholders off, the next page is requested once the user is within one item
     * of the loaded end.
     */
    fun loadComments(page: Int): Flow<PagingData<UserListItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = page,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = page
            ),
            pagingSourceFactory = { createOwnerSource() }
        ).flow
    }

    fun loadUserComments(userIdOwner: String, page: Int): Flow<PagingData<UserListItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = page,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = page
            ),
            pagingSourceFactory = { createUserSource(userIdOwner) }
        ).flow
    }

    private fun createOwnerSource(): PagingSource<Int, UserListItem> =
        UserListPagingSource(webService, userManager, userManager.userId.orEmpty())

    private fun createUserSource(userIdOwner: String): PagingSource<Int, UserListItem> =
        UserListPagingSource(webService, userManager, userIdOwner)
}
