package app.model3

/** Stable ids of pager items, so that a page keeps its fragment when the item list changes. */
object ItemIds {

    /**
     * An article page is known by its article guid (a non-negative id, apart from the reserved
     * negative ids of [Item.ids]); any other item by its position.
     */
    fun stableIdOf(item: Item, position: Int): Long {
        val guid = (item as? ArticleDetailPageItem)?.article?.articleGuid
        return guid?.hashCode()?.toLong()?.and(0xffffffffL) ?: position.toLong()
    }
}
