/*
 * Writes each emitted block article type to the log under a fixed tag.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.ui.store.viewmodel.BlockArticleType
import app.utils.Logger2

// Flow collector: log blockArticleTypeFlow emissions (NewChapterReaderViewModel)
private class BlockArticleTypeLogger : suspend (BlockArticleType?) -> Unit {
    override suspend operator fun invoke(blockArticleType: BlockArticleType?) {
        // A null value is written as the text null by the string template.
        Logger2.logTagged("testBlockInChapter", "blockArticleTypeFlow: $blockArticleType")
    }
}
