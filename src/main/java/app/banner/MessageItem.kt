/*
 * Inline message row shown in the banner list. It has an observable spinner flag, a message that
 * defaults to the common error string when null, and an icon switched by the three ItemCallbacks
 * methods. measureBannerHeight uses the same padding and default-width calculation as BannerItem2.
 */
package app.banner

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.R
import app.utils.ScreenSizeCalculator
import app.utils.UiHelper
import app.model3.ItemCallbacks
import app.model3.ListItem2

class MessageItem @JvmOverloads constructor(isLoading: Boolean, message: String?) : ListItem2,
    ItemCallbacks {

    val loading: ObservableBoolean = ObservableBoolean(isLoading)
    val message = ObservableField<String>(message ?: UiHelper.getString(R.string.common__error))
    val iconRes = ObservableInt(R.drawable.ic_retry)

    override val layoutRes: Int get() {
        return R.layout.recyclerview_item_load_and_tap_to_retry_menu_banner
    }

    fun measureBannerHeight(context: Context): Float {
        val padding = UiHelper.getResourceFloat(context, R.dimen.global_padding)
        val defaultWidth = UiHelper.getResourceDimension(context, R.dimen.banner_default_width)
        val sizeInfo = ScreenSizeCalculator.calculateItemSize(
            context, padding.toDouble(), defaultWidth
        )
        return sizeInfo
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is MessageItem
    }

    /**
     * Any two MessageItem instances compare equal in both checks, so diffing does not see a
     * changed message text as a content change.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is MessageItem
    }

    override fun onRetryClick() {
        iconRes.set(R.drawable.ic_retry)
    }

    override fun onLoadingStart() {
        iconRes.set(R.drawable.ic_cloud_upload)
    }

    override fun onLoadingEnd() {
        iconRes.set(R.drawable.ic_cloud_done)
    }
}
