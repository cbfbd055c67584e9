/*
 * Callbacks through which a category screen reports sub-categories, a keyword, a picked tag and
 * the filter toggle.
 */
package storecategory

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

interface CategoryTagListener {
    fun onSubCategories(subCategories : List<TagViewModel>?)
    fun onKeyword(keyword: String?)
    fun onTagSelected(it: TagData)
    fun onFilterToggled(b: Boolean)
}
