/*
 * Passes an items-and-refresh pair downstream only when its map is non-empty. A pair such as
 * (emptyMap, true) is dropped whatever its refresh flag, so it never reaches the downstream
 * collector.
 */
package app.store.home

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems
import kotlinx.coroutines.flow.FlowCollector

class FilteredItemsCollector(
    private val downstream: FlowCollector<Pair<Map<UserListArticleTopPageItems.Data.ItemsData, Boolean>, Boolean>>
) : FlowCollector<Pair<Map<UserListArticleTopPageItems.Data.ItemsData, Boolean>, Boolean>> {
    override suspend fun emit(value: Pair<Map<UserListArticleTopPageItems.Data.ItemsData, Boolean>, Boolean>) {
        if (value.first.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
