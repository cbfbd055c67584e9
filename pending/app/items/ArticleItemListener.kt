package app.items

/**
 * onClick2 has an empty default, so implementers override only if they handle the click.
 */
interface ArticleItemListener : ReadingHistoryItem {
    fun onClick2() {}
    fun getPosition(): Int
}
