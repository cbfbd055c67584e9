/*
 * Drives a tag search screen through SearchTagView. It loads and caches recommended tags for the
 * empty state, runs exact autocomplete searches for typed text, and turns failures into a retry
 * prompt or an error message. Each load first clears the view and shows an empty list, then fills
 * it with a header followed by one TagSelectItem per tag.
 */
package app.search

import app.articles.search.SearchError
import app.articles.search.SearchTagCallback
import app.articles.search.SearchScope
import app.articles.search.ValueSource
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.listitem.HeaderItem
import app.listitem.TagSelectItem
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import app.model3.ListItem2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SearchTagPresenter(val view: SearchTagView) : SearchSuggestHandler {

    /**
     * Cached recommended list, header included. It stays empty until a top-tags fetch succeeds and
     * is not filled on failure, so the next clearSuggestions call fetches again.
     */
    private var tagItems: List<ListItem2> = emptyList()

    private val repository by lazy {
        ManagerLocator.getRecommendManager()
    }

    override fun clearSuggestions() {
        if (tagItems.isEmpty()) {
            view.clearTags()
            view.showTags(emptyList())
            repository.fetchTopTags(object : SearchTagCallback {
                override fun onTagsLoaded(tag_list: List<TagData>, totalCount: Int) {
                    val result =
                        mutableListOf<ListItem2>(
                            HeaderItem(
                                UiHelper.getString(R.string.tag_recommend_header)
                            )
                        )
                    result.addAll(tag_list.map {
                        TagSelectItem(it)
                    })
                    tagItems = result
                    view.setLoading(false)
                    view.showTags(result)
                }

                override fun onFailure(
                    errorCode: Int,
                    failureDescription: String,
                    e: Throwable
                ) {
                    view.setLoading(false)
                    // Code 5 gets a retry prompt instead of a message; any other code shows the
                    // failure description as given.
                    if (errorCode == 5) {
                        view.showRetry(true)
                    } else {
                        view.showError(failureDescription)
                    }
                }

            })
        } else {
            view.showTags(tagItems)
        }
    }

    override fun onClear() {
        with(view) {
            hideKeyboard()
            val query = getSearchText()
            setQuery(query)
        }
    }

    override fun setQuery(searchText: String?) {
        with(view) {
            clearTags()
            showTags(emptyList())
        }

        // Main.immediate starts the block at once when already on the main thread, and the view
        // updates after the search run on the main dispatcher.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            // A null query is searched as the empty string.
            val query = searchText.orEmpty()
            val result = repository.searchTagAutoComplete(
                keyword = query,
                exact = true,
                valueSource = ValueSource.ThirtyValue,
                scope = SearchScope.NarrowScope
            )
            view.setLoading(false)
            if (result.isFailure) {
                // MessageError shows its own text. An ApiFail with code 5 shows a retry prompt,
                // and any other ApiFail shows its message. Any other wrapped failure is turned
                // into text by CountFormatter.
                when (val failure = result.failure!!) {
                    is SearchError.MessageError -> {
                        view.showError(failure.message)
                    }
                    is SearchError.FailureError -> {
                        val respError = failure.failure
                        if (respError is ApiError.ApiFail) {
                            if (respError.code == 5) {
                                view.showRetry(true)
                            } else {
                                view.showError(respError.message)
                            }
                        } else {
                            val msg = CountFormatter.toMessage(respError)
                            view.showError(msg)
                        }
                    }
                }
                // Stops here so a failed search never builds or shows a result list.
                return@launch
            }
            val success = result.success!!
            // Unlike the recommended list, these items are not stored in tagItems, so a later
            // clearSuggestions still shows the cached recommendations.
            val items =
                mutableListOf<ListItem2>(HeaderItem(UiHelper.getString(R.string.tag_suggest_header)))
            items.addAll(success.map { TagSelectItem(it) })
            view.setLoading(false)
            view.showTags(items)
        }
    }

    override fun onItemSelected(viewModel: TagSelectItem) {
        view.showTagDetail(viewModel)
    }
}
