package app.chatnovel.create

import androidx.lifecycle.ViewModel

/**
 * Holds screen state: the result stays null until known.
 */
class ChatNovelViewModel : ViewModel() {
    var result: Boolean? = null
    var loading: Boolean = false
    var sending = false

    private var savedToNetwork = false
    private var needSaveLocal = false
    private var published = false

    /** Whether the editor's current text has been saved to the web service. */
    fun isSavedToNetwork(): Boolean = savedToNetwork

    fun setSavedToNetwork(saved: Boolean) {
        savedToNetwork = saved
    }

    /** Whether the editor's current text still waits to be saved as a local draft. */
    fun needSaveLocal(): Boolean = needSaveLocal

    fun setNeedSaveLocal(need: Boolean) {
        needSaveLocal = need
    }

    fun isPublished(): Boolean = published

    fun setPublished(isPublished: Boolean) {
        published = isPublished
    }
}
