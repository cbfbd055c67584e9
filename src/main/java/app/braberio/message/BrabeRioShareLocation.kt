package app.braberio.message

import app.sharelocation.LocationModel
import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign

/**
 * Character message that shares a LocationModel, aligned like other messages.
 */
data class BrabeRioShareLocation(
    override val id: Int,
    override val character: ChatCharacter,
    override val align: BrabeRioMessageAlign,
    val location: LocationModel,
) : BrabeRioMessage()
