/*
 * Callbacks for an article's fan tag: one for the tag itself, one for its "more" control.
 */
package topchart.callback

import app.article.list.ArticleItem

interface FanTagClickListener {
    fun onFanTagClick(item: ArticleItem)
    fun onFanTagMoreClick(item: ArticleItem)
}
