/*
 * Holds the observable state for a coupon form and submits the entered code. onClickConfirm
 * rejects an empty code on the spot. Otherwise it clears the message, raises loading, awaits
 * checkUserPermission and shows the returned text, choosing the colour by success or failure,
 * before lowering loading.
 */
package mycoupon

import app.binding.adapters.ResourceUtils
import app.utils.UiHelper

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.checkUserPermission

import app.callback3.ManagerLocator

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MyCouponViewModel {

    val statusColor = ObservableInt(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.slider_color))

    val messageText = ObservableField("")

    val loading = ObservableBoolean(false)

    /**
     * Set by the fragment when state is restored; onClickConfirm reads it.
     */
    var code = ""

    private val userManager = ManagerLocator.getUserManager()

    fun onClickConfirm() {
        // Only an empty string is rejected here; a code of spaces still goes on to
        // checkUserPermission.
        if (code.isEmpty()) {
            messageText.set(UiHelper.getString3(R.string.str_mycoupon_code_empty))
            statusColor.set(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.set_background_tint))
            return
        }

        GlobalScope.launch {
            // Clearing the old message before loading starts keeps a stale result from showing
            // during the new check.
            messageText.set("")
            loading.set(true)

            val result = userManager.checkUserPermission(code)
            result.onSuccess {
                messageText.set(it.text)
                statusColor.set(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.slider_color))
            }.onFailure {
                messageText.set(it.text)
                statusColor.set(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.set_background_tint))
            }

            loading.set(false)
        }
    }
}
