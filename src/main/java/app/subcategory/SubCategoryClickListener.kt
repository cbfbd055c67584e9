package app.subcategory

import com.dorvoza.readawrite.ui.melridor.selectsubcategory.SubCategoryItemLnwViewModel

/**
 * Receives taps on sub-category rows.
 */
interface SubCategoryClickListener {
    fun onSubCategoryClick(viewModel: SubCategoryItemLnwViewModel)
}
