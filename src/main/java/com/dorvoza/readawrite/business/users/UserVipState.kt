/*
 * Adds two VIP outcomes to UserFrameResult: not a VIP and not logged in.
 */
package com.dorvoza.readawrite.business.users

sealed class UserVipState : UserFrameResult() {
    data object NotVipUser : UserVipState()
    data object NotLoggedIn : UserVipState()
}
