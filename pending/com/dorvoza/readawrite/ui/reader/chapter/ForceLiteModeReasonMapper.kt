/*
 * Decides whether a chapter must fall back to a lighter reading mode and, if so, which load error
 * explains why, returning null when no fallback applies.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import app.reader.detail.ArticleLoadError
import app.utils.UiHelper

// Map chapter/crash/content type to nullable ArticleLoadError for lite-mode fallback (NewChapterReaderViewModel)
private class ForceLiteModeReasonMapper : suspend (ArticleChapter?, Boolean, Int?) -> ArticleLoadError? {
    override suspend operator fun invoke(
        chapter: ArticleChapter?,
        renderCrashed: Boolean,
        modeCode: Int?
    ): ArticleLoadError? {
        // A null modeCode does not trigger this early return; only an exact 2 does.
        if (chapter == null || chapter.isCartoon || (modeCode != null && modeCode == 2)) return null
        return when {
            // This check comes before the crash flag, so a chapter matching both reports
            // CONTENT_TOO_LONG.
            UiHelper.supportsWebViewFeature(chapter.wordCount) -> ArticleLoadError.CONTENT_TOO_LONG
            // Example: non-cartoon chapter, modeCode null, the word-count check false,
            // renderCrashed true gives RENDER_CRASH.
            renderCrashed -> ArticleLoadError.RENDER_CRASH
            else -> null
        }
    }
}
