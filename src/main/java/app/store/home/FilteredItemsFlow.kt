/*
 * Applies FilteredItemsCollector to an upstream of item maps paired with a refresh flag, so
 * collectors see only pairs whose map is non-empty. Emissions pass through in the collecting
 * coroutine without any buffering.
 */
package app.store.home

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredItemsFlow(
    private val upstream: Flow<Pair<Map<UserListArticleTopPageItems.Data.ItemsData, Boolean>, Boolean>>
) : Flow<Pair<Map<UserListArticleTopPageItems.Data.ItemsData, Boolean>, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Map<UserListArticleTopPageItems.Data.ItemsData, Boolean>, Boolean>>) {
        upstream.collect(FilteredItemsCollector(collector))
    }
}
