package app.braberio.message

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign
import com.dorvoza.readawrite.ui.melridor.braberio.mockvoice.MockVoiceModel

/**
 * Voice message carrying a MockVoiceModel; it shares id, character and align with other messages.
 */
data class VoiceMessage(
    override val id: Int,
    override val character: BrabeRioCharacter,
    override val align: BrabeRioMessageAlign,
    val voice: MockVoiceModel,
) : BrabeRioMessage()
