package com.dorvoza.readawrite.ui.reader.chapter

import litemode.ForceLiteModeReason

/** Dialogs and clean-up of the reader. */
interface ReaderActionListener {
    fun onPauseCleanup()
    fun showAlertForceLiteModeWinkDialog(reason: ForceLiteModeReason)
    fun showWinkDialog()
}
