/*
 * Groups the description entry types as one sealed branch of the message root.
 */
package com.dorvoza.readawrite.ui.chatnovel

sealed class ChatNovelDescriptionModel : ChatNovelMessageRoot()
