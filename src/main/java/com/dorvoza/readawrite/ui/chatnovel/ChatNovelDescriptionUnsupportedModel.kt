/*
 * Keeps the raw data string of an unsupported description entry together with its id.
 */
package com.dorvoza.readawrite.ui.chatnovel

data class ChatNovelDescriptionUnsupportedModel(
    override val id: Int,
    val data: String
) : ChatNovelDescriptionModel() {
    fun getMessageId(): Int = id
}
