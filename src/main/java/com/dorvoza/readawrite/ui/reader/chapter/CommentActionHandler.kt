package com.dorvoza.readawrite.ui.reader.chapter

/** What the comments of the reader ask of the screen. */
interface CommentActionHandler {
    fun onCommentStateChanged(enabled: Boolean, articleGuid: String, commentGuid: String?)
}
