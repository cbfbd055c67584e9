package com.dorvoza.readawrite.ui.melridor.braberio

/**
 * Groups call display modes under ChatInputDisplayType.
 */
sealed class ShowCallType() : ChatInputDisplayType()
