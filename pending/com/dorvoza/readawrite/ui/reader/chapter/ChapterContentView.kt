package com.dorvoza.readawrite.ui.reader.chapter

import app.articles.usecase.GetContent
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.ui.reader.reader.ReaderView

/** The content view of a chapter: decryption key, overlay and reader view. */
interface ChapterContentView {
    fun updateContent(key: GetContent.DecryptionKeyData)
    fun setOverlayVisible(visible: Boolean)
    fun onReaderViewReady(readerView: ReaderView)
    fun isFirstLoadPending(): Boolean
    fun updateShortcutSetting(setting: ShortcutSetting?)
}
