package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.users.ShortcutSetting

/** The content view of a chapter: decryption key, overlay and reader view. */
interface ChapterContentView {
    fun setOverlayVisible(visible: Boolean)
    fun isFirstLoadPending(): Boolean
    fun updateShortcutSetting(setting: ShortcutSetting?)
}
