package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.articles.model.ArticleChapter

/** How the reader shows the open chapter. UNKNOW until a chapter has arrived. */
enum class ReaderDisplayMode {
    UNKNOW,
    LITE_MODE,
    WEB_VIEW_MODE,
    CHAT_MODE,
    MANGA_L_TO_R_MODE,
    MANGA_R_TO_L_MODE,
}

/**
 * True for the modes that show no text paragraphs (no chapter yet, chat, manga pages), so the
 * chapter's html is not parsed into paragraphs for them.
 */
fun hasNoParagraphContent(displayMode: ReaderDisplayMode): Boolean = when (displayMode) {
    ReaderDisplayMode.UNKNOW,
    ReaderDisplayMode.CHAT_MODE,
    ReaderDisplayMode.MANGA_L_TO_R_MODE,
    ReaderDisplayMode.MANGA_R_TO_L_MODE -> true
    ReaderDisplayMode.LITE_MODE,
    ReaderDisplayMode.WEB_VIEW_MODE -> false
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
