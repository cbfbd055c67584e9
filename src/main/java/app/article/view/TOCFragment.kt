/*
 * Shows one page of a table-of-contents list and passes its events on to the parent fragment. A
 * fragment-scoped TOCViewModel drives the screen through observed LiveData: loading and error
 * flags feed the empty-state model, chapter lists go to the adapter, and click, close and
 * page-found events go to the parent when it implements ChapterListener. Loading starts on the
 * first resume. An open-chapter event first asks the activity-wide reader ViewModel for a cached
 * list and calls the API only on a miss, and each chapter-list event writes its result back into
 * that cache.
 */
package app.article.view

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding3
import app.binding.adapters.ItemRecyclerAdapter
import app.content.ContentNotFoundState
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.ui.BaseBindingFragment
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderViewModel
import com.dorvoza.readawrite.ui.reader.detail.view.toc.TOCDialogInitialData
import kotlinx.coroutines.launch

class TOCFragment :
    BaseBindingFragment<RefreshListBinding3>(),
    RetryListener {

    /**
     * This is the page start written by newInstance, or 0 when there are no arguments, and it tags
     * page-found reports to the parent.
     */
    private val startRange by lazy {
        arguments?.getInt("startRange") ?: 0
    }

    /**
     * Guards loadOnceWhenVisible so the initial chapter is opened only on the first qualifying
     * resume, not on every resume.
     */
    private var hasRequestedLoad: Boolean = false

    private lateinit var adapter: ItemRecyclerAdapter

    private val emptyState = ContentNotFoundState(
        layoutResId = com.dorvoza.readawrite.R.attr.toc_fragment_content_not_found_state,
    )

    override fun getLayoutId(): Int = 2131558784

    override fun onRetry() {
        binding?.recyclerList?.smoothScrollToPosition(0)
    }

    /**
     * The factory below receives this fragment's arguments as saved-state defaults, so
     * TOCViewModel can read the launch data from its handle.
     */
    private val tocViewModel by viewModels<TOCViewModel> { TOCViewModelFactory(this, arguments) }

    val readerViewModel by activityViewModels<NewChapterReaderViewModel>()

    /**
     * Find parent listener that maybe listen to user event
     */
    private val parentListener: ChapterListener?
        get() = parentFragment as? ChapterListener


    override fun onBindingCreated(binding: RefreshListBinding3, savedInstanceState: Bundle?) {
        adapter = ItemRecyclerAdapter(tocViewModel)
        binding.recyclerList.adapter = adapter
        binding.recyclerList.layoutManager = LinearLayoutManager(context)
        binding.listModel = emptyState
        // Pull-to-refresh stays off, and the loading and error observers turn it off again after
        // every update.
        binding.refreshLayout.isEnabled = false

        binding.headerModel = object : app.content.RetryListener {
            override fun onRetry3() {
                // Retry resets the state by hand: it shows loading, clears the error with an empty
                // message, then reopens the initial chapter.
                tocViewModel.loadingState.postValue(true)
                tocViewModel.errorState.postValue(false to "")
                tocViewModel.openInitialChapter()
            }
        }

        with(tocViewModel) {
            loadingState.observe(viewLifecycleOwner) { visible ->
                emptyState.showEmpty.set(visible)
                binding.refreshLayout.isEnabled = false
            }

            // The error state is a pair of an enabled flag and a message, copied into the empty
            // state's loading fields.
            errorState.observe(viewLifecycleOwner) { (enabled, message) ->
                emptyState.loadingState.run {
                    this.enabledField.set(enabled)
                    this.message.set(message)
                }
                binding.refreshLayout.isEnabled = false
            }

            chapterListState.observe(viewLifecycleOwner) { chapters ->
                adapter.submitItems(chapters)
            }

            selectedIndexState.observe(viewLifecycleOwner) { index ->
                binding.recyclerList.scrollToPosition(index)
            }

            // Sends startRange along with the state so the parent can tell which page found the
            // current chapter.
            currentChapterFoundState.observe(viewLifecycleOwner) { state ->
                parentListener?.onPageChanged(startRange, state)
            }

            // A listener on [TOCFragment] getting click event from item.
            // The item click event will be delegated from this listener into its parent fragment.
            chapterClickEvent.observe(viewLifecycleOwner) { chapter ->
                parentListener?.onChapterSelected(chapter)
            }

            closeEvent.observe(viewLifecycleOwner) {
                parentListener?.onLoadStart()
            }

            // Get chapter cache from local before call API
            openChapterEvent.observe(viewLifecycleOwner) { data ->
                val cached: Pair<Int, List<ArticleChapter>>? =
                    readerViewModel.getCachedChapterList(
                        articleGuid = data.articleGuid,
                        page = data.start,
                        pageSize = data.end,
                        sortOrder = data.sort,
                        isReversed = data.isCollab
                    )

                // Found cached chapter list, load cache

                (
                    cached?.apply {
                        // A cache hit holds the total count first and the chapters second. Because
                        // apply returns the non-null pair, the run branch below is skipped.
                        tocViewModel.updateChapterList(
                            allChapter = second,
                            chapterCount = first,
                        )
                    }
                ) ?: run {
                        // No chapter list cache, call API!
                        lifecycleScope.launch {
                            // The call suspends, so it runs in the fragment's lifecycleScope and
                            // is cancelled along with the fragment.
                            tocViewModel.callApiLoadChapters()
                        }
                    }
            }

            // Stores each loaded list under the same key fields the lookup above uses. A null guid
            // becomes an empty string, null chapters become an empty list, and event.page is saved
            // as the total count.
            chapterListEvent.observe(viewLifecycleOwner) { event ->
                readerViewModel.putChapterCache(
                    articleGuid = event.articleGuid.orEmpty(),
                    page = event.start,
                    pageSize = event.end,
                    sortOrder = event.sort,
                    isReversed = event.isCollab,
                    totalCount = event.page,
                    chapters = event.chapters.orEmpty()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The lifecycle is already at least STARTED during onResume, so the first resume triggers
        // the load.
        loadOnceWhenVisible(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
    }

    private fun loadOnceWhenVisible(isVisible: Boolean) {
        if (hasRequestedLoad || !isVisible) return
        tocViewModel.openInitialChapter()
        hasRequestedLoad = true
    }

    companion object {

        /**
         * Packs the arguments into a bundle, storing a null nextSelect as -1 because the entry is
         * an Int.
         */
        fun newInstance(
            initialData: TOCDialogInitialData,
            start: Int,
            end: Int,
            nextSelect: Int?,
        ): TOCFragment {
            return TOCFragment().apply {
                arguments = bundleOf(
                    "TocDialogInitialData" to initialData,
                    "startRange" to start,
                    "endRange" to end,
                    "nextTab" to (nextSelect ?: -1)
                )
            }
        }
    }

    class TOCViewModelFactory(
        owner: Fragment,
        default: Bundle?,
    ) : AbstractSavedStateViewModelFactory(owner, default) {

        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            // The cast is unchecked because create is generic, and this factory builds a
            // TOCViewModel whatever modelClass is requested.
            return TOCViewModel(handle) as T
        }
    }
}
