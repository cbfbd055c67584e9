/*
 * Holds the state of a user's article list: whether it is the viewer's own, whether the write
 * button shows, the chosen author and the loaded articles. Articles accumulate until
 * clearArticles, and buildItems places them after an optional author row. Changes to
 * isOwnArticleList re-run the write-button check.
 */
package publisher

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.EmptyStateViewModel
import app.callback3.ManagerLocator
import app.store.articlecard.ArticleCoverItem
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.isCurrentUserCanWriteNovel
import com.dorvoza.readawrite.ui.publisher.articlelist.AuthorDropDownData
import app.model3.ListItem2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PublisherArticleListViewModel(val userId: Int?, private val name: String?, private val filterName: String?) : BaseObservable() {
    /**
     * Although it is lazy, the init block reads it at once, so the user manager is resolved at
     * construction.
     */
    private val userLazy = lazy { ManagerLocator.getUserManager() }
    private val userManager by userLazy

    val selectedAuthor = ObservableField<AuthorDropDownData>()
    @JvmField
    val showAuthorSelector = ObservableBoolean()
    @JvmField
    val isOwnArticleList = ObservableBoolean(false)
    val writingButtonVisible = ObservableBoolean(false)
    private var authorsLoaded = false
    @JvmField
    val headerData = EmptyStateViewModel(UiHelper.getString(R.string.profile_empty_data))
    private val displayItems = mutableListOf<ListItem2>()
    private val articleList = mutableListOf<ArticleCoverItem>()

    init {
        // The ids are compared as text: userId 42 matches "42". A null userId becomes "null", and
        // a missing current user never matches.
        this.isOwnArticleList.set(userId.toString() == userManager.user?.userId)

        val currentCanShowWritingButton = isOwnArticleList.get()
        updateShowWritingButton(currentCanShowWritingButton)

        // Registered after the initial set, so only later changes trigger another check.
        isOwnArticleList.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val newValue = (sender as ObservableBoolean).get()
                updateShowWritingButton(newValue)
            }
        })
    }

    val isAuthorsLoaded: Boolean
        get() = authorsLoaded

    fun addArticles(articles: List<ArticleCoverItem>?) {
        if (articles != null) {
            articleList.addAll(articles)
            notifyChange()
        }
    }

    fun clearArticles() {
        articleList.clear()
        notifyChange()
    }

    /**
     * Returns the same list instance on every call, cleared and refilled, so a list returned
     * earlier changes as well.
     */
    fun buildItems(authorItem: AuthorItem?): List<ListItem2> {
        displayItems.clear()
        if (authorItem != null) {
            displayItems.add(authorItem)
        }
        displayItems.addAll(articleList)
        return displayItems
    }

    fun setShowAuthorSelector(showAuthorSelector: Boolean) {
        this.showAuthorSelector.set(showAuthorSelector)
    }

    fun setAuthors(authorDropDownDataList: List<AuthorDropDownData>) {
        // A non-empty filterName picks the author whose authorName equals it exactly; otherwise
        // the default author is picked. Either way the result is null when nothing matches.
        val filteredAuthor: AuthorDropDownData? = if (filterName.isNullOrEmpty().not()) {
            authorDropDownDataList.firstOrNull { filterName == it.authorName }
        } else {
            authorDropDownDataList.firstOrNull { it.isDefaultAuthor }
        }

        selectedAuthor.set(filteredAuthor)
        // Set even when no author matched.
        authorsLoaded = true
    }

    private fun updateShowWritingButton(isOwnArticleList: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            // For someone else's list, the button is hidden without asking the user manager.
            if (isOwnArticleList.not()) {
                writingButtonVisible.set(false)
            } else {
                val canWriteNovel = userManager.isCurrentUserCanWriteNovel()
                writingButtonVisible.set(canWriteNovel)
            }
        }
    }
}
