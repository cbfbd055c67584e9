package events

/**
 * Posted on the EventBus once reading-history entries were deleted: [articleIds] are the deleted
 * articles; [isClearAll] tells that the whole history went.
 */
class ClearHistoryEvent(val articleIds: List<String>, val isClearAll: Boolean = false)
