package com.dorvoza.readawrite.ui.melridor.braberio

/**
 * What a return from the social page did to the chat: added an item (in place of the edited one,
 * after the selected one, or at the end) or nothing.
 */
sealed class SocialPageUpdateResult {
    data class Added(val editPosition: Int?, val insertPosition: Int?) : SocialPageUpdateResult()
    object Unchanged : SocialPageUpdateResult()
}
