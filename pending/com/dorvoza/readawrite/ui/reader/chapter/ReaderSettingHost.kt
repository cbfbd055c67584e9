package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.ui.reader.detail.view.NewChapterReaderSettingInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.toc.TOCDialogInitialData

/** Opens the reader settings, table of contents and zoom. */
interface ReaderSettingHost {
    fun showReaderSetting(initialData: NewChapterReaderSettingInitialData)
    fun showTocDialog(data: TOCDialogInitialData)
    fun openZoom(initialData: ZoomActivityInitialData)
}
