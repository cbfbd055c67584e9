/*
 * Shows a recycler list of tag results for the text typed into the search screen, and drives a
 * TagHeaderViewModel that holds the loading, error and header-message flags. In onCreateView it
 * creates a SearchTagPresenter as its SearchSuggestHandler and binds it and the view model to the
 * layout. onViewCreated then builds the adapter around that handler, so onCreateView must run
 * first. Typed text goes to the presenter through onSearchText, and the presenter answers through
 * the SearchTagView methods such as clearTags, showTags and showError. A tapped tag goes to the
 * SuggestListener set by onPresenterReady, or to the host activity when none is set.
 */
package app.search

import com.dorvoza.readawrite.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerListBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.listitem.HeaderItem
import app.listitem.TagSelectItem
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.setInsetsListener
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewActivity
import com.dorvoza.readawrite.ui.store.searchnew.intent.SingleInputIntentData
import app.model3.ListItem2

class SuggestFragment : Fragment(), SearchResultListener, SearchTagView {
    private val tagHeaderViewModel: TagHeaderViewModel by viewModels()

    /**
     * Null until onPresenterReady runs; while it is null, showTagDetail sends taps to the activity
     * instead.
     */
    private var callback: SuggestListener? = null
    private var listener: SearchSuggestHandler? = null

    private var binding: RecyclerListBinding? = null
    private var adapter: ItemRecyclerAdapter? = null

    /**
     * Text last forwarded to the presenter; onSearchText compares against it to skip repeats.
     */
    private var currentQuery = ""
    private var lastSubmitted: Boolean? = null

    companion object {
        private const val ARG_INITIAL_SEARCH = "argInitialSearch"
        const val LIST_SPACING = 8

        @JvmStatic
        fun newInstance(intentData: SingleInputIntentData): SuggestFragment {
            val fragment = SuggestFragment()
            val args = Bundle()
            args.putParcelable("argSingleInputData", intentData)
            fragment.arguments = args
            return fragment
        }

        /**
         * Left, top and right padding are set to zero, and the inset is added to the saved bottom
         * padding, e.g. 16 + 48 = 64.
         */
        private fun applyInsets(view: View, insets: Insets, initialPadding: InitialPadding) {
            view.setPadding(0, 0, 0, initialPadding.bottom + insets.bottom)
        }
    }

    override fun getSearchText(): String {
        return currentQuery
    }

    override fun clearTags() {
        adapter?.submitItems(
            listOf(
                HeaderItem(
                UiHelper.getString(R.string.loading_title)
            )))
        // showRetry turns loading off, so setLoading(true) must come after it for the loading
        // state to stay on.
        showRetry(false)
        setLoading(true)
    }

    override fun showRetry(retry: Boolean) {
        getViewModel().setLoading(false)
        getViewModel().setHeaderFlag(false)
        getViewModel().setError(retry)
    }

    override fun showTags(itemViewModels: List<ListItem2>) {
        adapter?.submitItems(itemViewModels)
    }

    override fun onSearchText(currentText: String, changed: Boolean, submitted: Boolean) {
        val isSameSubmit = submitted == lastSubmitted
        // Non-empty text is forwarded when the header is enabled, the text differs from
        // currentQuery, or the submit flag differs from lastSubmitted. For example, "ab" sent
        // again with the header off and the same submit flag does nothing.
        if (currentText != "" && (getViewModel().headerItem.enabled.get() == true || currentText != currentQuery || !isSameSubmit)) {
            currentQuery = currentText
            listener?.setQuery(currentText)
            return
        }
        // Empty text resets the view model flags and asks the presenter to drop its suggestions.
        if (currentText == "") {
            showRetry(false)
            hideKeyboard()
            listener?.clearSuggestions()
        }
    }

    override fun setLoading(loading: Boolean) {
        getViewModel().setError(false)
        getViewModel().setHeaderFlag(false)
        getViewModel().setLoading(loading)
    }

    /**
     * The message is shown through the header, so the loading and error flags are cleared before
     * the header flag is set.
     */
    override fun showError(message: String) {
        getViewModel().setLoading(false)
        getViewModel().setError(false)

        getViewModel().showHeaderMessage(message)
        getViewModel().setHeaderFlag(true)
    }

    override fun onPresenterReady(callback: SuggestListener) {
        this.callback = callback
    }

    override fun showTagDetail(itemViewModel: TagSelectItem) {
        hideKeyboard()
        // Without a callback, the host must be a SearchNewActivity, or the cast throws.
        if (callback == null) {
            (activity as SearchNewActivity).openFanficPage(itemViewModel)
        } else
            callback?.onItemSelected(itemViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater,
                               container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: RecyclerListBinding = DataBindingUtil.inflate(inflater, 2131558763, container, false)

        setInsetsListener(binding.recyclerView) { view, insets, initialPadding ->
            applyInsets(view,insets,initialPadding)
        }

        this.binding = binding

        listener = SearchTagPresenter(this)

        binding.itemHandler = getViewModel()
        binding.sectionHandler = listener
        return binding.root
    }

    private fun getViewModel(): TagHeaderViewModel {
        return tagHeaderViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ItemRecyclerAdapter(listener)
        this.adapter = adapter
        binding?.recyclerView?.setAdapter(adapter)
        binding?.recyclerView?.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        binding?.emptyView?.titleView?.text = UiHelper.getString(R.string.text_empty_state_default)

        // Padding is zeroed here, and bottom padding is applied only through the insets listener.
        binding?.recyclerView?.setPadding(0, 0, 0, 0)
    }

    /**
     * Only resets the three view model flags; the shown code does not touch the input method.
     */
    override fun hideKeyboard() {
        getViewModel().setLoading(false)
        getViewModel().setError(false)
        getViewModel().setHeaderFlag(false)
    }
}
