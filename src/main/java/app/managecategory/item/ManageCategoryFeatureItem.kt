/*
 * Defines a list row using the select-all layout. Any two such rows compare as the same item with
 * the same contents, whatever their featureType or label.
 */
package app.managecategory.item

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.managefeature.ManageFeatureType
import app.model3.ListItem2

class ManageCategoryFeatureItem(
    val featureType: ManageFeatureType?,
    val label: String?
) : ListItem2 {
    override val layoutId get() = R.layout.recyclerview_item_select_all
    override fun areItemsTheSame(other: ListItem2) =
        other is ManageCategoryFeatureItem


    override fun areContentsSame(other: ListItem2) =
        other is ManageCategoryFeatureItem

}
