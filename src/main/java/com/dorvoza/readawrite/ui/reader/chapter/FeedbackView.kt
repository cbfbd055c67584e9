package com.dorvoza.readawrite.ui.reader.chapter

import app.utils.DialogResultListener

/** Asks the reader for feedback after a failure. */
interface FeedbackView {
    fun showFeedback(failureDescription: String, callback: DialogResultListener)
}
