/*
 * Maps non-null chapters into guid and yourNameContents pairs. Its output type matches the source
 * of YourNameVersionFlow, so the two flows can be chained.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.ui.createnovel.YourNameContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class YourNameContentsFlow(
    private val source: Flow<ArticleChapter>,
) : Flow<Pair<String, List<YourNameContent>>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, List<YourNameContent>>>) {
        // No view model is needed here, because the pair comes from the chapter alone.
        source.collect(YourNameContentsCollector(collector))
    }

}
