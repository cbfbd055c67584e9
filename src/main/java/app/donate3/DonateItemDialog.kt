/*
 * Shows the donate-item bottom sheet and suspends the caller until the sheet reports either a
 * selected item or a failure. The callback is turned into a Result: a success carries the item,
 * and a failure carries the code, the description and an optional throwable. Confirmation
 * callbacks are not used on this path.
 */
package app.donate3

import androidx.fragment.app.FragmentManager
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.coin.ui.DonateBottomSheetDialogFragment
import app.coin.ui.DonateDialogCallback
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.business.donate.model.DonateItemType
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.ui.donate.DonateInitData
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitDonateItem(
    donateInitData: DonateInitData,
    donateItem: DonateItem,
    user: User,
    fragmentManager: FragmentManager,
): Result<Triple<Int, String, Throwable?>, DonateItem> {
    return suspendCancellableCoroutine { continuation ->
        val TAG = "donateItemDialog"
        // Reuses a sheet already registered under the tag; otherwise a new one is built from the
        // init data and the user's display name.
        var dialog = fragmentManager.findFragmentByTag(TAG) as DonateBottomSheetDialogFragment?
        if (dialog == null) {
            dialog =
                DonateBottomSheetDialogFragment.newInstance(
                    donateInitData,
                    if (donateItem.itemType == DonateItemType.CUSTOM) null else donateItem,
                    user.displayName,
                )
        }
        if (dialog.isAdded) return@suspendCancellableCoroutine

        dialog.showWithCallback(
            fragmentManager, TAG,
            object : DonateDialogCallback {
                override fun onDonateItemSelected(item: DonateItem) {
                    // isActive guards against resuming twice or after cancellation, which would
                    // throw, so only the first report counts.
                    if (continuation.isActive) {
                        continuation.resume(item.success())
                    }
                }

                override fun onFailure(code: Int, failureDescription: String, throwable: Throwable?) {
                    if (continuation.isActive) {
                        // The failure is packed as a triple, so the caller can check each part,
                        // for example the description "forceDismiss".
                        continuation.resume(Triple(code, failureDescription, throwable).failure())
                    }
                }

                override fun onDonateConfirmed(
                    item: DonateItem,
                    giftCode: String,
                    isShowName: Boolean,
                    nameDisplay: String?,
                    dialog: DonateDialog?,
                ) {
                }
            },
        )
    }

}
