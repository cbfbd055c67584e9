package app.chatnovel.create

import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.createnovel.CreateNovelInitialData
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType

/**
 * What the chat novel summary screen shows on its presenter's request: the article, the options
 * and leave-group dialogs, and the editing state.
 */
interface ChatNovelMessageViewModel {
    fun onArticleClicked(article: Article)

    fun showOptionsDialog()

    fun showConfirmLeaveGroupDialog(articleName: String)

    fun enableEditing()

    fun openEditNovelInfo(createNovelInitialData: CreateNovelInitialData, articleType: SelectArticleType)
}
