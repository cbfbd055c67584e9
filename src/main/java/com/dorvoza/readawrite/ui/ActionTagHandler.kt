package com.dorvoza.readawrite.ui


/** Opens the action tags of the content. */
interface ActionTagHandler {
    fun handleActionTag(actionTag: String)
    fun showActionErrorDialog(action: String)
}
