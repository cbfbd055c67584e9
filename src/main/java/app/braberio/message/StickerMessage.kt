package app.braberio.message

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign
import com.dorvoza.readawrite.business.comments.model.Sticker

/**
 * One chat message showing a sticker; id, character and align come from BrabeRioMessage.
 */
data class StickerMessage(
    override val id: Int,
    override val character: BrabeRioCharacter,
    override val align: BrabeRioMessageAlign,
    val sticker: Sticker,
) : BrabeRioMessage()
