package belnobex

import com.dorvoza.readawrite.ui.melridor.braberio.selectcategory.adapteritem.CreateBelnoBexAdapterItem

/**
 * Notified when the user picks a chat novel category.
 */
interface CategorySelectListener {
    fun onCategorySelected(category: CreateBelnoBexAdapterItem)
}
