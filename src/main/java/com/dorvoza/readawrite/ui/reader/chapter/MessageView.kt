package com.dorvoza.readawrite.ui.reader.chapter


/** Error and status messages of the reader screen. */
interface MessageView {
    fun showError(message: String)
    fun showErrorMessage(errorDescription: String)
    fun onStatusMessage(message: String?)
    fun showDialogPossibleThroughOk(message: String?)
}
