package category

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.storecategory.StoreCategoryItem

/**
 * What the store category screen asks of its presenter: sub-category and popular tag loading,
 * the tags related to the chosen ones, and the clicks on the filter items.
 */
interface CategoryFilterListener {
    /**
     * Related tags merged over every chosen tag, highest score first.
     */
    var relateTags: List<RelateTags>

    /**
     * Related tags per chosen tag id, kept so a removal can rebuild [relateTags].
     */
    val relateTagsByInputTag: MutableMap<Int, List<RelateTags>>

    fun onTagSelected(model: TagViewModel)
    fun onFilterSubCategorySelected(subCategories: List<TagViewModel>)
    fun getPopularTag()
    fun getSubCategoryTag(isCache: Boolean)
    fun getRelateTagByInputTag(input: Int)
    fun onTagRemoved(tagName: String)
    fun onReload()
    fun loadDonateAlertStore()
    fun onViewModelClicked(model: StoreCategoryItem)
    fun getTagIdByName(tagName: String): Int?
}
