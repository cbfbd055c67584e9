package populartag

/**
 * Posted on the event bus when a reader rates an article, so that a store page showing it can
 * refresh its recommendations. [rating] is the score given; nothing in the app posts it yet.
 */
class PopularTagUpdateEvent(val articleGuid: String, val rating: Int)
