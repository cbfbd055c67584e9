/*
 * Mutable holder of a count, a list of sizes and rating items, with all lists starting empty.
 */
package com.dorvoza.readawrite.business.comments.model

class EventRatingData {

    var count: Int = 0
    var size: MutableList<Int> = mutableListOf()
    var item_list: MutableList<EventRatingItemData> = mutableListOf()
}
