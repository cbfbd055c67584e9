package com.dorvoza.readawrite.ui.createnovel.chatnovel

/**
 * What the cartoon editor's view model reports about its image uploads: whether an upload is
 * running (the screen shows its empty-state panel while one does), and how many images are still
 * uploading (the loading panel shows that count).
 */
sealed class UpdateResult {
    data class FlagResult(val showEmpty: Boolean) : UpdateResult()

    data class CountResult(val showLoading: Boolean, private val count: Int?) : UpdateResult() {
        fun count(): Int? = count
    }
}
