package com.dorvoza.readawrite.business.users

import app.utils.UiHelper
import com.dorvoza.readawrite.R

/**
 * The answer to a user permission check: granted, or refused with the web service's code 14 or
 * 15, or with another error's message.
 */
sealed class PermissionResult {
    /** What the coupon screen shows for this answer. */
    open val text: String = ""

    class Granted : PermissionResult()

    sealed class Failure : PermissionResult() {
        class Code14 : Failure() {
            override val text: String = UiHelper.getString(R.string.err_general_with_code, "(14)")
        }
        class Code15 : Failure() {
            override val text: String = UiHelper.getString(R.string.err_general_with_code, "(15)")
        }
        class Other(val message: String) : Failure() {
            override val text: String = message
        }
    }
}
