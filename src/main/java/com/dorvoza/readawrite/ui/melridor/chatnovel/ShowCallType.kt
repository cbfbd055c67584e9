package com.dorvoza.readawrite.ui.melridor.chatnovel

/**
 * Groups call display modes under ChatInputDisplayType.
 */
sealed class ShowCallType() : ChatInputDisplayType()
