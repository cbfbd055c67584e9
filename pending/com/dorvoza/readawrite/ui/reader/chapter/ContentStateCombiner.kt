/*
 * Pairs a nullable chapter content state with a nullable name-with-version value as a two-argument
 * suspend transform, of the shape a flow combine call takes.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.articles.ChapterContentState
import com.dorvoza.readawrite.ui.YourNameWithVersion

// Flow combine function: pair ChapterContentState with YourNameWithVersion (NewChapterReaderViewModel)
private class ContentStateCombiner :
    suspend (ChapterContentState?, YourNameWithVersion?) -> Pair<ChapterContentState?, YourNameWithVersion?> {
    /**
     * Neither argument is checked, so a null on either side goes into the Pair unchanged.
     */
    override suspend fun invoke(
        p0: ChapterContentState?,
        p1: YourNameWithVersion?
    ): Pair<ChapterContentState?, YourNameWithVersion?> = p0 to p1
}
