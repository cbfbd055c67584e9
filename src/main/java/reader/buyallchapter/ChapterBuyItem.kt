/*
 * Wraps a ChapterBuy as a selectable list row whose selection starts as true. Each real change in
 * selection posts a Unit event on the shared onSelectChange LiveData.
 */
package reader.buyallchapter

import androidx.lifecycle.MutableLiveData
import app.model3.ListItem2
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.view.buyallchapter.ChapterBuy

class ChapterBuyItem(
    val chapterBuy: ChapterBuy,
    private val onSelectChange: MutableLiveData<ConsumableEvent<Unit>>
) : ListItem2 {

  val selected = MutableLiveData(true)

  val label = "${chapterBuy.chapterTitle} ${chapterBuy.chapterSubtitle}"

  override val layoutId: Int
    get() = R.layout.item_buy_all_chapter

  override fun areContentsSame(item: ListItem2): Boolean {
    return item is ChapterBuyItem && item.chapterBuy == this.chapterBuy
  }

  /**
   * Row identity is the chapter GUID, while content equality compares the whole ChapterBuy.
   */
  override fun areItemsTheSame(item: ListItem2): Boolean {
    return item is ChapterBuyItem && item.chapterBuy.chapterGuid == this.chapterBuy.chapterGuid
  }

  fun updateSelected(isSelected: Boolean) {
    // Setting the same value again posts no event.
    if (selected.value != isSelected) {
      selected.value = isSelected
      onSelectChange.value = ConsumableEvent(Unit)
    }
  }
}
