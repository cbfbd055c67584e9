/*
 * Holds one description text entry. Its formattedMessage is built once, at construction, by
 * passing message and the optional yourName to applyYourName.
 */
package com.dorvoza.readawrite.ui.chatnovel

import com.dorvoza.readawrite.ui.YourNameWithVersion
import app.utils.applyYourName

data class ChatNovelDescriptionMessageModel(
    override val id: Int,
    val message: String,
    private val yourName: YourNameWithVersion? = null
) : ChatNovelDescriptionModel() {
    fun getMessageId(): Int = id

    val formattedMessage: String = message.applyYourName(yourName)
}
