/*
 * Resolves each upstream pair of article guid and yourNameContents into a YourNameWithVersion
 * through the view model's user manager, then emits the result downstream.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.users.yourName
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.createnovel.YourNameContent
import kotlinx.coroutines.flow.FlowCollector

class YourNameVersionCollector<T>(
    private val viewModel: NewChapterReaderViewModel,
    private val collector: FlowCollector<YourNameWithVersion>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked because generic types are erased, so only the Pair itself is
        // checked here; wrong element types fail later, when they are used.
        @Suppress("UNCHECKED_CAST")
        val (articleGuid, yourNameContents) = value as Pair<String, List<YourNameContent>>

        val yourNameWithVersion = viewModel.userManager.yourName(
            articleGuid,
            yourNameContents
        )

        collector.emit(yourNameWithVersion)
    }
}
