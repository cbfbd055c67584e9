/*
 * Shows the full you-may-also-like list for one PageType in a RecyclerView and acts as the
 * YouMayAlsoLikeView that the presenter drives. onCreateView builds the presenter from the article
 * store manager, a tablet flag and a coroutine scope tied to the view lifecycle. It then wires the
 * LiveDataItemAdapter to that presenter and attaches the presenter last, so the adapter is in
 * place when items arrive through showItems. Scrolling near the end while a HeaderItem is last
 * asks the presenter for more, and onDestroyView stops it. Long-clicking an article opens the
 * detail activity with a selection tracker whose listeners scroll this list or reload it.
 */
package com.dorvoza.readawrite.ui.store.youmayalsolike.all

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerContainerBinding
import app.binding.adapters.LiveDataItemAdapter
import app.callback3.ManagerLocator
import app.model3.ArticleDetailPageItem
import app.model3.ListItem2
import app.myreading.HeaderItem
import app.reader.detail.ActionListener
import app.reader.detail.ParagraphSelectListener
import app.spacing.OffsetItemDecoration
import app.store.articlecard.ArticleCoverItem
import adapters.YouMayAlsoLikeAdapter
import app.store.youmayalsolike.YouMayAlsoLikePresenter
import app.store.youmayalsolike.YouMayAlsoLikeAllPresenterImpl
import app.store.youmayalsolike.YouMayAlsoLikeView
import app.utils.createChildScope
import app.utils.UiHelper.dpToPx
import app.utils.UiHelper.isTabletUi
import app.ui.util.getContextOrAppContext
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import kotlin.math.roundToInt

class YouMayAlsoLikeAllFragment : Fragment(), YouMayAlsoLikeView {
    /**
     * Created anew in each onCreateView and stopped in onDestroyView; it is null before the first
     * view is created.
     */
    private var presenter: YouMayAlsoLikePresenter? = null
    var binding: RecyclerContainerBinding? = null
        private set
    private var adapter: LiveDataItemAdapter? = null

    companion object {
        /**
         * The page type travels in the arguments bundle, which the fragment manager restores on
         * recreation.
         */
        fun newInstance(pageType: PageType): YouMayAlsoLikeAllFragment {
            val b = Bundle()
            b.putParcelable("page_type", pageType)
            val f = YouMayAlsoLikeAllFragment()
            f.setArguments(b)
            return f
        }

        private fun resolvePageType(fragment: YouMayAlsoLikeAllFragment): PageType {
            val bundle = fragment.arguments
            return bundle?.getParcelable<PageType>("page_type")
                    ?: PageType.ORIGINAL
        }

        /**
         * Article covers get the spacing on all four sides and every other item gets none; a
         * missing adapter or a position past the end of the items also gives zero insets.
         */
        private fun getItemDecorationRect(fragment: YouMayAlsoLikeAllFragment, spacing: Int, position: Int): Rect {
            val adapter = fragment.adapter ?: return Rect(0, 0, 0, 0)
            val currentItem: ListItem2? = adapter.items?.getOrNull(position)
            return if (currentItem is ArticleCoverItem) {
                Rect(spacing, spacing, spacing, spacing)
            } else {
                Rect(0, 0, 0, 0)
            }
        }
    }

    private val pageType: PageType by lazy { resolvePageType(this) }

    private val paragraphSelectListener = object : ParagraphSelectListener {
        override fun onParagraphSelected(position: Int) {
            binding?.recyclerView?.scrollToPosition(position)
        }
    }

    private val actionListener = object : ActionListener {
        override fun onAction() {
            presenter?.startLoad()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_see_all_you_may_also_like, container, false)
        val articleStore = ManagerLocator.getArticleStoreManager()
        val isTablet = isTabletUi(context)
        // The child scope hangs off the view lifecycle's scope, so its work is cancelled with this
        // view, not when the fragment itself is destroyed.
        presenter = YouMayAlsoLikeAllPresenterImpl(pageType, articleStore, isTablet, viewLifecycleOwner.lifecycleScope.createChildScope())

        adapter = LiveDataItemAdapter(presenter, viewLifecycleOwner)
        binding?.setPresenter(presenter)
        val recyclerView = binding?.recyclerView
        recyclerView?.run {
            adapter = this@YouMayAlsoLikeAllFragment.adapter
            // 10 dp rounded to whole pixels, for example 30 px at a density of 3.
            val spacing = dpToPx(10.0f, this@YouMayAlsoLikeAllFragment.getContextOrAppContext()).roundToInt()
            addItemDecoration(OffsetItemDecoration { position -> getItemDecorationRect(this@YouMayAlsoLikeAllFragment, spacing, position) })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    this@YouMayAlsoLikeAllFragment.adapter?.let {
                        // Requires the layout to give the RecyclerView a LinearLayoutManager,
                        // otherwise the cast throws.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val lastVisible = layoutManager.findLastVisibleItemPosition()
                        val lastIndex = it.itemCount - 3
                        // Loads more once the last visible position is within three of the end and
                        // the final item is a HeaderItem: with 20 items lastIndex is 17, so seeing
                        // position 17 or later triggers startLoad, and every further scroll event
                        // under the same condition calls it again.
                        if (it.itemCount > 0 && lastIndex <= lastVisible && it.items[it.itemCount - 1] is HeaderItem) {
                            presenter?.startLoad()
                        }
                    }
                }
            })
        }
        // Attached only after the adapter and the listeners exist, since the presenter calls back
        // into this view through showItems and setAdapter.
        presenter?.attach(this@YouMayAlsoLikeAllFragment)
        return binding?.root
    }

    
    override fun setAdapter(adapter: YouMayAlsoLikeAdapter) {
        // The YouMayAlsoLikeAdapter goes to the binding as its view model, while the RecyclerView
        // keeps the LiveDataItemAdapter.
        binding?.setViewModel(adapter)
    }

    override fun showItems(items: List<ListItem2>) {
        adapter?.submitItems(items)
    }

    override fun onItemLongClicked(item: ListItem2) {
        // Does nothing when detached from the activity or when the item cannot supply a detail
        // page, and the detail activity starts only if an adapter exists to build the tracker.
        val activity = activity ?: return
        if (item !is ArticleDetailPageItem) {
            return
        }
        val tracker = adapter?.createSelectionTracker(item, paragraphSelectListener, actionListener)
        if (tracker != null) {
            ArticleDetailActivity.start(activity, tracker)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped here rather than in onDestroy because the presenter's scope belongs to the view,
        // and the next onCreateView makes a new presenter.
        presenter?.stop()
    }
}
