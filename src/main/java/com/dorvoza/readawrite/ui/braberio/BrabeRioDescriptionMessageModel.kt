package com.dorvoza.readawrite.ui.braberio

import com.dorvoza.readawrite.ui.YourNameWithVersion
import app.utils.applyYourName

data class BrabeRioDescriptionMessageModel(
    override val id: Int,
    val message: String,
    private val yourName: YourNameWithVersion? = null
) : BrabeRioDescriptionModel() {
    fun getMessageId(): Int = id

    /**
     * Computed once at construction; a later change to the name's version is not picked up.
     */
    val formattedMessage: String = message.applyYourName(yourName)
}
