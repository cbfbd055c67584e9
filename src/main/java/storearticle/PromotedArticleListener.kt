/*
 * Receives clicks on promoted article items.
 */
package storearticle

interface PromotedArticleListener {
    fun onPromotedItemClick(item:PromotedArticleItem)
}
