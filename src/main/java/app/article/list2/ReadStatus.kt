package app.article.list2

/**
 * Read state of an item in the list.
 */
enum class ReadStatus {
    ALREADY_READ, CURRENT_READ, NORMAL, HIDE_CONTENT
}
