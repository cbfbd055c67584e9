/*
 * Backs a screen for buying several chapters at once: each ChapterBuy is wrapped in a
 * ChapterBuyItem, and updateSelection turns the items into a selected count, a price total and the
 * all-selected flag. The price and the count feed a MediatorLiveData that rebuilds one status
 * message whenever either of them changes. Purchases and the empty-list dialog go out as
 * ConsumableEvents. Callers must change item selection first and then call updateSelection, since
 * no item is observed here.
 */
package reader.buyallchapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.binding.adapters.ResourceUtils
import app.utils.ConsumableEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.view.buyallchapter.ChapterBuy

class BuyAllChapterViewModel(savedStateHandle: SavedStateHandle, val chapters: List<ChapterBuy>) : ViewModel() {
    companion object {}

    /**
     * The starting total comes from the saved-state argument, and updateSelection overwrites it.
     */
    private val buyAllPrice = savedStateHandle.getLiveData<Int>("argBuyAllPrice")
    val articleName = savedStateHandle.get<String>("argArticleName")

    private val mutableChapterRefresh = MutableLiveData<ConsumableEvent<Unit>>()
    val chapterRefresh: LiveData<ConsumableEvent<Unit>> = mutableChapterRefresh

    private val mutableChapterItems = MutableLiveData(chapters.map { ChapterBuyItem(it, mutableChapterRefresh) })
    val chapterItems: LiveData<List<ChapterBuyItem>> = mutableChapterItems

    /**
     * The count and allSelected start as if every chapter is selected.
     */
    private val mutableSelectedCount = MutableLiveData(chapters.size)
    val selectedCount: LiveData<Int> = mutableSelectedCount

    private val mutableBuyDialog = MutableLiveData<ConsumableEvent<Unit>>()
    val buyDialog: LiveData<ConsumableEvent<Unit>> = mutableBuyDialog

    private val mutableBuyChapters = MutableLiveData<ConsumableEvent<List<ChapterBuy>>>()
    val buyChapters: LiveData<ConsumableEvent<List<ChapterBuy>>> = mutableBuyChapters

    val allSelected = MutableLiveData(true)

    val messages = MediatorLiveData<String>()

    fun getAccentColor(): Int? = ResourceUtils.getColor(R.attr.accent_color)

    fun updateSelection() {
        chapterItems.value?.run {
            val selectedItems = mutableListOf<ChapterBuyItem>()
            // An item whose selected value is null is not counted. The Double sum is truncated, so
            // prices 1.5 and 2.0 give a total of 3.
            var tempPrice = 0.0
            var selected = false
            for (it in this) {
                if (it.selected.value == true) {
                    tempPrice += it.chapterBuy.chapterPrice
                }
                @Suppress("IMPLICIT_CAST_TO_ANY")
                if ((it.selected.value ?: selected) == true) {
                    selectedItems.add(it)
                }
            }

            mutableSelectedCount.value = selectedItems.size
            buyAllPrice.value = tempPrice.toInt()
            // This compares against the constructor list, so an empty list reads as all selected.
            allSelected.value = selectedItems.size == chapters.size
        }
    }

    init {
        if (chapters.isEmpty()) {
            notifyEmpty()
        }

        messages.run {
            // A count change formats the message with the current price, and a price change uses
            // the current count.
            addSource(selectedCount, Observer(::postPriceMessage))
            addSource(buyAllPrice, Observer(::postCountMessage))
        }
    }

    private fun postPriceMessage(integer: Int?) {
        messages.value = UiHelper.getString(R.string.reader2_you_can_buy_all_status, buyAllPrice.value, integer)
    }

    private fun postCountMessage(integer: Int?) {
        messages.value = UiHelper.getString(R.string.reader2_you_can_buy_all_status, integer, selectedCount.value)
    }

    fun toggleAllChapters() {
        // Every item is set to the inverse of allSelected before the totals are recomputed.
        // Nothing happens while allSelected is null.
        allSelected.value?.also { selected ->
            chapterItems.value?.forEach { item ->
                item.selected.value = !selected
            }
            updateSelection()
        }
    }

    fun buySelectedChapters() {
        chapterItems.value?.run {
            mutableBuyChapters.value = ConsumableEvent(filter { it.selected.value == true }.map { it.chapterBuy }.run {
                // With nothing selected, the function returns without posting an event.
                if (isEmpty()) return@buySelectedChapters
                this
            })
        }
    }

    /**
     * init also calls this when the chapter list is empty.
     */
    fun notifyEmpty() {
        mutableBuyDialog.value = ConsumableEvent(Unit)
    }
}
