/*
 * Receives the subcategory item a user taps; SubCategoryViewModel implements it.
 */
package app.subcategory

import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemLnwViewModel

interface SubCategoryClickListener {
    fun onSubCategoryClick(viewModel: SubCategoryItemLnwViewModel)
}
