/*
 * Maps chat novel message data objects to UI model objects and back, and builds the reader's view
 * models from data. Each data type has a to…Model function that adds display options: the high-res
 * flag, the yourName version, thumbnail editions and the offline cache key. The matching to…Data
 * function copies back only the content fields, so those options do not survive a round trip.
 * toChatNovelDataList and toChatNovelItems dispatch over the sealed hierarchies. The create…Item
 * helpers wrap each model in its view model, together with the font size, the index and the create
 * flag. Social posts are mapped level by level, passing one cacheKey and index down through post,
 * author, content, comments, replies and images.
 */
package app.chatnovel.reader

import app.chatnovel.message.CallMessage
import app.chatnovel.message.ChatNovelCharacter
import app.chatnovel.message.ChatNovelDescription
import app.chatnovel.message.ChatNovelDescriptionImage
import app.chatnovel.message.ChatNovelDescriptionMessage
import app.chatnovel.message.ChatNovelDescriptionUnsupported
import app.chatnovel.message.ChatNovelGifMessage
import app.chatnovel.message.ChatNovelImageMessage
import app.chatnovel.message.ChatNovelLetterMessage
import app.chatnovel.message.ChatNovelShareLocation
import app.chatnovel.message.ChatNovelSocial
import app.chatnovel.message.ChatNovelYoutubeMessage
import app.chatnovel.message.SocialComment
import app.chatnovel.message.SocialCommentInfo
import app.chatnovel.message.SocialContent
import app.chatnovel.message.SocialImageContent
import app.chatnovel.message.SocialMessage
import app.chatnovel.message.SocialPostTime
import app.chatnovel.message.SocialReplyComment
import app.chatnovel.message.SocialUser
import app.chatnovel.message.StickerMessage
import app.chatnovel.message.TextMessage
import app.chatnovel.message.UnsupportedMessage
import app.chatnovel.message.VoiceMessage
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.CreateCharacterData
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCallMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionImageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionUnsupportedModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelGifMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelImageMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelLetterMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageRoot
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelShareLocationMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialCommentInfoModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialCommentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialContentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialImageContentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialPostTimeModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialReplyCommentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialUserModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelStickerMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelTextMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelUnSupportedMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelYoutubeMessageModel
import imageloader.OfflineCacheKey

// region messages
internal fun TextMessage.toTextMessageModel(
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    allCharacter: List<String>,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?,
) = ChatNovelTextMessageModel(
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
 * Inverse of toTextMessageModel: only id, character, align, message and typing come back.
 * readerPage, allCharacter, yourNameVersion and thumbnailEdition are dropped, and the character
 * goes through toCharacterData, so its name and description are trimmed.
 */
internal fun ChatNovelTextMessageModel.toTextMessageData() = TextMessage(
    id = this.id,
    character = character.toCharacterData(),
    align = this.align,
    message = this.message,
    isTyping = this.typing,
)

/**
 * Builds a ChatNovelImageMessageModel. imageUrl comes from resolvedImageUrl while both the 1x and
 * 2x URLs are kept as well. edition becomes chapterContentThumbnailEdition, and thumbnailEdition
 * goes to both the character and articleContentThumbnailEdition. cacheKey reaches both the
 * character and the model.
 */
internal fun ChatNovelImageMessage.toVoiceModel(
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    thumbnailEdition: Int,
    edition: Int,
    cacheKey: OfflineCacheKey?,
) = ChatNovelImageMessageModel(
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
 * Stores the 1x and 2x URLs but not the resolved imageUrl. isCreateMessage, both editions and the
 * cache key are dropped.
 */
internal fun ChatNovelImageMessageModel.toVoiceData() = ChatNovelImageMessage(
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
 * The sticker is passed through unchanged. thumbnailEdition and cacheKey go to both the character
 * and the sticker model.
 */
internal fun StickerMessage.toCardModel(
    isHighRes: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?,
) = ChatNovelStickerMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    sticker = this.sticker,
    articleContentThumbnailEdition = thumbnailEdition,
    offlineCacheKey = cacheKey
)

/**
 * Keeps id, character, align and sticker; the edition and the cache key are dropped.
 */
internal fun ChatNovelStickerMessageModel.toCardData() = StickerMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    sticker = this.sticker
)

/**
 * Copies the GIF's URL and size. isCreateMessage, thumbnailEdition and cacheKey are added, and the
 * last two also reach the character.
 */
internal fun ChatNovelGifMessage.toStickerModel(
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
) = ChatNovelGifMessageModel(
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

/**
 * Keeps URL and size only; the create flag, the edition and the cache key are dropped.
 */
internal fun ChatNovelGifMessageModel.toStickerData() = ChatNovelGifMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    imageUrl = this.imageUrl,
    imageWidth = this.imageWidth,
    imageHeight = this.imageHeight
)

/**
 * callType is copied. cacheKey reaches only the character, and the call model itself gets the
 * edition but no cache key.
 */
internal fun CallMessage.toCallMessageModel(
    isHighRes: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
) = ChatNovelCallMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    callType = this.callType,
    articleContentThumbnailEdition = thumbnailEdition
)

/**
 * Keeps id, character, align and callType; the edition is dropped.
 */
internal fun ChatNovelCallMessageModel.toCallMessageData() = CallMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    callType = this.callType
)

/**
 * Copies the video URL, cover and title. cacheKey reaches only the character, not the video model.
 */
internal fun ChatNovelYoutubeMessage.toCallModel(
    isHighRes: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
) = ChatNovelYoutubeMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    youtubeUrl = this.youtubeUrl,
    coverImageUrl = this.coverImageUrl,
    titleName = this.titleName,
    articleContentThumbnailEdition = thumbnailEdition
)

/**
 * Keeps the link, cover and title; the edition is dropped.
 */
internal fun ChatNovelYoutubeMessageModel.toCallData() = ChatNovelYoutubeMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    youtubeUrl = this.youtubeUrl,
    coverImageUrl = this.coverImageUrl,
    titleName = this.titleName
)

/**
 * The voice payload is copied and version becomes the model's yourName. The cache key reaches only
 * the character.
 */
internal fun VoiceMessage.toSocialReplyModel(
    isHighRes: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
) = ChatNovelVoiceMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    voice = this.voice,
    yourName = version,
    articleContentThumbnailEdition = thumbnailEdition
)

/**
 * Keeps id, character, align and voice; yourName and the edition are dropped.
 */
internal fun ChatNovelVoiceMessageModel.toSocialReplyData() = VoiceMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    voice = this.voice
)

/**
 * Takes no cache key, so the character model is built with the default null key.
 */
internal fun UnsupportedMessage.toNoteModel(
    isHighRes: Boolean,
    thumbnailEdition: Int,
) = ChatNovelUnSupportedMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition),
    align = this.align,
    data = this.data,
    articleContentThumbnailEdition = thumbnailEdition
)

/**
 * Keeps the raw data string; the edition is dropped.
 */
internal fun ChatNovelUnSupportedMessageModel.toNoteData() = UnsupportedMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    data = this.data
)

/**
 * A description message has no character; version defaults to null and becomes yourName.
 */
internal fun ChatNovelDescriptionMessage.toSystemModel(version: YourNameWithVersion? = null) =
    ChatNovelDescriptionMessageModel(
        id = this.id,
        message = this.message,
        yourName = version
    )

/**
 * Only id and message come back; yourName is dropped.
 */
internal fun ChatNovelDescriptionMessageModel.toSystemData() = ChatNovelDescriptionMessage(
    id = this.id,
    message = this.message
)

/**
 * Image description with no character. thumbnailEdition becomes chapterContentThumbnailEdition,
 * not the article edition, and cacheKey defaults to null.
 */
internal fun ChatNovelDescriptionImage.toBubbleModel(
    isCreateMessage: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey? = null
) = ChatNovelDescriptionImageModel(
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
 * Keeps the URLs, size, cover type, isShowAllCover and isLocal. isCreateMessage, the edition and
 * the cache key are dropped.
 */
internal fun ChatNovelDescriptionImageModel.toBubbleData() = ChatNovelDescriptionImage(
    id = this.id,
    imageUrl1X = this.imageUrl1x,
    imageUrl2X = this.imageUrl2x,
    imageWidth = this.imageWidth,
    imageHeight = this.imageHeight,
    unPromotedCoverType = this.unPromotedCoverType,
    isShowAllCover = this.isShowAllCover,
    isLocal = this.isLocal
)

/**
 * Only id and the raw data are copied, in both directions.
 */
internal fun ChatNovelDescriptionUnsupported.toDividerModel() =
    ChatNovelDescriptionUnsupportedModel(
        id = this.id,
        data = this.data
    )

internal fun ChatNovelDescriptionUnsupportedModel.toDividerData() =
    ChatNovelDescriptionUnsupported(
        id = this.id,
        data = this.data
    )

/**
 * Takes no cache key, so the character's key stays null. version becomes yourName.
 */
internal fun ChatNovelLetterMessage.toLetterModel(
    isHighRes: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int
) = ChatNovelLetterMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition),
    align = this.align,
    articleContentThumbnailEdition = thumbnailEdition,
    letter = this.letter,
    yourName = version
)

/**
 * Keeps id, character, align and letter; yourName and the edition are dropped.
 */
internal fun ChatNovelLetterMessageModel.toLetterData() = ChatNovelLetterMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    letter = this.letter
)

/**
 * The location is copied. cacheKey goes to both the character and the model, and version becomes
 * yourName.
 */
internal fun ChatNovelShareLocation.toPhotoModel(
    isHighRes: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?,
) = ChatNovelShareLocationMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isHighRes, thumbnailEdition, cacheKey),
    align = this.align,
    location = this.location,
    yourName = version,
    articleContentThumbnailEdition = thumbnailEdition,
    offlineCacheKey = cacheKey
)

/**
 * Keeps id, character, align and location; yourName, the edition and the cache key are dropped.
 */
internal fun ChatNovelShareLocationMessageModel.toPhotoData() = ChatNovelShareLocation(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    location = this.location
)

/**
 * isSelectable is used both as the character's isHighRes argument and as isShowAllCover. edition
 * becomes the index for every nested social mapping, and cacheKey is passed to all of them.
 * createSocialMessageItem supplies its isHighRes here as isSelectable.
 */
internal fun SocialMessage.toSocialMessageModel(
    isCreateMessage: Boolean,
    isSelectable: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    edition: Int,
    cacheKey: OfflineCacheKey?,
) = ChatNovelSocialMessageModel(
    id = this.id,
    character = this.character.toCharacterModel(isSelectable,thumbnailEdition, cacheKey),
    align = this.align,
    model = this.social.toSocialItemModel(isCreateMessage, version, cacheKey = cacheKey, index = edition),
    isShowAllCover = isSelectable,
    articleContentThumbnailEdition = thumbnailEdition
)

/**
 * Keeps id, character, align and the post data; isShowAllCover and the edition are dropped.
 */
internal fun ChatNovelSocialMessageModel.toSocialMessageData() = SocialMessage(
    id = this.id,
    character = this.character.toCharacterData(),
    align = this.align,
    social = this.model.toSocialItemData()
)

/**
 * Null image URLs become empty strings. isHighRes is stored as isShowAllCoverSettingEnabled, and
 * cacheKey defaults to null when a caller leaves it out.
 */
internal fun ChatNovelCharacter.toCharacterModel(
    isHighRes: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey? = null,
): ChatNovelCharacterModel {
    return ChatNovelCharacterModel(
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
internal fun ChatNovelCharacterModel.toCharacterData() = ChatNovelCharacter(
    id = this.id,
    name = this.name.trim(),
    description = this.description.trim(),
    imageUrl1X = this.imageUrl1X,
    imageUrl2X = this.imageUrl2X,
    unPromotedCoverType = unPromotedCoverType,
    align = this.align
)

// promoteImageId, imageType, width and height keep their defaults
internal fun CreateChatNovelCharacterModel.toCreateCharacterData() = CreateCharacterData(
    id = this.id,
    name = this.name,
    status = this.description,
    img_path_1x = this.imageUrl1X,
    img_path_2x = this.imageUrl2X,
    unpromoted_image = this.unPromotedCoverType.type,
    is_hidden = this.isHidden
)

/**
 * Maps each model through toCharacterData, keeping order and size.
 */
fun List<ChatNovelCharacterModel>.toCharacterDataList(): List<ChatNovelCharacter> = this.map { it.toCharacterData() }
/**
 * Each model goes through toCreateCharacterData, where description is sent as status and the cover
 * type as its type value.
 */
fun List<CreateChatNovelCharacterModel>.toCreateCharacterDataList(): List<CreateCharacterData> = this.mapNotNull { it.toCreateCharacterData() }

/**
 * Builds the post model. The author, the content and every comment get the same index and
 * cacheKey, a null time stays null, and isCreateMessage and version are stored only on the post
 * model.
 */
internal fun ChatNovelSocial.toSocialItemModel(
    isCreateMessage: Boolean,
    version: YourNameWithVersion? = null,
    index: Int,
    cacheKey: OfflineCacheKey? = null
): ChatNovelSocialItemModel {
    return ChatNovelSocialItemModel(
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
 * Inverse of toSocialItemModel: type, counts and location are copied, and comments go through
 * toCommentDataList. isCreateMessage and yourName are dropped.
 */
internal fun ChatNovelSocialItemModel.toSocialItemData() = ChatNovelSocial(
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
 * The author image may be null and then maps to null; the name becomes userName.
 */
internal fun SocialUser.toSocialUserModel(
    index: Int,
    cacheKey: OfflineCacheKey?
): ChatNovelSocialUserModel {
    return ChatNovelSocialUserModel(
        image = this.image.toImageContentModel(cacheKey = cacheKey, index = index),
        userName = this.name
    )
}

/**
 * userName goes back to name, and the image loses its offline guid.
 */
internal fun ChatNovelSocialUserModel.toSocialUserData() = SocialUser(
    image = this.image.toImageContentData(),
    name = this.userName
)

/**
 * Copies the text, and maps the optional image with the same index and cacheKey.
 */
internal fun SocialContent.toContentModel(
    index: Int,
    cacheKey: OfflineCacheKey?
): ChatNovelSocialContentModel {
    return ChatNovelSocialContentModel(
        content = this.content,
        image = this.imageContent.toImageContentModel(cacheKey = cacheKey, index = index)
    )
}

/**
 * A null image stays null; the text is copied unchanged.
 */
internal fun ChatNovelSocialContentModel.toContentData() = SocialContent(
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
): ChatNovelSocialImageContentModel? {
    return this?.let { image ->
        ChatNovelSocialImageContentModel(
            url = image.imageUrl,
            unpromotedType = image.unPromotedCoverType,
            offlineArticleGuid = cacheKey?.cacheKey
        )
    }
}

/**
 * Null stays null. The offline guid held by the model is not carried into the data object.
 */
internal fun ChatNovelSocialImageContentModel?.toImageContentData() = this?.let { image ->
    SocialImageContent(
        imageUrl = image.url,
        unPromotedCoverType = image.unpromotedType
    )
}

/**
 * A null time stays null; number and postfix are copied.
 */
internal fun SocialPostTime?.toPostTimeModel() = this?.let { postTime ->
    ChatNovelSocialPostTimeModel(
        number = postTime.number,
        postfix = postTime.postfix
    )
}

/**
 * A null time stays null; number and postfix are copied back.
 */
internal fun ChatNovelSocialPostTimeModel?.toPostTimeData() = this?.let { postTime ->
    SocialPostTime(
        number = postTime.number,
        postfix = postTime.postfix
    )
}

/**
 * Maps the comment info and each reply with the same index and cacheKey, keeping the reply order.
 */
internal fun SocialComment.toCommentModel(
    index: Int,
    cacheKey: OfflineCacheKey?
) = ChatNovelSocialCommentModel(
    commentId = this.commentId,
    info = this.info.toCommentInfoModel(cacheKey = cacheKey, index = index),
    reply = this.replies.toReplyCommentModels(cacheKey = cacheKey, index = index)
)

/**
 * Replies go back as replies. Because SocialComment computes its flags at construction, they are
 * worked out afresh for the new object.
 */
internal fun ChatNovelSocialCommentModel.toCommentData() = SocialComment(
    commentId = this.commentId,
    info = this.info.toCommentInfoData(),
    replies = this.reply.toReplyCommentDataList()
)

/**
 * A reply keeps its id and maps its info the same way as a top-level comment.
 */
internal fun SocialReplyComment.toReplyCommentModel(
    index: Int,
    cacheKey: OfflineCacheKey?
) = ChatNovelSocialReplyCommentModel(
    commentId = this.commentId,
    info = this.info.toCommentInfoModel(cacheKey = cacheKey, index = index)
)

/**
 * Keeps the id and info; the info loses the image's offline guid.
 */
internal fun ChatNovelSocialReplyCommentModel.toReplyCommentData() = SocialReplyComment(
    commentId = this.commentId,
    info = this.info.toCommentInfoData()
)

/**
 * The author goes through toSocialUserModel with the same index and cacheKey; the content is
 * copied.
 */
internal fun SocialCommentInfo.toCommentInfoModel(
    index: Int,
    cacheKey: OfflineCacheKey?
) = ChatNovelSocialCommentInfoModel(
    author = this.author.toSocialUserModel(cacheKey = cacheKey, index = index),
    content = this.content
)

/**
 * The new SocialCommentInfo recomputes isContentBlank and isEmptyComment from this content and
 * author.
 */
internal fun ChatNovelSocialCommentInfoModel.toCommentInfoData() = SocialCommentInfo(
    author = this.author.toSocialUserData(),
    content = this.content
)
// endregion

// region mapper list
internal fun List<ChatNovelMessageRoot>.toChatNovelDataList(): List<ChatNovelDescription> =
    this.map {
        // This when has no else, and it compiles only because ChatNovelMessageRoot is sealed and
        // every subtype is listed. A new model type needs a branch here.
        when (it) {
            is ChatNovelTextMessageModel -> it.toTextMessageData()
            is ChatNovelImageMessageModel -> it.toVoiceData()
            is ChatNovelStickerMessageModel -> it.toCardData()
            is ChatNovelCallMessageModel -> it.toCallMessageData()
            is ChatNovelGifMessageModel -> it.toStickerData()
            is ChatNovelYoutubeMessageModel -> it.toCallData()
            is ChatNovelUnSupportedMessageModel -> it.toNoteData()
            is ChatNovelDescriptionMessageModel -> it.toSystemData()
            is ChatNovelDescriptionImageModel -> it.toBubbleData()
            is ChatNovelDescriptionUnsupportedModel -> it.toDividerData()
            is ChatNovelSocialMessageModel -> it.toSocialMessageData()
            is ChatNovelShareLocationMessageModel -> it.toPhotoData()
            is ChatNovelVoiceMessageModel -> it.toSocialReplyData()
            is ChatNovelLetterMessageModel -> it.toLetterData()
        }
    }

/**
 * Builds one reader view model per data item, in order. thumbnailEdition is used for character and
 * article images. edition goes to image messages, image descriptions (as their thumbnail edition)
 * and social posts. index is handed to each helper as its third view-model argument.
 */
internal fun List<ChatNovelDescription>.toChatNovelItems(
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    allCharacter: List<String>,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    edition: Int,
    cacheKey: OfflineCacheKey?,
): List<ChatNovelReaderItemBase> {
    // Every helper returns a non-null view model, so mapNotNull keeps every item. As above, the
    // when without else requires ChatNovelDescription to stay sealed with every subtype listed.
    return this.mapNotNull { item ->
        when (item) {
            is TextMessage -> createTextItem(item, initialFontSize, index,isHighRes , isCreateMessage, allCharacter,  version, thumbnailEdition,  cacheKey)
            is ChatNovelGifMessage -> createStickerItem(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition, cacheKey)
            is ChatNovelDescriptionMessage -> createDescriptionMessageItem(item, initialFontSize, index, isHighRes, version)
            is ChatNovelDescriptionImage -> createCardItem(item, initialFontSize, index,isHighRes, isCreateMessage, edition, cacheKey)
            is CallMessage -> createCallItem(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition, cacheKey)
            is StickerMessage -> createCardItemFromData(item, initialFontSize, index,isHighRes , isCreateMessage, version, thumbnailEdition, cacheKey)
            is ChatNovelImageMessage -> createVoiceItem(item, initialFontSize, index,isHighRes , isCreateMessage, version, thumbnailEdition, edition, cacheKey)
            is ChatNovelDescriptionUnsupported -> createDividerItem(item, initialFontSize, index, isHighRes)
            is SocialMessage -> createSocialMessageItem(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition, edition, cacheKey)
            is UnsupportedMessage -> createNoteItem(item, initialFontSize, index, isHighRes, isCreateMessage, thumbnailEdition)
            is ChatNovelShareLocation -> createPhotoItem(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition, cacheKey)
            is VoiceMessage -> createSocialReplyItem(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition, cacheKey)
            is ChatNovelLetterMessage -> createLetterItem(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition)
            is ChatNovelYoutubeMessage -> createCallItemFromData(item, initialFontSize, index, isHighRes, isCreateMessage, version, thumbnailEdition, cacheKey)
        }
    }
}

/**
 * The model always gets true as its create flag, while the caller's isCreateMessage goes to the
 * view model.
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
): ChatNovelReaderTextMessageViewModel {
    return ChatNovelReaderTextMessageViewModel(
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
 * The model gets false as its create flag; the caller's isCreateMessage and version go to the view
 * model.
 */
private fun createVoiceItem(
    voiceMessage: ChatNovelImageMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    edition: Int,
    cacheKey: OfflineCacheKey?
): ChatNovelReaderImageViewModel {
    return ChatNovelReaderImageViewModel(
        voiceMessage.toVoiceModel(isHighRes, false, thumbnailEdition, edition = edition, cacheKey = cacheKey), initialFontSize, index, isCreateMessage, version
    )
}

/**
 * The model gets false as its create flag; version is passed to the view model by name as
 * yourName.
 */
private fun createStickerItem(
    stickerMessage: ChatNovelGifMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): ChatNovelReaderGifViewModel {
    return ChatNovelReaderGifViewModel(stickerMessage.toStickerModel(
        isHighRes,
        false,
        thumbnailEdition,
        cacheKey = cacheKey
    ), initialFontSize, index, isCreateMessage, yourName = version)
}

/**
 * Model, font size, index, create flag and version are passed positionally, in the same order as
 * the other message helpers.
 */
private fun createCallItem(
    callMessage: CallMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): ChatNovelReaderCallMessageViewModel {
    return ChatNovelReaderCallMessageViewModel(callMessage.toCallMessageModel(isHighRes, thumbnailEdition, cacheKey = cacheKey), initialFontSize, index, isCreateMessage, version)
}

/**
 * Same argument order as createCallItem, for the video model.
 */
private fun createCallItemFromData(
    youtubeMessage: ChatNovelYoutubeMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): ChatNovelReaderYoutubeViewModel {
    return ChatNovelReaderYoutubeViewModel(youtubeMessage.toCallModel(isHighRes, thumbnailEdition, cacheKey = cacheKey), initialFontSize, index, isCreateMessage, version)
}

/**
 * The model receives only version; the view model gets the model, the font size and the index,
 * with no create flag.
 */
private fun createDescriptionMessageItem(
    descriptionText: ChatNovelDescriptionMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    version: YourNameWithVersion?
): ChatNovelReaderDescriptionMessageViewModel {
    return ChatNovelReaderDescriptionMessageViewModel(
        descriptionText.toSystemModel(version),
        initialFontSize,
        index
    )
}

/**
 * The model gets false as its create flag, and its edition arrives through thumbnailEdition from
 * the caller's edition.
 */
private fun createCardItem(
    chatCardData: ChatNovelDescriptionImage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): ChatNovelReaderDescriptionImageViewModel {
    return ChatNovelReaderDescriptionImageViewModel(
        chatCardData.toBubbleModel(false, thumbnailEdition, cacheKey),
        initialFontSize,
        index,
        isCreateMessage
    )
}

/**
 * Only the raw-data model, the font size and the index reach the view model.
 */
private fun createDividerItem(
    chatDividerData: ChatNovelDescriptionUnsupported,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean
): ChatNovelReaderDescriptionUnsupportedViewModel {
    return ChatNovelReaderDescriptionUnsupportedViewModel(
        chatDividerData.toDividerModel(),
        initialFontSize, index
    )
}

/**
 * Builds the sticker model with the character edition and cache key; version goes to the view
 * model as yourName.
 */
private fun createCardItemFromData(
    cardMessage: StickerMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): ChatNovelReaderStickerViewModel {
    return ChatNovelReaderStickerViewModel(
        cardMessage.toCardModel(isHighRes, thumbnailEdition, cacheKey), initialFontSize, index, isCreateMessage,
        yourName = version
    )
}

/**
 * version is used twice: in the model as yourName and as the view model's last argument.
 */
private fun createPhotoItem(
    photoMessage: ChatNovelShareLocation,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): ChatNovelReaderShareLocationViewModel {
    return ChatNovelReaderShareLocationViewModel(
        photoMessage.toPhotoModel(isHighRes, version, thumbnailEdition, cacheKey),
        initialFontSize, index,
        isCreateMessage, version
    )
}

/**
 * No version or cache key is involved; the model gets the high-res flag and the edition only.
 */
private fun createNoteItem(
    noteData: UnsupportedMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    thumbnailEdition: Int,
): ChatNovelReaderUnSupportedViewModel {
    return ChatNovelReaderUnSupportedViewModel(noteData.toNoteModel(isHighRes, thumbnailEdition), initialFontSize, index, isCreateMessage)
}

/**
 * version is passed both to the voice model and to the view model.
 */
private fun createSocialReplyItem(
    socialReplyData: VoiceMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int,
    cacheKey: OfflineCacheKey?
): ChatNovelReaderVoiceViewModel {
    return ChatNovelReaderVoiceViewModel(
        socialReplyData.toSocialReplyModel(isHighRes, version, thumbnailEdition, cacheKey),
        initialFontSize,
        index,
        isCreateMessage,
        version
    )
}

/**
 * The letter model gets no cache key; version goes to both the model and the view model.
 */
private fun createLetterItem(
    letterData: ChatNovelLetterMessage,
    initialFontSize: FontSize,
    index: Int,
    isHighRes: Boolean,
    isCreateMessage: Boolean,
    version: YourNameWithVersion?,
    thumbnailEdition: Int
): ChatNovelReaderLetterViewModel {
    return ChatNovelReaderLetterViewModel(
        letterData.toLetterModel(isHighRes, version, thumbnailEdition),
        initialFontSize,
        index,
        isCreateMessage,
        version
    )
}

/**
 * Named arguments show the slots that the other helpers fill by position. index is initialFontType
 * and isCreateMessage is forceCensorContent. The model is built with false as its create flag and
 * with isHighRes as isSelectable.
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
): ChatNovelReaderItemBase {
    return ChatNovelSocialItem(
        model = socialMessageData.toSocialMessageModel(false, isHighRes, version, thumbnailEdition, cacheKey = cacheKey, edition = edition),
        initialFontSize = initialFontSize,
        initialFontType = index,
        forceCensorContent = isCreateMessage,
        yourName = version
    )
}

/**
 * Order is preserved and an empty list gives an empty list. Each comment gets the same index and
 * cacheKey.
 */
internal fun List<SocialComment>.toCommentModels(
    index: Int,
    cacheKey: OfflineCacheKey?
): List<ChatNovelSocialCommentModel> {
    return this.map { it.toCommentModel(cacheKey = cacheKey, index = index) }
}

/**
 * Order is preserved; each item is rebuilt through toCommentData.
 */
internal fun List<ChatNovelSocialCommentModel>.toCommentDataList(): List<SocialComment> {
    return this.map { it.toCommentData() }
}

/**
 * Order is preserved; every reply gets the same index and cacheKey.
 */
internal fun List<SocialReplyComment>.toReplyCommentModels(
    index: Int,
    cacheKey: OfflineCacheKey?
): List<ChatNovelSocialReplyCommentModel> {
    return this.map { it.toReplyCommentModel(cacheKey = cacheKey, index = index) }
}

/**
 * Order is preserved; each reply model is turned back with toReplyCommentData.
 */
internal fun List<ChatNovelSocialReplyCommentModel>.toReplyCommentDataList(): List<SocialReplyComment> {
    return this.map { it.toReplyCommentData() }
}
// endregion
