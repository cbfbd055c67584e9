package app.braberio.message

import com.dorvoza.readawrite.business.braberio.CallType
import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign

/**
 * Call event message; callType becomes its wire string through CallType.toData.
 */
data class CallMessage(
    override val id: Int,
    override val character: BrabeRioCharacter,
    override val align: BrabeRioMessageAlign,
    val callType: CallType,
) : BrabeRioMessage()
