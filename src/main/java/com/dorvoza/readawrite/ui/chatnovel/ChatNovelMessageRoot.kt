/*
 * Sealed root of all chat-novel message and description models, which share only an Int id.
 */
package com.dorvoza.readawrite.ui.chatnovel

sealed class ChatNovelMessageRoot {

    abstract val id: Int

}
