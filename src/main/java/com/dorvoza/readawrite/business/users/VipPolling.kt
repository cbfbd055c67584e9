/*
 * Polls a user's VIP status on the user's coroutine scope. Each round waits until the activity
 * flow holds true, calls CheckIsVIPUser with the user's token, stores the wink count and VIP
 * dates, then waits up to 60 minutes. trigger() ends that wait early through a conflated channel,
 * so several triggers during one wait wake the loop only once.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.StateFlow
import com.dorvoza.readawrite.utils.AppPreferences
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

class VipPolling(
  private val isActivityActiveFlow: StateFlow<Boolean>
) {

  private val pollSignal = Channel<Unit>(Channel.CONFLATED)

  fun execute(user: User) {
    user.userScope.launch {
      if (!isActive) return@launch

      // Suspends until the flow holds true, so no check runs while the activity is inactive.
      isActivityActiveFlow.first { it }

      while (true) {
        CheckIsVIPUser()
          .execute(user.token)
          .onSuccess {
            val second = it.second
            user.setAmountWinkLastMonth2(second?.amountWinkLastMonth)

            // With no VIP data both dates are cleared; otherwise the server time is recorded
            // before the new range is stored.
            if (second == null) {
              user.setVipDate(VipDateData(null, null))
            } else {
              second.serverDatetime?.let { AppPreferences.updateServerDatetime(it.getTime()) }
              user.setVipDate(VipDateData(second.startDatetime, second.endDatetime))
            }
          }

        // Wait up to an hour, or until trigger() asks for an earlier refresh.
        select<Unit> {
          pollSignal.onReceive { }
          onTimeout(TimeUnit.MINUTES.toMillis(60)) { }
        }

        if (!isActive) return@launch

        isActivityActiveFlow.first { it }
      }
    }.invokeOnCompletion { ignoreError(user, it) }
  }

  fun trigger() {
    // Sending to a conflated channel replaces any signal still pending.
    pollSignal.trySend(Unit)
  }

  private fun ignoreError(user: User, e: Throwable?) {

  }

}
