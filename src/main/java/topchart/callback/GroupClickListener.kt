package topchart.callback

import app.store.articlecard.FanFicGridItem

/**
 * Callback ของ เฉดพ่อ Group ที่มีลูก category
 */
interface GroupClickListener : ArticleClickListener {
    /**
     * Group taps and article taps inside the group go to one listener.
     */
    fun onGroupClick(item: FanFicGridItem)
}
