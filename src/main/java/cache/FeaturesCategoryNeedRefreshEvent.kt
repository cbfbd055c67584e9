package cache

import com.dorvoza.readawrite.business.articles.store.model.PageType

/**
 * Posted on the event bus when the featured categories of the store page [pageType] are out of
 * date; the store home tab of that page refreshes them when it is shown again. Nothing in the app
 * posts it yet.
 */
class FeaturesCategoryNeedRefreshEvent(val pageType: PageType)
