package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.utils.UiHelper
import com.dorvoza.readawrite.R

/** The texts the summary screen shows when the server gives none. */
enum class MessageModel(private val resId: Int) {
    DEFAULT_ERROR(R.string.error_default);

    fun message(): String = UiHelper.getString(resId)
}
