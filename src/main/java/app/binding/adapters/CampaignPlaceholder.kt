package app.binding.adapters

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.campaign.CategoryItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType

/**
 * Stands in the campaign section of a store page until its campaigns load: loading at first, or
 * showing a message when they could not be had. It is shown as the app's retry row (tap_to_retry).
 */
class CampaignPlaceholder(
    val type: CategoryItem.CampaignItem,
    message: String? = null,
    isLoading: Boolean = true
) : TapToRetryItem(message != null, message ?: "", TapToRetryType.NORMAL_ITEM) {

    val isLoading = ObservableBoolean(isLoading)

    init {
        progressVisible.set(isLoading)
        retryVisible.set(message != null)
        this.isLoading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                progressVisible.set(this@CampaignPlaceholder.isLoading.get())
            }
        })
    }

    override fun areItemsTheSame(item: ListItem2): Boolean = item is CampaignPlaceholder

    override fun areContentsSame(item: ListItem2): Boolean =
        item is CampaignPlaceholder && item.isLoading.get() == isLoading.get() && item.message.get() == message.get()
}
