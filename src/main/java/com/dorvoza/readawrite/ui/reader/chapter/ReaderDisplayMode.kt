package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.detail.ReaderMode
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

/**
 * True for the modes that show no text paragraphs (no chapter yet, chat, manga pages), so the
 * chapter's html is not parsed into paragraphs for them.
 */
fun hasNoParagraphContent(displayMode: ReaderMode): Boolean = when (displayMode) {
    ReaderMode.UNKNOW,
    ReaderMode.CHAT_MODE,
    ReaderMode.MANGA_L_TO_R_MODE,
    ReaderMode.MANGA_R_TO_L_MODE -> true
    ReaderMode.LITE_MODE,
    ReaderMode.WEB_VIEW_MODE -> false
}

/** What the reader's layout depends on: the chapter, whether one is loading, its content type. */
data class ReaderLayoutState(
    val chapter: ArticleChapter?,
    val isLoading: Boolean,
    val contentType: Int?,
)

/** How the content is read: the alternate version of the text or not, in which reader mode. */
data class ReaderContentOptions(
    val isAlternateVersion: Boolean,
    val readerModeType: ReaderModeType,
)
