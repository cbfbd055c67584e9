/*
 * Observable state for the main banner row: loading, error and banner-list fields bound by the
 * layout, plus plain flags the host reads and writes. setBanners ends loading, and
 * showErrorMessage replaces loading with an error message. resetLoading or startRetry return to
 * loading; startRetry also clears hasBanners and marks a retry as pending.
 */
package app.banner

import androidx.annotation.DimenRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import app.model3.TapToRetryItem

class BannerSectionViewModel : ListItem2 {
    @JvmField
    val loading = ObservableBoolean(true)
    @JvmField
    val hasError = ObservableBoolean()
    @JvmField
    val showError = ObservableBoolean(false)
    val status = TapToRetryItem(true, "")
    @JvmField
    val banners =
        ObservableField<List<BannerItem>>(ArrayList())

    @DimenRes
    val paddingResId = R.dimen.banner_default_width

    @JvmField
    var isRefreshing = false
    @JvmField
    var isRetryPending = false
    @JvmField
    var hasBanners = false
    @JvmField
    val isCategoryVisible = ObservableBoolean(true)

    fun setBanners(banners: List<BannerItem>) {
        // Passes the list through BannerItem.copyAll before publishing it. showError is left as it
        // is, so an earlier error stays flagged unless resetLoading or startRetry ran first.
        val bannerItems = BannerItem.copyAll(banners)
        this.banners.set(bannerItems)
        hasBanners = true
        loading.set(false)
    }

    fun showErrorMessage(message: String?) {
        loading.set(false)
        showError.set(true)
        status.message.set(message)
    }

    fun resetLoading() {
        loading.set(true)
        showError.set(false)
    }

    fun startRetry() {
        isRetryPending = true
        hasBanners = false
        loading.set(true)
        showError.set(false)
    }

    override val layoutRes: Int get() {
        return R.layout.recyclerview_item_main_banner
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is BannerSectionViewModel
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is BannerSectionViewModel
    }
}
