package library

import app.model3.ListItem2
import com.dorvoza.readawrite.business.articles.model.Article
import kotlinx.coroutines.flow.StateFlow

/**
 * A row of the store home's reading list: the article it stands for and, where the reader stopped
 * in a chapter, that chapter and whether it is unlocked.
 */
interface ReadingItemViewModel : ListItem2 {
    val articleGuid: String
    val article: Article?
    val chapterGuid: String?
    val isUnlocked: StateFlow<Boolean>
}
