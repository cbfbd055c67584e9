/*
 * Exposes the current user's id as a Result, read afresh from UserManager on each access;
 * normalizeOrderNo returns its argument unchanged.
 */
package app.billing

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.UserManager

class UserIdProvider(private val userManager: UserManager) {
  @Suppress("RedundantSealedModifier")
  sealed class UserIdResult {
    object NoUser : UserIdResult()
  }

  val userId: Result<UserIdResult, String>
    get() {
      // A missing user, a null id or a blank id such as "  " all give NoUser.
      val userId = userManager.currentUser?.userId?.takeIf { it.isNotBlank() }
      return if (userId != null) success(userId) else failure(UserIdResult.NoUser)
    }

  fun normalizeOrderNo(orderNo: String): String = orderNo
}
