/*
 * Callbacks for loading initial data, finishing and saving a chapter.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData

interface CreateChapterCallback {
    fun onInitialDataLoaded(data: CreateNovelChapterInitialData)
    fun onDone()
    fun onSaved()
}
