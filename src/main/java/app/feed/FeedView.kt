package app.feed

import app.articlelist2.ArticleCoverItem
import app.articlelist2.DateRangeItem
import app.velsavel.VelsaVelPage

/**
 * Page contract for the feed; showProgress, showFeed, showItem and showEmptyState each drive one
 * display state.
 */
interface FeedView : VelsaVelPage {
  fun showProgress()

  fun showFeed(feed: ArticleCoverItem, uiNotesId: String)

  fun showItem(dateRangeItem: DateRangeItem)

  fun showEmptyState()
}
