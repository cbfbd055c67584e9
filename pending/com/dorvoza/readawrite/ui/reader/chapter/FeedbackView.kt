package com.dorvoza.readawrite.ui.reader.chapter

import dialogs.DialogActionListener

/** Asks the reader for feedback after a failure. */
interface FeedbackView {
    fun showFeedback(failureDescription: String, callback: DialogActionListener)
}
