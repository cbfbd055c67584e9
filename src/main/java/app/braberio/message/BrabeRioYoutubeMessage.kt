package app.braberio.message

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign

/**
 * Video message; the three strings are stored as given, with no URL checking here.
 */
data class BrabeRioYoutubeMessage(
    override val id: Int,
    override val character: BrabeRioCharacter,
    override val align: BrabeRioMessageAlign,
    val youtubeUrl: String,
    val coverImageUrl: String,
    val titleName: String,
) : BrabeRioMessage()
