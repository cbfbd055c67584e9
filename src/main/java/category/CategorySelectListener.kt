/*
 * Listener that is called with the category adapter item that was selected.
 */
package category

import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem

interface CategorySelectListener {
    fun onCategorySelected(category: CreateCategoryAdapterItem)
}
