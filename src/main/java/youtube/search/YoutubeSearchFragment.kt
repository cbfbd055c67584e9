/*
 * Shows a search dialog that turns typed text into YouTube searches and sends a picked result to
 * the activity-scoped ChatNovelCreateViewModel. Each text change in YoutubeSearchViewModel calls
 * the presenter's search, and the presenter answers through the YoutubeSearchView methods below,
 * which update the view model and adapter. The presenter is created and attached in onCreateView
 * and detached in onDestroyView.
 */
package youtube.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.binding.TextRecyclerBinding2
import app.binding.adapters.ItemRecyclerAdapter
import app.chatnovel.create.ChatNovelCreateViewModel
import app.model3.ListItem2
import app.ui.util.inflateFragmentBinding
import app.ui.util.setStringValue
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.setInsetsListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.search.youtube.YoutubeSearchModel

class YoutubeSearchFragment : DialogFragment(), YoutubeSearchView {
    private var presenter: YoutubeSearchPresenter? = null

    /**
     * Inside the lambda, this is the fragment; until onCreateView creates the presenter, text
     * changes start no search.
     */
    private val searchViewModel = YoutubeSearchViewModel { onSearchTextChanged(this, it) }
    private var adapter: ItemRecyclerAdapter? = null
    private var binding: TextRecyclerBinding2? = null

    private val viewModel: ChatNovelCreateViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle runs before super.onCreate so the no-title search theme is in place before the
        // dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.Theme_App_Search)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated: TextRecyclerBinding2 = inflateFragmentBinding(R.layout.fragment_youtube_search, container)
        // Each view's padding becomes its starting value plus the bottom (list) or top (container)
        // system inset.
        inflated.itemList.setInsetsListener { view, insets, initialPadding -> applyBottomInsets(view, insets, initialPadding) }
        inflated.container.setInsetsListener { view, insets, initialPadding -> applyTopInsets(view, insets, initialPadding) }
        binding = inflated
        presenter = YoutubeSearchPresenterImpl()

        adapter = ItemRecyclerAdapter(presenter)
        binding?.let {
            it.detailState = searchViewModel
            it.summaryState = presenter
            it.itemList.adapter = adapter
            it.emptyState.messageInput.hint = UiHelper.getString(R.string.auto_complete_search_hint)
        }

        presenter?.attachView(this)

        // Setting the restored text fires the change callback, which already searches;
        // onSearchSubmitted then searches again and the presenter cancels the first job. Empty
        // text is skipped.
        savedInstanceState?.getString("youtubeSearchTextKey")?.let {
            if (it.isNotEmpty()) {
                searchViewModel.searchTextField().set(it)
                presenter?.onSearchSubmitted(it)
            }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching means results that arrive later are dropped by the presenter's null checks on
        // its view.
        presenter?.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("youtubeSearchTextKey", searchViewModel.text)
    }

    /**
     * Forwards to updateEmptyState, which clears loadingState and sets emptyVisible to the given
     * flag.
     */
    override fun setLoading(loading: Boolean) = searchViewModel.updateEmptyState(loading)
    override fun openYoutubeVideo(youtubeSearchModel: YoutubeSearchModel) = viewModel.sendYoutubeSearch(youtubeSearchModel)
    override fun showEmptyState() = searchViewModel.showEmptyState()
    override fun clearSearchText() {
        // Clearing the field fires the change callback, so an empty search is started too.
        searchViewModel.searchTextField().setStringValue("")
    }
    override fun showResults(items: List<ListItem2>) {
        searchViewModel.showResults()
        adapter?.submitItems(items)
    }
    override fun closeView() = dismiss()
    override fun setSearchHint(hint: String) {
        binding?.emptyState?.messageInput?.hint = hint
    }
    override fun setSearchText(text: String) = searchViewModel.showQuery(text)
    override fun resetSearch() = searchViewModel.reset()

    companion object {
        private fun onSearchTextChanged(fragment: YoutubeSearchFragment, text: String) = fragment.presenter?.search(text)

        // Example: starting bottom padding 16 and a bottom inset of 48 give 64; the other sides
        // keep their starting values.
        private fun applyBottomInsets(view: View, insets: Insets, initialPadding: InitialPadding) = view.setPadding(
            initialPadding.left, initialPadding.top,
            initialPadding.right, initialPadding.bottom + insets.bottom
        )

        private fun applyTopInsets(view: View, insets: Insets, initialPadding: InitialPadding) = view.setPadding(
            initialPadding.left, initialPadding.top + insets.top,
            initialPadding.right, initialPadding.bottom
        )
    }
}
