/*
 * Shows an article's chapters in a bottom sheet list that loads more pages as it scrolls, and
 * passes chapter clicks, buy clicks and reload requests on to a listener. The launch arguments
 * from newInstance reach ShowAllChapterViewModel through the saved-state factory. bindLayout sets
 * up the adapter and observers, then asks for the first load. Each requested range is looked up
 * first in the activity-scoped ArticleDetailViewModel cache, and the API is called only on a miss.
 * Pages the view model reports through messageEvent are written back into that cache.
 */
package app.peldero

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeListBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.ui.util.addOnLoadMoreListener
import app.utils.EventObserver
import app.utils.ObserverAdapter
import app.utils.ifNull
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewModel
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import kotlinx.coroutines.launch

class ShowAllChapterFragment : BaseBindingBottomSheet<RelativeListBinding>() {

    companion object {

        /**
         * Copies every field of the initial data into the fragment arguments under string keys.
         * The factory hands this bundle over as default arguments, so the view model can read the
         * values from its SavedStateHandle.
         */
        fun newInstance(
            initialData: ShowAllChapterInitialData
        ): ShowAllChapterFragment {
            val fragment = ShowAllChapterFragment()
            val bundle = Bundle().apply {
                putString("articleGuidKey", initialData.articleGuid)
                putBoolean("isDemoKey", initialData.isDemo)
                putBoolean("isCollabKey", initialData.isCollab)
                putString("thumbnailPathKey", initialData.thumbnailPath)
                putInt(
                    "articleContentThumbnailEdition",
                    initialData.articleContentThumbnailEdition
                )
                putBoolean("isEndKey", initialData.isEnd)
                putBoolean("isChatKey", initialData.isChat)
                putBoolean("isShowAllBuyButtonKey", initialData.isShowAllBuyButton)
                putBoolean("isCartoonKey", initialData.isCartoon)
                putString("userIdPublisherKey", initialData.userIdPublisher)
                putInt("chapterCountKey", initialData.chapterCount)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Fallback receiver, used only when the parent fragment does not implement
     * ShowAllChapterListener. It is a plain field, so a recreated fragment starts without it until
     * setListener is called again.
     */
    private var listener: ShowAllChapterListener? = null
    private var binding: RelativeListBinding? = null
    /**
     * Scoped to this fragment, with the fragment arguments as defaults for its SavedStateHandle.
     */
    private val chapterViewModel by viewModels<ShowAllChapterViewModel> {
        ShowAllChapterViewModelFactory(this, arguments)
    }
    /**
     * Scoped to the host activity, so its chapter cache is shared with the activity and outlives
     * this sheet.
     */
    private val detailViewModel by activityViewModels<ArticleDetailViewModel>()
    private var adapter: ItemRecyclerAdapter? = null

    override fun getLayoutResId(): Int = R.layout.relative_list

    fun setListener(listener: ShowAllChapterListener) {
        this.listener = listener
    }

    override fun bindLayout(binding: RelativeListBinding?, savedInstanceState: Bundle?) {
        this.binding = binding
        binding?.lifecycleOwner = viewLifecycleOwner
        this.binding?.tabViewModel = chapterViewModel
        adapter = ItemRecyclerAdapter(chapterViewModel, viewLifecycleOwner)
        binding?.tabList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding?.tabList?.adapter = adapter
        // Each load-more trigger from the list asks the view model for the next page of chapters.
        binding?.tabList?.addOnLoadMoreListener {
            chapterViewModel.loadNextPage()
        }
        observeViewModel()
        chapterViewModel.loadChapters()
    }

    private fun observeViewModel() {
        // Each emitted list replaces the adapter's items.
        chapterViewModel.chapterList.observe(this, ObserverAdapter { newList ->
            adapter?.setItems(newList)
        })
        chapterViewModel.uiStateLiveData.observe(this.viewLifecycleOwner, EventObserver { event ->
            // The parent fragment takes precedence over an explicitly set listener
            val currentListener = parentFragment as? ShowAllChapterListener ?: listener
            // Covers all four ChapterEvent subclasses. DismissEvent closes the sheet here, and the
            // other three go to the resolved listener. They are silently dropped when neither the
            // parent fragment nor setListener supplied one.
            when (event) {
                is ChapterEvent.ClickChapterItemEvent -> {
                    currentListener?.onChapterItemClick(event.viewModel)
                }
                ChapterEvent.ReloadEvent -> {
                    currentListener?.onReloadRequested()
                }
                is ChapterEvent.ClickBuyChapterEvent -> {
                    currentListener?.onBuyChapterClick(event.viewModel)
                }
                ChapterEvent.DismissEvent -> {
                    dismiss()
                }
            }
        })
        // Cache-first loading: a cache hit for the requested range goes straight to
        // onGetChapterSuccess with the same start and end. Otherwise the API call is made with the
        // same request data.
        chapterViewModel.loadChapterEvent.observe(this.viewLifecycleOwner, ObserverAdapter {
            detailViewModel.getCachedChapters(
                articleGuid = it.articleGuid,
                start = it.start,
                end = it.end,
                sort = it.sort,
                isCollab = it.isCollab
            )?.let { chapter ->
                chapterViewModel.onGetChapterSuccess(
                    start = it.start,
                    end = it.end,
                    chapters = chapter
                )
            }.ifNull {
                // Runs on the fragment's lifecycleScope, so the request is cancelled when the
                // fragment is destroyed.
                lifecycleScope.launch {
                    chapterViewModel.callApiLoadChapter(
                        cache = it
                    )
                }
            }
        })
        // Pages loaded by the view model arrive here with their range, sort, collab flag and page
        // index. They are stored in the activity cache that the loadChapterEvent observer checks
        // first.
        chapterViewModel.messageEvent.observe(this.viewLifecycleOwner, ObserverAdapter {
            detailViewModel.cacheChapters(
                articleGuid = it.articleGuid,
                start = it.start,
                end = it.end,
                sort = it.sort,
                isCollab = it.isCollab,
                pageIndex = it.pageIndex,
                chapters = it.chapters
            )
        })
    }

    /**
     * The view model is told before the base class tears the view down.
     */
    override fun onDestroyView() {
        chapterViewModel.onDestroyView()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        chapterViewModel.onResume()
    }

    /**
     * Runs on every view creation, after the base setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chapterViewModel.registerEventBus()
    }
}
