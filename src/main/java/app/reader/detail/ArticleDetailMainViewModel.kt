/*
 * A ViewModel that exposes the repository's saved view-pager state for one article id. It also
 * stores or clears that state for a given article key.
 */
package app.reader.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.utils.ViewPagerStateRepository
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerSavedData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class ArticleDetailMainViewModel internal constructor(
    private val articleDetailViewPagerRepository: ViewPagerStateRepository,
    private val articleId: Long,
) : ViewModel() {

    /**
     * The flow is fixed to the article id given at construction.
     */
    private val _savedData = articleDetailViewPagerRepository.userPreferencesFlow(articleId)
    /**
     * Despite its name, this only clears the stored state for the key, and does nothing for null.
     */
    suspend fun updateArticleId(articleKey: Long?) {
        articleKey?.let { articleDetailViewPagerRepository.clearByArticleKey(it) }
    }

    val savedData = _savedData

    fun save(articleKey: Long?, articleDetailViewPagerSavedData: ArticleDetailViewPagerSavedData) {
        // NonCancellable lets the write finish even if viewModelScope is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            articleKey?.let { articleDetailViewPagerRepository.save(it, articleDetailViewPagerSavedData) }
        }
    }
}
