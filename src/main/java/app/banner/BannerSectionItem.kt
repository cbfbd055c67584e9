/*
 * Holds the banner section's list and loading flag for data binding. Callers move it between three
 * states: showLoading, showBanners with fetched items, or showError. showError keeps the local
 * banners and appends a MessageItem at the end. showErrorItemLoading then turns on that message's
 * spinner for a retry.
 */
package app.banner

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.campaign.CategoryItem
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import app.model3.TapToRetryItem

class BannerSectionItem : ListItem2 {

    val items = ObservableField<List<ListItem2>>(emptyList())

    private val sectionType: CategoryItem = CategoryItem.MenuBannerItem
    val loading = ObservableBoolean(true)
    val status = TapToRetryItem(true, "")

    override val layoutRes: Int get() {
        return R.layout.recyclerview_item_banner_recyclerview
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is BannerSectionItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is BannerSectionItem
    }

    /**
     * Leaves the current items in place; only the flags change.
     */
    fun showLoading() {
        loading.set(true)
        status.enabled.set(false)
    }

    fun showBanners(banners: List<BannerItem2>) {
        items.set(banners)
        loading.set(false)
        status.enabled.set(false)
    }

    fun showError(errorMessage: String, bannerLocalItems: List<BannerItem2>) {
        val list: MutableList<ListItem2> = ArrayList()
        list.addAll(bannerLocalItems)
        list.add(MessageItem(false, errorMessage))
        items.set(list)
        loading.set(false)
        status.enabled.set(false)
    }

    /**
     * Does nothing if the list holds no MessageItem, for example after showBanners.
     */
    fun showErrorItemLoading() {
        val messageItem =
            items
                .get()?.firstOrNull { item -> item is MessageItem } as? MessageItem
        messageItem?.loading?.set(true)
    }
}
