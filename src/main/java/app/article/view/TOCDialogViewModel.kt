/*
 * Loads a range of table-of-contents chapters. It reads the launch arguments from saved state and
 * passes them, with a caller-chosen start and end, to the article manager's ranged chapter call.
 */
package app.article.view

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.article.callGetChapterListWithRange
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.ui.reader.detail.view.toc.TOCDialogInitialData

class TOCDialogViewModel(
    saveState: SavedStateHandle,
) : ViewModel() {

    private val repository by lazy(::createRepository)
    /**
     * This is read once at construction, and the non-null assertion throws if the saved state
     * lacks this key.
     */
    private val initialData = saveState.get<TOCDialogInitialData>("argInitialData")!!

    private fun createRepository(): IArticleManager {
        return ManagerLocator.getArticleManager()
    }

    suspend fun fetchChapterRange(
        start: Int,
        end: Int,
    ): Pair<Int, List<ArticleChapter>>? {
        // Returns the success payload (a count paired with the chapter list) or null, and sort is
        // always passed as null.
        return repository.callGetChapterListWithRange(
            isPremium = initialData.isPremium,
            articleGuid = initialData.articleGuid,
            articleCover = initialData.articleCover,
            start = start,
            end = end,
            sort = null,
            chapterCount = initialData.chapterCount,
            isDownloadable = initialData.isDownloadable,
        ).success
    }
}
