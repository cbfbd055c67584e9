/*
 * Presenter for the full you-may-also-like list of one page type: it fetches articles from
 * ArticleStoreCache in a coroutine on the main dispatcher, accumulates them in items and pushes a
 * fresh snapshot list to the view. attach must come first, since startLoad and clear3 return early
 * with no view; stop removes the presenter from EventBus and drops the view. A consent change
 * clears everything and reloads.
 */
package app.store.youmayalsolike

import adapters.YouMayAlsoLikeAdapter
import event.ConsentUpdatedEvent
import app.article.cache.ArticleStoreCache
import app.callback3.ApiError
import org.greenrobot.eventbus.Subscribe
import app.myreading.HeaderItem
import app.store.articlecard.toCoverItems
import app.ui.util.EventBus
import app.utils.CountFormatter
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType

class YouMayAlsoLikeAllPresenterImpl(
	val pageType: PageType,
	private val storeManager: ArticleStoreCache,
	isCompact: Boolean,
	private val scope: CoroutineScope
) : YouMayAlsoLikePresenter {

	companion object {}

	private val adapter: YouMayAlsoLikeAdapter = YouMayAlsoLikeAdapter(isCompact)
	private val items = ArrayList<ListItem2>()
	/**
	 * Set before each fetch and cleared on every completion path, including when the view has
	 * gone, so only one fetch runs at a time.
	 */
	private var loading = false
	private var view: YouMayAlsoLikeView? = null

	override fun onTagSelected(tagViewModel: TagViewModel) {
		// no-op
	}

	override fun onItemClicked(articleItemViewModel: ListItem2) {
		view?.onItemLongClicked(articleItemViewModel)
	}

	override fun clear3() {
		view ?: return
		adapter.clear()
		items.clear()
		startLoad()
	}

	override fun retry() {
		startLoad()
	}

	@Subscribe
	fun onConsentUpdated(event: ConsentUpdatedEvent) {
		adapter.clear()
		items.clear()
		startLoad()
	}

	override fun stop() {
		EventBus.removeFromBus(this)
		view = null
	}

	override fun startLoad() {
		view ?: return
		if (loading) return

		loading = true
		scope.launch(Dispatchers.Main) {
			val isEmpty = items.isEmpty()
			val result = storeManager.fetchArticlesForPage(pageType, isEmpty)
			// The view is read again after the suspending fetch because stop may have cleared it
			// meanwhile; the result is then discarded.
			val currentView2 = view
			if (currentView2 == null) {
				loading = false
				return@launch
			}
			if (result.isFailure) {
				loading = false
				val apiError = result.failure!!
				// An ApiFail with code 10 empties the list and shows the adapter's end state
				// instead of an error.
				if (apiError is ApiError.ApiFail && apiError.code == 10) {
					val emptyList = emptyList<ListItem2>()
					items.clear()
					currentView2.showItems(emptyList)
					adapter.showEndState()
				} else if (items.isEmpty()) {
					adapter.showEmptyState()
				} else {
					val newList = ArrayList<ListItem2>()
					newList.addAll(items)
					newList.add(TapToRetryItem(true, CountFormatter.toDisplayText(apiError), TapToRetryType.SMALL_ITEM))
					currentView2.showItems(newList)
				}
			} else {
				val footer = adapter.footer
				footer.setLoading(false)
				loading = false
				val articles = result.success!!
				items.addAll(articles.toCoverItems(false, true, false))
				val list = ArrayList<ListItem2>()
				list.addAll(items)
				// A HeaderItem follows the items while fewer than 100 are loaded: 40 items give 41
				// rows, 100 items give exactly 100.
				if (items.size < 100) {
					list.add(HeaderItem())
				}
				currentView2.showItems(list)
			}
		}
	}

	override fun attach(view: YouMayAlsoLikeView) {
		this.view = view
		view.setAdapter(adapter)
		adapter.clear()
		items.clear()
		startLoad()
		// The presenter posts itself as a sticky event after the first load has been started.
		EventBus.postStickyToBus(this)
	}
}
