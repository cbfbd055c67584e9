package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.detail.ArticleLoadError

/** Dialogs and clean-up of the reader. */
interface ReaderActionListener {
    fun onPauseCleanup()
    fun showAlertForceLiteModeWinkDialog(reason: ArticleLoadError)
    fun showWinkDialog()
}
