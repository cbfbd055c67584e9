/*
 * Drives the donate list: fetchCodeEvent loads an optional code event and then always fetches
 * donate items, which DonateItemsCallback turns into rows published through itemList. setItems
 * also indexes the items by id, so when a row is chosen, onDonateResult can find its DonateItem
 * and emit it with the current user on either the code purchase event or the other purchase event.
 */
package app.donate4

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.donate3.DonateResultListener
import app.coin.ui.DonateDialogCallback
import app.model3.ListItem2
import dateutil.DateUtils
import app.utils.SingleLiveEvent
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.business.donate.model.DonateItemType
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.s3api.DonateCodeEventModel

internal class DonateViewModel : ViewModel(), DonateResultListener {
    val visible = ObservableBoolean(true)

    private val userRepository: UserManager = ManagerLocator.getUserManager()
    private val itemsById: MutableMap<Int, DonateItem> = mutableMapOf()

    val itemList: SingleLiveEvent<List<ListItem2>> = SingleLiveEvent()
    val codePurchaseEvents: SingleLiveEvent<Pair<User, DonateItem>> = SingleLiveEvent()
    val otherPurchaseEvents: SingleLiveEvent<Pair<User, DonateItem>> = SingleLiveEvent()

    /**
     * Returns without emitting when no user is signed in or when the row's itemId is not among the
     * last items set.
     */
    override fun onDonateResult(item: DonateListItem) {
        val user = userRepository.currentUser ?: return
        val donateItem = itemsById[item.itemId] ?: return
        if (donateItem.donateItemType == DonateItemType.CODE) {
            codePurchaseEvents.setValue(user to donateItem)
        } else {
            otherPurchaseEvents.setValue(user to donateItem)
        }
    }

    fun fetchCodeEvent(callback: DonateDialogCallback) {
        userRepository.getDonateCodeEvent(object : ResultCallback<DonateCodeEventModel> {
            override fun onSuccess(model: DonateCodeEventModel?) {
                loadCodeEvent(callback, model)
            }

            // A failed code-event request still loads the items, just without a code item.
            override fun onFailure(code: Int, message: String?, throwable: Throwable?) {
                loadCodeEvent(callback, null)
            }
        })
    }

    private fun loadCodeEvent(h: DonateDialogCallback, model: DonateCodeEventModel?) {
        userRepository.fetchDonateItems(DonateItemsCallback(model, this, h))
    }

    fun setItems(items: List<DonateItem>) {
        val list = mutableListOf<ListItem2>()
        // Cleared first so that ids from an earlier list no longer resolve; a repeated id keeps
        // the later item in the map while both rows stay in the list.
        itemsById.clear()
        items.forEach { donateItem ->
            itemsById[donateItem.donateItemId] = donateItem
            list.add(donateItem.toListItem())
        }
        itemList.setValue(list)
    }

    class DonateItemsCallback(
        private val model: DonateCodeEventModel?,
        private val viewModel: DonateViewModel,
        private val callback: DonateDialogCallback
    ) : ResultCallback<List<DonateItem>> {

        override fun onSuccess(donateItems: List<DonateItem>) {
            val items = mutableListOf<DonateItem>()
            items.addAll(
                donateItems.filter {
                    // The item with id 1 is dropped from the server list, and the custom item is
                    // appended after the rest.
                    it.donateItemId != 1
                }
            )
            items.add(DonateItem.createCustomItem())
            model?.let {
                // The code item is added only when both dates are set, now lies strictly between
                // them and data is present; a null date fails the == true check.
                if (it.start_date_time?.before(DateUtils.now()) == true &&
                    it.end_date_time?.after(DateUtils.now()) == true &&
                    it.data != null
                ) {
                    items.add(DonateItem.fromCodeData(it.data!!.item_detail))
                }
            }
            viewModel.setItems(items)
        }

        override fun onFailure(code: Int, message: String?, throwable: Throwable?) {
            callback.onFailure(code, message, throwable)
        }

    }

}
