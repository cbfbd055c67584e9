/*
 * Works out a nullable content-type code from a nullable chapter and a nullable change mode by
 * handing both objects' fields to a shared integer chooser.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.services.ChangeChapterMode
import app.reader.chapter.ChooseValueKt

// Combine mapper: determine effective contentType from chapter + guided mode (NewChapterReaderViewModel)
private class EffectiveContentTypeMapper : suspend (ArticleChapter?, ChangeChapterMode?) -> Int? {
    override suspend operator fun invoke(chapter: ArticleChapter?, mode: ChangeChapterMode?): Int? {
        // The result is whatever chooseInteger returns; a null chapter or mode only turns its own
        // two arguments into null.
        return ChooseValueKt.chooseInteger(
            chapter?.chapterGuid,
            chapter?.contentType,
            mode?.getChapterGuid(),
            mode?.getPendingContentType()
        )
    }
}
