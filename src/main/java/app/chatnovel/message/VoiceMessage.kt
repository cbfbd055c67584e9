/*
 * Chat message whose payload is a MockVoiceModel, plus the id, character and alignment that every
 * ChatNovelMessage carries.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel

data class VoiceMessage(
    override val id: Int,
    override val character: ChatNovelCharacter,
    override val align: ChatNovelMessageAlign,
    val voice: MockVoiceModel,
) : ChatNovelMessage()
