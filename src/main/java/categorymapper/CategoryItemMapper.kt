package categorymapper

import app.model3.ListItem2
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem

/**
 * Turns categories into the selectable rows of the category and rating pickers, in list order.
 */
object CategoryItemMapper {
    fun toAdapterItems(categories: List<Category>): List<ListItem2> = categories.map {
        CreateCategoryAdapterItem(
            id = it.id,
            name = it.name.orEmpty(),
            species = it.species,
            categoryThumnail = it.categoryThumnail.orEmpty(),
            description = it.description.orEmpty()
        )
    }
}
