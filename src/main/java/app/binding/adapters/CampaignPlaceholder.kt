package app.binding.adapters

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.campaign.CategoryItem
import app.model3.ListItem2
import com.dorvoza.readawrite.R

/**
 * Stands in the campaign section of a store page until its campaigns load: loading at first, or
 * showing a message when they could not be had.
 */
class CampaignPlaceholder(
    val type: CategoryItem.CampaignItem,
    message: String? = null,
    isLoading: Boolean = true
) : ListItem2 {

    val isLoading = ObservableBoolean(isLoading)
    val message = ObservableField(message)

    override val layoutRes: Int
        get() = R.layout.item_placeholder

    override fun areItemsTheSame(item: ListItem2): Boolean = item is CampaignPlaceholder

    override fun areContentsSame(item: ListItem2): Boolean =
        item is CampaignPlaceholder && item.isLoading.get() == isLoading.get() && item.message.get() == message.get()
}
