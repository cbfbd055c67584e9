/*
 * Reads the cached news feed on the IO dispatcher and keeps only popup-flagged entries. It then
 * hands them to the view as adapter items on the main dispatcher.
 */
package app.ui.newsfeed

import app.newsfeed.adapter.toAdapterItems
import com.dorvoza.readawrite.business.newsfeed.NewsFeedCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.main.store.NewsFeedView

fun checkAndShowNewsFeedDialog(manager: NewsFeedCache, view: NewsFeedView) {
  GlobalScope.launch(Dispatchers.IO) {
    val cachedList = manager.getCachedList()
    // Entries whose show_popup is false or null are dropped.
    val popupData = cachedList.filter { it.show_popup == true }
    val adapterItems = popupData.toAdapterItems(true)

    GlobalScope.launch(Dispatchers.Main) {
      view.showItems(adapterItems)
    }
  }
}
