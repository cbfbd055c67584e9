/*
 * Extends MyReadingPage with calls to show progress, a feed cover, a date-range item or an empty
 * state.
 */
package app.feed

import app.articlelist2.ArticleCoverItem
import app.articlelist2.DateRangeItem
import app.myreading.MyReadingPage

interface FeedView : MyReadingPage {
  fun showProgress()

  fun showFeed(feed: ArticleCoverItem, uiNotesId: String)

  fun showItem(dateRangeItem: DateRangeItem)

  fun showEmptyState()
}
