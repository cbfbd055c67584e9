/*
 * Models a shared-location chat message with two display strings for the place and two network
 * image items, all built once at construction. The name and description fall back to defaults from
 * ShareLocationData when blank. Otherwise they go through CountFormatter.format with yourName.
 * Both image items share offlineCacheKey, and the align and character helpers return copies that
 * rebuild everything.
 */
package com.dorvoza.readawrite.ui.chatnovel

import app.sharelocation.LocationModel
import app.utils.CountFormatter
import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ShareLocationData
import com.dorvoza.readawrite.ui.YourNameWithVersion
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import imageloader.OfflineCacheKey

data class ChatNovelShareLocationMessageModel(
    override val id: Int,
    override val character: ChatNovelCharacterModel,
    override val align: ChatNovelMessageAlign,
    val location: LocationModel,
    val yourName: YourNameWithVersion? = null,
    val articleContentThumbnailEdition: Int,
    val offlineCacheKey: OfflineCacheKey? = null
) : ChatNovelMessageModel() {
    override val messageId: Int
        get() = id

    /**
     * A blank name, including whitespace only, uses the default without calling the formatter.
     * placeDescription below follows the same rule.
     */
    val placeName = if (location.locationName.isBlank()) {
        ShareLocationData.DEFAULT_PLACE_NAME
    } else {
        CountFormatter.format(location.locationName, yourName)
    }
    val placeDescription = if (location.locationDescription.isBlank()) {
        ShareLocationData.DEFAULT_PLACE_DESCRIPTION
    } else {
        CountFormatter.format(location.locationDescription, yourName)
    }

    /**
     * Built from the map image URL, while descriptionModel below uses the pin image URL.
     */
    val nameModel = ImageItem(
        imageDisplay = CoverImages(ImageSource.NetworkImageSource(location.mapImageUrl)),
        listener = offlineCacheKey
    )

    val descriptionModel = ImageItem(
        imageDisplay = CoverImages(ImageSource.NetworkImageSource(location.pinImageUrl)),
        listener = offlineCacheKey
    )

    override fun withCharacter(newCharacter: ChatNovelCharacterModel): ChatNovelShareLocationMessageModel {
        return copy(character = newCharacter)
    }

    fun alignLeft(): ChatNovelShareLocationMessageModel {
        return copy(align = AlignLeft)
    }

    fun alignRight(): ChatNovelShareLocationMessageModel {
        return copy(align = AlignRight)
    }
}
