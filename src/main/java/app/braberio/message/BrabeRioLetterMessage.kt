package app.braberio.message

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.ChatLetter

/**
 * Character message carrying a ChatLetter payload, aligned like other messages.
 */
data class BrabeRioLetterMessage(
    override val id: Int,
    override val character: ChatCharacter,
    override val align: BrabeRioMessageAlign,
    val letter: ChatLetter,
) : BrabeRioMessage()
