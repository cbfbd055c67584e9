/*
 * Load outcome for a chapter: idle, HTTP failure with status code, or completed.
 */
package com.dorvoza.readawrite.ui.reader.chapter

sealed interface ChapterLoadState {
    object Idle : ChapterLoadState
    class HttpFailure(val statusCode: Int) : ChapterLoadState
    object Completed : ChapterLoadState
}
