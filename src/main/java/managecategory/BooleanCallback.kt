package managecategory

/**
 * Asked whether a category may move from one slot of its group to another; true lets it move.
 */
typealias BooleanCallback = (fromPosition: Int, toPosition: Int) -> Boolean
