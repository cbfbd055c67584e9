/*
 * Models the outcome of adding a social item: still pending, a success with optional edit and
 * insert positions, or one of four error kinds.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

sealed class AddSocialItemResult {
    object Pending : AddSocialItemResult()

    data class AddSocialItemSuccess(
        val editPosition: Int?,
        val insertPosition: Int?
    ) : AddSocialItemResult()

    sealed class AddSocialItemError : AddSocialItemResult() {
        object NetworkError : AddSocialItemError()
        object ServerError : AddSocialItemError()
        object LimitExceeded : AddSocialItemError()
        object InvalidInput : AddSocialItemError()
    }
}
