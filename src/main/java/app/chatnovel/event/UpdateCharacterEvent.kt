/*
 * Pairs an article guid with its updated character list.
 */
package app.chatnovel.event

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

data class UpdateCharacterEvent(
        val articleGuid: String,
        val characters: List<ChatNovelCharacterModel>
)
