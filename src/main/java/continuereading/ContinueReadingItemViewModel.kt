package continuereading

import app.model3.ListItem2
import kotlinx.coroutines.flow.StateFlow

/**
 * A row of the store home's Continue reading section: the chapter that a click opens, and whether
 * that chapter is unlocked for the reader.
 */
interface ContinueReadingItemViewModel : ListItem2 {
    val chapterGuid: String
    val isUnlocked: StateFlow<Boolean>
}
