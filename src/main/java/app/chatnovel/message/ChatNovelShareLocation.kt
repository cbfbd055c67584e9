/*
 * Chat message that shares a place: one LocationModel, alongside the id, character and alignment
 * every ChatNovelMessage carries.
 */
package app.chatnovel.message

import app.sharelocation.LocationModel
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

data class ChatNovelShareLocation(
    override val id: Int,
    override val character: ChatCharacter,
    override val align: ChatNovelMessageAlign,
    val location: LocationModel,
) : ChatNovelMessage()
