package com.dorvoza.readawrite.ui.braberio

import app.sharelocation.LocationModel
import app.utils.CountFormatter
import com.dorvoza.readawrite.business.braberio.AlignLeft
import com.dorvoza.readawrite.business.braberio.AlignRight
import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.ShareLocationData
import com.dorvoza.readawrite.ui.YourNameWithVersion
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import imageloader.OfflineCacheKey

/**
 * Location card message. Every derived value below is computed once at construction, so each
 * copy() recomputes them from the new constructor values.
 */
data class BrabeRioShareLocationMessageModel(
    override val id: Int,
    override val character: BrabeRioCharacterModel,
    override val align: BrabeRioMessageAlign,
    val location: LocationModel,
    val yourName: YourNameWithVersion? = null,
    val articleContentThumbnailEdition: Int,
    val offlineCacheKey: OfflineCacheKey? = null
) : BrabeRioMessageModel() {
    override val messageId: Int
        get() = id

    /**
     * A blank location name, including whitespace only, shows the shared default instead of being
     * formatted.
     */
    val placeName = if (location.locationName.isBlank()) {
        ShareLocationData.DEFAULT_PLACE_NAME
    } else {
        CountFormatter.format(location.locationName, yourName)
    }
    /**
     * Blank descriptions fall back to the default in the same way as the name.
     */
    val placeDescription = if (location.locationDescription.isBlank()) {
        ShareLocationData.DEFAULT_PLACE_DESCRIPTION
    } else {
        CountFormatter.format(location.locationDescription, yourName)
    }

    /**
     * Built from the map image URL and shares the offline cache key with descriptionModel.
     */
    val nameModel = ImageItem(
        imageDisplay = CoverImages(ImageSource.NetworkImageSource(location.mapImageUrl)),
        listener = offlineCacheKey
    )

    /**
     * Built from the pin image URL. A null offlineCacheKey is passed through unchanged.
     */
    val descriptionModel = ImageItem(
        imageDisplay = CoverImages(ImageSource.NetworkImageSource(location.pinImageUrl)),
        listener = offlineCacheKey
    )

    override fun withCharacter(newCharacter: BrabeRioCharacterModel): BrabeRioShareLocationMessageModel {
        return copy(character = newCharacter)
    }

    fun alignLeft(): BrabeRioShareLocationMessageModel {
        return copy(align = AlignLeft)
    }

    fun alignRight(): BrabeRioShareLocationMessageModel {
        return copy(align = AlignRight)
    }
}
