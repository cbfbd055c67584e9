/*
 * Receives clicks on grid article items.
 */
package storearticle

interface GridArticleListener {
    fun onGridItemClick(item: GridArticleItem)
}
