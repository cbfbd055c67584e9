package com.dorvoza.readawrite.ui.user.edit

/**
 * What a fragment shown in [BaseUserInfoActivity] asks of it: to refuse closing on back while it
 * works, and to close with a result once it is done.
 */
interface UserInfoCallback {
    fun setCloseEnabled(isEnabled: Boolean)

    fun closeWithResult()
}
