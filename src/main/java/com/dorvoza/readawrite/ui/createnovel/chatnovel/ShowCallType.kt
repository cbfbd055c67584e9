/*
 * Sealed branch of ChatInputDisplayType that call display types such as ShowNonResponseCall
 * extend.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

sealed class ShowCallType() : ChatInputDisplayType()
