/*
 * Builds an ItemsData entry of the YOU_MAY_ALSO_LIKE type that carries only the given item id,
 * passing null for every other constructor argument.
 */
package toppage

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems.Data.ItemsData

object TopPageItemFactory {
    fun createYouMayAlsoLikeItem(itemId: String?): ItemsData = ItemsData(
        null, itemId, ItemsData.Type.YOU_MAY_ALSO_LIKE.typeValue, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null,
    )
}
