package app.chatnovel.create

import com.dorvoza.readawrite.ui.melridor.MelriDorChapterInitialData

/**
 * Steps of creating a chapter: initial data, done and saved.
 */
interface CreateChapterCallback {
    fun onInitialDataLoaded(data: MelriDorChapterInitialData)
    fun onDone()
    fun onSaved()
}
