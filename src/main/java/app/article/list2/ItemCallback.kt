/*
 * A callback that receives a selected item as a plain String.
 */
package app.article.list2

interface ItemCallback {
    fun onSelected(item: String)
}
