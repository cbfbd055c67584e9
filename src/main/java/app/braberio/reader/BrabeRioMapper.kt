package app.braberio.reader

import app.braberio.message.CallMessage
import app.braberio.message.BrabeRioCharacter
import app.braberio.message.BrabeRioDescription
import app.braberio.message.BrabeRioDescriptionImage
import app.braberio.message.BrabeRioDescriptionMessage
import app.braberio.message.BrabeRioDescriptionUnsupported
import app.braberio.message.BrabeRioGifMessage
import app.braberio.message.BrabeRioImageMessage
import app.braberio.message.BrabeRioLetterMessage
import app.braberio.message.BrabeRioShareLocation
import app.braberio.message.BrabeRioSocial
import app.braberio.message.BrabeRioYoutubeMessage
import app.braberio.message.SocialComment
import app.braberio.message.SocialCommentInfo
import app.braberio.message.SocialContent
import app.braberio.message.SocialImageContent
import app.braberio.message.SocialMessage
import app.braberio.message.SocialPostTime
import app.braberio.message.SocialReplyComment
import app.braberio.message.SocialUser
import app.braberio.message.StickerMessage
import app.braberio.message.TextMessage
import app.braberio.message.UnsupportedMessage
import app.braberio.message.VoiceMessage
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.CreateCharacterData
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.braberio.BrabeRioCallMessageModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioDescriptionImageModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioDescriptionMessageModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioDescriptionUnsupportedModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioGifMessageModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioImageMessageModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioLetterMessageModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioMessageRoot
import com.dorvoza.readawrite.ui.braberio.BrabeRioShareLocationMessageModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialCommentInfoModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialCommentModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialContentModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialImageContentModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialItemModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialMessageModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialPostTimeModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialReplyCommentModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialUserModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioStickerMessageModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioTextMessageModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioUnSupportedMessageModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioVoiceMessageModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioYoutubeMessageModel
import imageloader.OfflineCacheKey

// region messages
internal fun TextMessage.toTextMessageModel(
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    allCharacter: List<String>,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?,
) = BrabeRioTextMessageModel(
    messageId = this.id,
    character = character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    message = this.message,
    typingProgress = this.isTyping,
    readerPage = isCreateMessage,
    allCharacter = allCharacter,
    yourNameVersion = version,
    thumbnailEdition = thumbnailEdition,
)

/**
 * The character is rebuilt through toCharacterData, so its isHidden and the model's display
 * settings are not carried over.
 */
internal fun BrabeRioTextMessageModel.toTextMessageData() = TextMessage(
    id = this.id,
    character = character.toCharacterData(),
    align = this.align,
    message = this.message,
    isTyping = this.typing,
)

/**
 * Both edition and thumbnailEdition are kept on the model. The character receives only
 * thumbnailEdition.
 */
internal fun BrabeRioImageMessage.toVoiceModel(
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    thumbnailEdition: Int,
    edition: Int,
    cacheKey: OfflineCacheKey?,
) = BrabeRioImageMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    imageUrl = this.resolvedImageUrl,
    imageUrl1x = this.imageUrl1X,
    imageUrl2x = this.imageUrl2X,
    imageWidth = this.imageWidth,
    imageHeight = this.imageHeight,
    unPromotedCoverType = unPromotedCoverType,
    isShowAllCover = this.isShowAllCover,
    isLocal = this.isLocal,
    isCreateMessage = isCreateMessage,
    chapterContentThumbnailEdition = edition,
    articleContentThumbnailEdition = thumbnailEdition,
    offlineCacheKey = cacheKey,
)

/**
 * Only the 1x and 2x URLs are copied back, and the model's imageUrl is not passed.
 * isCreateMessage, edition, thumbnailEdition and cacheKey also stay on the model side.
 */
internal fun BrabeRioImageMessageModel.toVoiceData() = BrabeRioImageMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    imageUrl1X = this.imageUrl1x,
    imageUrl2X = this.imageUrl2x,
    imageWidth = this.imageWidth,
    imageHeight = this.imageHeight,
    unPromotedCoverType = unPromotedCoverType,
    isShowAllCover = this.isShowAllCover,
    isLocal = this.isLocal
)

/**
 * The sticker model and its character share one cacheKey.
 */
internal fun StickerMessage.toCardModel(
    isHighRes: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?,
) = BrabeRioStickerMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    sticker = this.sticker,
    articleContentThumbnailEdition = thumbnailEdition,
    offlineCacheKey = cacheKey
)

internal fun BrabeRioStickerMessageModel.toCardData() = StickerMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    sticker = this.sticker
)

/**
 * The gif model carries a single imageUrl, with no 1x or 2x variants, and the same fields are
 * written back in toStickerData.
 */
internal fun BrabeRioGifMessage.toStickerModel(
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
) = BrabeRioGifMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    imageUrl = this.imageUrl,
    imageWidth = this.imageWidth,
    imageHeight = this.imageHeight,
    isCreateMessage = isCreateMessage,
    articleContentThumbnailEdition = thumbnailEdition,
    offlineCacheKey = cacheKey
)

internal fun BrabeRioGifMessageModel.toStickerData() = BrabeRioGifMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    imageUrl = this.imageUrl,
    imageWidth = this.imageWidth,
    imageHeight = this.imageHeight
)

/**
 * The call model does not keep the cacheKey itself; only its character receives it.
 */
internal fun CallMessage.toCallMessageModel(
    isHighRes: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
) = BrabeRioCallMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    callType = this.callType,
    articleContentThumbnailEdition = thumbnailEdition
)

internal fun BrabeRioCallMessageModel.toCallMessageData() = CallMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    callType = this.callType
)

/**
 * The cacheKey reaches only the character, not the YouTube model.
 */
internal fun BrabeRioYoutubeMessage.toCallModel(
    isHighRes: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
) = BrabeRioYoutubeMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    youtubeUrl = this.youtubeUrl,
    coverImageUrl = this.coverImageUrl,
    titleName = this.titleName,
    articleContentThumbnailEdition = thumbnailEdition
)

internal fun BrabeRioYoutubeMessageModel.toCallData() = BrabeRioYoutubeMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    youtubeUrl = this.youtubeUrl,
    coverImageUrl = this.coverImageUrl,
    titleName = this.titleName
)

/**
 * The cacheKey reaches only the character, not the voice model.
 */
internal fun VoiceMessage.toSocialReplyModel(
    isHighRes: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
) = BrabeRioVoiceMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    voice = this.voice,
    yourName = version,
    articleContentThumbnailEdition = thumbnailEdition
)

internal fun BrabeRioVoiceMessageModel.toSocialReplyData() = VoiceMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    voice = this.voice
)

/**
 * No cacheKey is passed to the character, so it falls back to the default null.
 */
internal fun UnsupportedMessage.toNoteModel(
    isHighRes: Boolean,
    thumbnailEdition: Int,
) = BrabeRioUnSupportedMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition),
    align = this.align,
    data = this.data,
    articleContentThumbnailEdition = thumbnailEdition
)

internal fun BrabeRioUnSupportedMessageModel.toNoteData() = UnsupportedMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    data = this.data
)

/**
 * The version defaults to null, and the model holds only id, message and version.
 */
internal fun BrabeRioDescriptionMessage.toSystemModel(version: YourNameWithVersion? = null) =
    BrabeRioDescriptionMessageModel(
        id = this.id,
        message = this.message,
        yourName = version
    )

internal fun BrabeRioDescriptionMessageModel.toSystemData() = BrabeRioDescriptionMessage(
    id = this.id,
    message = this.message
)

/**
 * The cacheKey defaults to null when the caller omits it.
 */
internal fun BrabeRioDescriptionImage.toBubbleModel(
    isCreateMessage: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey? = null
) = BrabeRioDescriptionImageModel(
    id = this.id,
    imageUrl = this.imageUrl,
    imageUrl1x = this.imageUrl1X,
    imageUrl2x = this.imageUrl2X,
    imageWidth = this.imageWidth,
    imageHeight = this.imageHeight,
    unPromotedCoverType = this.unPromotedCoverType,
    isShowAllCover = this.isShowAllCover,
    isCreateMessage = isCreateMessage,
    isLocal = this.isLocal,
    chapterContentThumbnailEdition = thumbnailEdition,
    offlineCacheKey = cacheKey
)

/**
 * As with chat images, the single imageUrl field is not written back; only the 1x and 2x URLs are.
 */
internal fun BrabeRioDescriptionImageModel.toBubbleData() = BrabeRioDescriptionImage(
    id = this.id,
    imageUrl1X = this.imageUrl1x,
    imageUrl2X = this.imageUrl2x,
    imageWidth = this.imageWidth,
    imageHeight = this.imageHeight,
    unPromotedCoverType = this.unPromotedCoverType,
    isShowAllCover = this.isShowAllCover,
    isLocal = this.isLocal
)

internal fun BrabeRioDescriptionUnsupported.toDividerModel() =
    BrabeRioDescriptionUnsupportedModel(
        id = this.id,
        data = this.data
    )

internal fun BrabeRioDescriptionUnsupportedModel.toDividerData() =
    BrabeRioDescriptionUnsupported(
        id = this.id,
        data = this.data
    )

/**
 * The character is built without a cacheKey, so it falls back to null.
 */
internal fun BrabeRioLetterMessage.toLetterModel(
    isHighRes: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int
) = BrabeRioLetterMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition),
    align = this.align,
    articleContentThumbnailEdition = thumbnailEdition,
    letter = this.letter,
    yourName = version
)

internal fun BrabeRioLetterMessageModel.toLetterData() = BrabeRioLetterMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    letter = this.letter
)

/**
 * Both the location model and its character receive the same cacheKey.
 */
internal fun BrabeRioShareLocation.toPhotoModel(
    isHighRes: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?,
) = BrabeRioShareLocationMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    location = this.location,
    yourName = version,
    articleContentThumbnailEdition = thumbnailEdition,
    offlineCacheKey = cacheKey
)

internal fun BrabeRioShareLocationMessageModel.toPhotoData() = BrabeRioShareLocation(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    location = this.location
)

/**
 * The character model is built with isSelectable in the isHighRes position. The edition value is
 * passed to the item as its index.
 */
internal fun SocialMessage.toSocialMessageModel(
    isCreateMessage: Boolean,
    isSelectable: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    edition: Int,
    cacheKey: OfflineCacheKey?,
) = BrabeRioSocialMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isSelectable,thumbnailEdition, cacheKey),
    align = this.align,
    model = this.social.toSocialItemModel(isCreateMessage, version, cacheKey = cacheKey, index = edition),
    isShowAllCover = isSelectable,
    articleContentThumbnailEdition = thumbnailEdition
)

internal fun BrabeRioSocialMessageModel.toSocialMessageData() = SocialMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    social = this.model.toSocialItemData()
)

internal fun BrabeRioCharacter.toCharacterModel(
    isHighRes: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey? = null,
): BrabeRioCharacterModel {
    // Missing image URLs become empty strings rather than null. A later toCharacterData call
    // therefore sends back "" where the source had null. For example, imageUrl1X = null gives a
    // model with imageUrl1x = "", and the data built from that model has imageUrl1X = "".
    return BrabeRioCharacterModel(
        id = this.id,
        name = this.name,
        description = this.description,
        imageUrl1X = this.imageUrl1X ?: "",
        imageUrl2X = this.imageUrl2X ?: "",
        unPromotedCoverType = this.unPromotedCoverType,
        align = this.align,
        isHidden = this.isHidden,
        thumbnailEdition = thumbnailEdition,
        isShowAllCoverSettingEnabled = isHighRes,
        offlineCacheKey = cacheKey
    )
}

/**
 * Only id, name, description, both image URLs, cover type and align go back into the data object.
 * isHidden, isHighRes, thumbnailEdition and cacheKey are not passed, so whatever the model held
 * for them does not survive a round trip. Name and description are trimmed before they are stored.
 */
internal fun BrabeRioCharacterModel.toCharacterData() = BrabeRioCharacter(
    id = this.id,
    name = this.name.trim(),
    description = this.description.trim(),
    imageUrl1X = this.imageUrl1X,
    imageUrl2X = this.imageUrl2X,
    unPromotedCoverType = unPromotedCoverType,
    align = this.align
)

// promoteImageId, imageType, width and height keep their defaults
internal fun CreateBrabeRioCharacterModel.toCreateCharacterData() = CreateCharacterData(
    id = this.id,
    name = this.name,
    status = this.description,
    img_path_1x = this.imageUrl1X,
    img_path_2x = this.imageUrl2X,
    unpromoted_image = this.unPromotedCoverType.type,
    is_hidden = this.isHidden
)

/**
 * The output has one entry per character and keeps the input order.
 */
fun List<BrabeRioCharacterModel>.toCharacterDataList(): List<BrabeRioCharacter> = this.map { it.toCharacterData() }
/**
 * Each entry maps to one CreateCharacterData in input order.
 */
fun List<CreateBrabeRioCharacterModel>.toCreateCharacterDataList(): List<CreateCharacterData> = this.mapNotNull { it.toCreateCharacterData() }

/**
 * The same index and cacheKey are handed to the author, the content image and every comment and
 * reply. All images in one post therefore share one cache key.
 */
internal fun BrabeRioSocial.toSocialItemModel(
    isCreateMessage: Boolean,
    version: YourNameWithVersion? = null,
    index: Int,
    cacheKey: OfflineCacheKey? = null
): BrabeRioSocialItemModel {
    return BrabeRioSocialItemModel(
        type = this.type,
        author = this.author.toSocialUserModel(cacheKey = cacheKey, index = index),
        content = this.content.toContentModel(cacheKey = cacheKey, index = index),
        commentCount = this.commentCount,
        likeCount = this.likeCount,
        shareCount = this.shareCount,
        comments = this.comments.toCommentModels(cacheKey = cacheKey, index = index),
        time = this.time.toPostTimeModel(),
        location = this.location,
        isCreateMessage = isCreateMessage,
        yourName = version
    )
}

/**
 * The fields rebuilt here are type, author, content, the three counts, comments, time and
 * location. isCreateMessage and the version never reach the data object.
 */
internal fun BrabeRioSocialItemModel.toSocialItemData() = BrabeRioSocial(
    type = this.type,
    author = this.author.toSocialUserData(),
    content = this.content.toContentData(),
    commentCount = this.commentCount,
    shareCount = this.shareCount,
    likeCount = this.likeCount,
    comments = this.comments.toCommentDataList(),
    time = this.time.toPostTimeData(),
    location = this.location
)

/**
 * The user image may be null, and then the model's image is null.
 */
internal fun SocialUser.toSocialUserModel(
    index: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioSocialUserModel {
    return BrabeRioSocialUserModel(
        image = this.image.toImageContentModel(cacheKey = cacheKey, index = index),
        userName = this.name
    )
}

internal fun BrabeRioSocialUserModel.toSocialUserData() = SocialUser(
    image = this.image.toImageContentData(),
    name = this.userName
)

/**
 * The content image may be null, and then the model's image is null.
 */
internal fun SocialContent.toContentModel(
    index: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioSocialContentModel {
    return BrabeRioSocialContentModel(
        content = this.content,
        image = this.imageContent.toImageContentModel(cacheKey = cacheKey, index = index)
    )
}

internal fun BrabeRioSocialContentModel.toContentData() = SocialContent(
    content = this.content,
    imageContent = this.image.toImageContentData()
)

/**
 * A null image maps to a null model. Every non-null image in one social post gets the same
 * offline guid, taken from the one cacheKey passed down. It is null whenever cacheKey is null.
 */
internal fun SocialImageContent?.toImageContentModel(
    index: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioSocialImageContentModel? {
    return this?.let { image ->
        BrabeRioSocialImageContentModel(
            url = image.imageUrl,
            unpromotedType = image.unPromotedCoverType,
            offlineArticleGuid = cacheKey?.cacheKey
        )
    }
}

/**
 * Null stays null. The offline guid held by the model is not carried into the data object.
 */
internal fun BrabeRioSocialImageContentModel?.toImageContentData() = this?.let { image ->
    SocialImageContent(
        imageUrl = image.url,
        unPromotedCoverType = image.unpromotedType
    )
}

/**
 * A null post time maps to null, so posts without a time stay without one.
 */
internal fun SocialPostTime?.toPostTimeModel() = this?.let { postTime ->
    BrabeRioSocialPostTimeModel(
        number = postTime.number,
        postfix = postTime.postfix
    )
}

/**
 * Null stays null on the way back.
 */
internal fun BrabeRioSocialPostTimeModel?.toPostTimeData() = this?.let { postTime ->
    SocialPostTime(
        number = postTime.number,
        postfix = postTime.postfix
    )
}

/**
 * The comment's author and all its replies share the index and cacheKey passed in.
 */
internal fun SocialComment.toCommentModel(
    index: Int,
    cacheKey: OfflineCacheKey?
) = BrabeRioSocialCommentModel(
    commentId = this.commentId,
    info = this.info.toCommentInfoModel(cacheKey = cacheKey, index = index),
    reply = this.replies.toReplyCommentModels(cacheKey = cacheKey, index = index)
)

internal fun BrabeRioSocialCommentModel.toCommentData() = SocialComment(
    commentId = this.commentId,
    info = this.info.toCommentInfoData(),
    replies = this.reply.toReplyCommentDataList()
)

internal fun SocialReplyComment.toReplyCommentModel(
    index: Int,
    cacheKey: OfflineCacheKey?
) = BrabeRioSocialReplyCommentModel(
    commentId = this.commentId,
    info = this.info.toCommentInfoModel(cacheKey = cacheKey, index = index)
)

internal fun BrabeRioSocialReplyCommentModel.toReplyCommentData() = SocialReplyComment(
    commentId = this.commentId,
    info = this.info.toCommentInfoData()
)

/**
 * The author image gets the shared cacheKey, and the content is copied unchanged.
 */
internal fun SocialCommentInfo.toCommentInfoModel(
    index: Int,
    cacheKey: OfflineCacheKey?
) = BrabeRioSocialCommentInfoModel(
    author = this.author.toSocialUserModel(cacheKey = cacheKey, index = index),
    content = this.content
)

internal fun BrabeRioSocialCommentInfoModel.toCommentInfoData() = SocialCommentInfo(
    author = this.author.toSocialUserData(),
    content = this.content
)
// endregion

// region mapper list
internal fun List<BrabeRioMessageRoot>.toBrabeRioDataList(): List<BrabeRioDescription> =
    this.map {
        // This when is the lambda's value, so it must cover every subtype of BrabeRioMessageRoot.
        // A new message model type will not compile until it gets a branch here.
        when (it) {
            is BrabeRioTextMessageModel -> it.toTextMessageData()
            is BrabeRioImageMessageModel -> it.toVoiceData()
            is BrabeRioStickerMessageModel -> it.toCardData()
            is BrabeRioCallMessageModel -> it.toCallMessageData()
            is BrabeRioGifMessageModel -> it.toStickerData()
            is BrabeRioYoutubeMessageModel -> it.toCallData()
            is BrabeRioUnSupportedMessageModel -> it.toNoteData()
            is BrabeRioDescriptionMessageModel -> it.toSystemData()
            is BrabeRioDescriptionImageModel -> it.toBubbleData()
            is BrabeRioDescriptionUnsupportedModel -> it.toDividerData()
            is BrabeRioSocialMessageModel -> it.toSocialMessageData()
            is BrabeRioShareLocationMessageModel -> it.toPhotoData()
            is BrabeRioVoiceMessageModel -> it.toSocialReplyData()
            is BrabeRioLetterMessageModel -> it.toLetterData()
        }
    }

/**
 * The edition is what createCardItem receives in its thumbnailEdition slot. The version is ignored
 * for description images and dividers.
 */
internal fun List<BrabeRioDescription>.toBrabeRioItems(
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    allCharacter: List<String>,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    edition: Int,
    cacheKey: OfflineCacheKey?,
): List<BrabeRioReaderItemBase> {
    // Each branch returns a non-null item, so mapNotNull drops nothing here and the output keeps
    // the input's length and order. Every item gets the same index argument, not its position in
    // the list.
    return this.mapNotNull { item ->
        when (item) {
            is TextMessage -> createTextItem(item, initialFontSize, index,isHighRes , isCreateMessage, allCharacter,  version, thumbnailEdition,  cacheKey)
            is BrabeRioGifMessage -> createStickerItem(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition, cacheKey)
            is BrabeRioDescriptionMessage -> createDescriptionMessageItem(item, initialFontSize, index, isHighRes, version)
            is BrabeRioDescriptionImage -> createCardItem(item, initialFontSize, index,isHighRes, isCreateMessage, edition, cacheKey)
            is CallMessage -> createCallItem(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition, cacheKey)
            is StickerMessage -> createCardItemFromData(item, initialFontSize, index,isHighRes , isCreateMessage, version, thumbnailEdition, cacheKey)
            is BrabeRioImageMessage -> createVoiceItem(item, initialFontSize, index,isHighRes , isCreateMessage, version, thumbnailEdition, edition, cacheKey)
            is BrabeRioDescriptionUnsupported -> createDividerItem(item, initialFontSize, index, isHighRes)
            is SocialMessage -> createSocialMessageItem(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition, edition, cacheKey)
            is UnsupportedMessage -> createNoteItem(item, initialFontSize, index, isHighRes, isCreateMessage, thumbnailEdition)
            is BrabeRioShareLocation -> createPhotoItem(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition, cacheKey)
            is VoiceMessage -> createSocialReplyItem(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition, cacheKey)
            is BrabeRioLetterMessage -> createLetterItem(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition)
            is BrabeRioYoutubeMessage -> createCallItemFromData(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition, cacheKey)
        }
    }
}

/**
 * The text model is always built with isCreateMessage true. The caller's flag is passed separately
 * to the item.
 */
private fun createTextItem(
    textMessage: TextMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    allCharacter: List<String>,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioReaderTextMessageViewModel {
    return BrabeRioReaderTextMessageViewModel(
        textMessage.toTextMessageModel(
            isHighRes,
            true,
            allCharacter,
            version,
            thumbnailEdition,
            cacheKey = cacheKey
        ), initialFontSize, index, isCreateMessage, version
    )
}

/**
 * The image model is always built with isCreateMessage false, while the item receives the caller's
 * flag.
 */
private fun createVoiceItem(
    voiceMessage: BrabeRioImageMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    edition: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioReaderImageViewModel {
    return BrabeRioReaderImageViewModel(
        voiceMessage.toVoiceModel(isHighRes, false, thumbnailEdition, edition = edition, cacheKey = cacheKey), initialFontSize, index, isCreateMessage, version
    )
}

/**
 * The gif model is always built with isCreateMessage false, while the item receives the caller's
 * flag.
 */
private fun createStickerItem(
    stickerMessage: BrabeRioGifMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioReaderGifViewModel {
    return BrabeRioReaderGifViewModel(stickerMessage.toStickerModel(
        isHighRes,
        false,
        thumbnailEdition,
        cacheKey = cacheKey
    ), initialFontSize, index, isCreateMessage, yourName = version)
}

private fun createCallItem(
    callMessage: CallMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioReaderCallMessageViewModel {
    return BrabeRioReaderCallMessageViewModel(callMessage.toCallMessageModel(isHighRes, thumbnailEdition, cacheKey = cacheKey), initialFontSize, index, isCreateMessage, version)
}

private fun createCallItemFromData(
    youtubeMessage: BrabeRioYoutubeMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioReaderYoutubeViewModel {
    return BrabeRioReaderYoutubeViewModel(youtubeMessage.toCallModel(isHighRes, thumbnailEdition, cacheKey = cacheKey), initialFontSize, index, isCreateMessage, version)
}

/**
 * Only the version reaches the model. isHighRes is accepted but not forwarded.
 */
private fun createDescriptionMessageItem(
    descriptionText: BrabeRioDescriptionMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    version: YourNameWithVersion?
): BrabeRioReaderDescriptionMessageViewModel {
    return BrabeRioReaderDescriptionMessageViewModel(
        descriptionText.toSystemModel(version),
        initialFontSize,
        index
    )
}

/**
 * The description-image model always gets isCreateMessage false. The value passed as
 * thumbnailEdition is the caller's edition, as the call site in toBrabeRioItems shows. isHighRes
 * is not used.
 */
private fun createCardItem(
    chatCardData: BrabeRioDescriptionImage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioReaderDescriptionImageViewModel {
    return BrabeRioReaderDescriptionImageViewModel(
        chatCardData.toBubbleModel(false, thumbnailEdition, cacheKey),
        initialFontSize,
        index,
        isCreateMessage
    )
}

/**
 * The divider model needs only id and data. isHighRes is accepted but not forwarded.
 */
private fun createDividerItem(
    chatDividerData: BrabeRioDescriptionUnsupported,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean
): BrabeRioReaderDescriptionUnsupportedViewModel {
    return BrabeRioReaderDescriptionUnsupportedViewModel(
        chatDividerData.toDividerModel(),
        initialFontSize, index
    )
}

private fun createCardItemFromData(
    cardMessage: StickerMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioReaderStickerViewModel {
    return BrabeRioReaderStickerViewModel(
        cardMessage.toCardModel(isHighRes, thumbnailEdition, cacheKey), initialFontSize, index, isCreateMessage,
        yourName = version
    )
}

private fun createPhotoItem(
    photoMessage: BrabeRioShareLocation,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioReaderShareLocationViewModel {
    return BrabeRioReaderShareLocationViewModel(
        photoMessage.toPhotoModel(isHighRes, version, thumbnailEdition, cacheKey),
        initialFontSize, index,
        isCreateMessage, version
    )
}

/**
 * Unsupported messages build their character without a cacheKey, so the character model's cacheKey
 * is null.
 */
private fun createNoteItem(
    noteData: UnsupportedMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    thumbnailEdition: Int,
): BrabeRioReaderUnSupportedViewModel {
    return BrabeRioReaderUnSupportedViewModel(noteData.toNoteModel(isHighRes, thumbnailEdition), initialFontSize, index, isCreateMessage)
}

private fun createSocialReplyItem(
    socialReplyData: VoiceMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioReaderVoiceViewModel {
    return BrabeRioReaderVoiceViewModel(
        socialReplyData.toSocialReplyModel(isHighRes, version, thumbnailEdition, cacheKey),
        initialFontSize,
        index,
        isCreateMessage,
        version
    )
}

/**
 * Letter characters are built without a cacheKey, so the character's cacheKey stays null.
 */
private fun createLetterItem(
    letterData: BrabeRioLetterMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int
): BrabeRioReaderLetterViewModel {
    return BrabeRioReaderLetterViewModel(
        letterData.toLetterModel(isHighRes, version, thumbnailEdition),
        initialFontSize,
        index,
        isCreateMessage,
        version
    )
}

/**
 * The social model is always built with isCreateMessage false. The caller's flag goes only to the
 * item wrapper. isHighRes is passed in the isSelectable position.
 */
private fun createSocialMessageItem(
    socialMessageData: SocialMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    edition: Int,
    cacheKey: OfflineCacheKey?
): BrabeRioReaderItemBase {
    return BrabeRioSocialItem(
        model = socialMessageData.toSocialMessageModel(false, isHighRes, version, thumbnailEdition, cacheKey = cacheKey, edition = edition),
        initialFontSize = initialFontSize,
        initialFontType = index,
        forceCensorContent = isCreateMessage,
        yourName = version
    )
}

/**
 * The result keeps the comment order, and every comment gets the same index and cacheKey.
 */
internal fun List<SocialComment>.toCommentModels(
    index: Int,
    cacheKey: OfflineCacheKey?
): List<BrabeRioSocialCommentModel> {
    return this.map { it.toCommentModel(cacheKey = cacheKey, index = index) }
}

/**
 * An empty list maps to an empty list.
 */
internal fun List<BrabeRioSocialCommentModel>.toCommentDataList(): List<SocialComment> {
    return this.map { it.toCommentData() }
}

/**
 * The result keeps the reply order, and every reply gets the same index and cacheKey.
 */
internal fun List<SocialReplyComment>.toReplyCommentModels(
    index: Int,
    cacheKey: OfflineCacheKey?
): List<BrabeRioSocialReplyCommentModel> {
    return this.map { it.toReplyCommentModel(cacheKey = cacheKey, index = index) }
}

/**
 * An empty list maps to an empty list.
 */
internal fun List<BrabeRioSocialReplyCommentModel>.toReplyCommentDataList(): List<SocialReplyComment> {
    return this.map { it.toReplyCommentData() }
}
// endregion
