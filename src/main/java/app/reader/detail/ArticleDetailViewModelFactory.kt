package app.reader.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.utils.ViewPagerStateRepository

/**Article Detail View Model factory to properly provide article id and view pager state repository to the view model. */
class ArticleDetailViewModelFactory(
    private val articleDetailViewPagerRepository: ViewPagerStateRepository,
    private val articleId: Long,
) : ViewModelProvider.Factory {

    /**
     * Only ArticleDetailMainViewModel or one of its supertypes can be created. Any other class
     * throws.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ArticleDetailMainViewModel::class.java)) {
            return ArticleDetailMainViewModel(
                articleDetailViewPagerRepository = articleDetailViewPagerRepository,
                articleId = articleId,
            ) as T
        }
        // Asking for an unrelated ViewModel class fails fast here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
