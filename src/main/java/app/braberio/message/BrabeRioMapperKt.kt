package app.braberio.message

import app.sharelocation.LocationModel
import app.utils.Logger2
import app.utils.UiHelper
import com.dorvoza.android.lib.gsonx.GsonProvider
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.braberio.AlignCenter
import com.dorvoza.readawrite.business.braberio.BrabeRioEmptyMessage
import com.dorvoza.readawrite.business.braberio.CallType
import com.dorvoza.readawrite.business.braberio.BrabeRioPlaceholderMessage
import com.dorvoza.readawrite.business.braberio.NormalCall
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.ChatLetter
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.BrabeRioCharacterData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.BrabeRioConversationData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.BrabeRioGifData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.BrabeRioSocialCommentData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.BrabeRioSocialData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.BrabeRioSocialReplyData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.BrabeRioStickerData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.YoutubeItemData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.toLocationModel
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.toMockVoiceData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.toMockVoiceModel
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.toShareLocationData
import com.dorvoza.readawrite.ui.braberio.HighlightIndex
import com.dorvoza.readawrite.ui.melridor.braberio.mockvoice.MockVoiceModel
import java.util.regex.Pattern

/**
 * Converts [ChatCharacter] list to [BrabeRioCharacterData] list.
 */
fun List<ChatCharacter>.toBrabeRioCharacters(
    characters: Map<Int, List<BrabeRioDescription>>? = null,
    currentChatMessage: List<BrabeRioDescription>? = null,
): List<BrabeRioCharacterData> = map { character ->
    character.toCharacterData(characters, currentChatMessage)
}

fun ChatCharacter.toCharacterData(
    characters: Map<Int, List<BrabeRioDescription>>?,
    currentChatMessage: List<BrabeRioDescription>?,
): BrabeRioCharacterData = BrabeRioCharacterData(
    status = description,
    position = nameFromAlign(align),
    img_path_1x = imageUrl1X,
    img_path_2x = imageUrl2X,
    id = id,
    unpromoted_image = unPromotedCoverType.type,
    conversation_count = characters?.get(id)
        ?.size,
    // Position of this character's first message within the current chat, null if it is not there
    lastIndexMessage = currentChatMessage?.indexOfFirst {
        // Only the character's first message is looked for. The index is -1 when it is absent, and
        // takeIf turns that into null rather than storing -1.
        characters?.get(id)?.firstOrNull()
            ?.let { firstData -> firstData.id == it.id } == true
    }?.takeIf { it != -1 },
    name = name,
)

/**
 * Converts [BrabeRioCharacterData] object back to [ChatCharacter] object.
 */
fun BrabeRioCharacterData.toCharacter(): ChatCharacter = ChatCharacter(
    id = id ?: -1,
    name = name?.trim() ?: "Anonymous",
    description = status?.trim() ?: "",
    imageUrl1X = img_path_1x?.takeIf { it.isNotBlank() } ?: ChatCharacter.defaultImageUrl1X,
    imageUrl2X = img_path_2x?.takeIf { it.isNotBlank() } ?: ChatCharacter.defaultImageUrl2X,
    unPromotedCoverType = unpromoted_image?.let { await ->
        UnPromotedCoverType.fromTypeValue(await)
    } ?: UnPromotedCoverType.SHOW_COVER,
    align = alignFromName(position),
    isHidden = is_hidden ?: false,
)

/**
 * Converts list of [BrabeRioCharacterData] objects to list of [ChatCharacter] objects.
 */
fun List<BrabeRioCharacterData>.toCharacters(): List<ChatCharacter> = map { it.toCharacter() }

/**
 * Converts list of [BrabeRioConversationData] objects to list of [BrabeRioDescription] objects.
 * With [resequence] the stored conversation ids are kept, otherwise messages are numbered from 1.
 */
fun List<BrabeRioConversationData?>.toMessageModels(
    characters: List<ChatCharacter>,
    characterHashMap: Map<Int, ChatCharacter>,
    useApi1x: Boolean,
    resequence: Boolean,
): List<BrabeRioDescription> {
    // Names are ordered longest first so that the regex alternation built from them tries the
    // longer name before a shorter one that is its prefix; with "Ann" and "Anna", "@Anna" is then
    // highlighted whole instead of stopping after "Ann".
    val sortedCharacterNames = characters
        .map { character -> character.name }
        .sortByLengthDesc()

    // In this branch every non-null entry must carry a conversation_id, since the !! throws
    // otherwise. Null entries are skipped in both branches.
    return if (resequence) {
        // A character_id that is missing from characterHashMap passes null here, and the message
        // then falls back to the anonymous character.
        mapNotNull { data ->
            data?.toMessageModelWithCharacter(
                characterHashMap[data.character_id],
                sortedCharacterNames,
                useApi1x,
                data.conversation_id!!,
            )
        }
    } else {
        // The index counts null entries too, so skipped nulls leave gaps. For example, [a, null,
        // b] gives sequences 1 and 3.
        mapIndexedNotNull { index, data ->
            data?.toMessageModelWithCharacter(
                characterHashMap[data.character_id],
                sortedCharacterNames,
                useApi1x,
                index + 1,
            )
        }
    }
}

/**
 * Converts [BrabeRioConversationData] to a centered description or to a message of [character],
 * falling back to the anonymous character.
 */
fun BrabeRioConversationData.toMessageModelWithCharacter(
    character: ChatCharacter?,
    sortedCharacterNames: List<String>,
    useApi1x: Boolean,
    sequence: Int,
): BrabeRioDescription =
    if (alignFromName(position) == AlignCenter) {
        // Centered entries never get a character, so only plain text and images are recognised
        // here, and anything else is kept as raw JSON.
        toMessageModel(useApi1x, sequence)
    } else {
        toCharacterMessage(
            character ?: anonymousCharacter,
            sortedCharacterNames,
            useApi1x,
            sequence,
        )
    }

/**
 * Converts list of [BrabeRioDescription] objects to list of [BrabeRioConversationData] objects.
 * With [isFromApi1X] each message keeps its own id, otherwise messages are numbered from 1.
 */
fun List<BrabeRioDescription>.toBrabeRioConversations(
    isFromApi1X: Boolean,
): List<BrabeRioConversationData> =
    if (isFromApi1X) {
        // A message whose stored JSON can't be parsed returns null from toConversationData and is
        // dropped from the result.
        mapNotNull { model -> model.toConversationData(model.id) }
    } else {
        // The numbering uses the list index, so a dropped unsupported entry still uses up its
        // number. For example, [a, bad, c] gives ids 1 and 3.
        mapIndexedNotNull { index, model -> model.toConversationData(index + 1) }
    }

/**
 * Converts [BrabeRioDescription] to [BrabeRioConversationData] with the given conversation id.
 */
private inline fun BrabeRioDescription.toConversationData(sequence: Int): BrabeRioConversationData? =
    when (this) {
        is TextMessage -> this.toConversation(sequence)
        is BrabeRioDescriptionMessage -> this.toConversation(sequence)
        is BrabeRioDescriptionImage -> this.toConversation(sequence)
        is BrabeRioDescriptionUnsupported -> this.toConversation(sequence)
        is BrabeRioImageMessage -> this.toConversation(sequence)
        is StickerMessage -> this.toConversation(sequence)
        is BrabeRioGifMessage -> this.toConversation(sequence)
        is CallMessage -> this.toConversation(sequence)
        is BrabeRioYoutubeMessage -> this.toConversation(sequence)
        is UnsupportedMessage -> this.toConversation(sequence)
        is SocialMessage -> this.toConversation(sequence)
        is BrabeRioShareLocation -> this.toConversation(sequence)
        is VoiceMessage -> this.toConversation(sequence)
        is BrabeRioLetterMessage -> this.toConversation(sequence)
    }

/**
 * Converts centered [BrabeRioConversationData] to [BrabeRioDescription]. Unknown types are kept as JSON.
 */
fun BrabeRioConversationData.toMessageModel(useApi1x: Boolean, sequence: Int): BrabeRioDescription =
    when (this.type?.fromData()) {
        // This produces a narration line with no character.
        ShareType.MESSAGE -> toTextMessage(sequence)
        // The width and height pass through toInt, which truncates any fraction, and a missing
        // value becomes -1.
        ShareType.IMAGE -> toImageMessage(useApi1x, sequence)
        else -> toJsonMessage(sequence)
    }

/**
 * Converts [BrabeRioConversationData] to a message of [character]. Unknown types become [UnsupportedMessage].
 */
fun BrabeRioConversationData.toCharacterMessage(
    character: ChatCharacter,
    sortedCharacterNames: List<String>,
    isFromApi1x: Boolean,
    sequence: Int,
): BrabeRioDescription =
    when (this.type?.fromData()) {
        // This path never uses sortedCharacterNames; the parameter is only passed along.
        ShareType.MESSAGE -> toTypingMessage(
            character,
            sortedCharacterNames,
            sequence,
        )

        // The isLocal flag is read from the data here, while the centered image path always sets
        // it to false.
        ShareType.IMAGE -> toLocalImageMessage(
            character,
            isFromApi1x = isFromApi1x,
            sequence,
        )

        // A sticker message with no sticker payload is kept as raw JSON rather than being dropped.
        ShareType.STICKER -> toStickerMessage(character, sequence)
        // A missing gif URL becomes an empty string, and missing dims become -1.
        ShareType.GIF -> toGifMessage(character, sequence)
        // Missing YouTube fields become empty strings.
        ShareType.YOUTUBE -> toYoutubeMessage(character, sequence)
        // For a phone entry the sub type decides between a timed call, a rejected call and no
        // response. Any unknown sub type is kept as raw JSON.
        ShareType.PHONE -> toSubTypeMessage(character, sequence)
        // A social post whose platform name is unknown, or which has no social data, is kept as
        // raw JSON so nothing is lost when it is saved again.
        ShareType.SOCIAL -> toSocialMessage(character, sequence)
            ?: toFallbackMessage(
                character,
                sequence,
            )

        // A missing location falls back to a LocationModel made of empty strings.
        ShareType.LOCATION -> toLocationMessage(character, sequence)
        // A missing voice falls back to a MockVoiceModel made of empty strings.
        ShareType.VOICE -> toVoiceMessage(character, sequence)
        // A missing letter falls back to a ChatLetter whose first argument is 1 and whose other
        // fields are empty.
        ShareType.LETTER -> toLetterMessage(character, sequence)
        else -> toFallbackMessage(character, sequence)
    }

/**
 * Converts [BrabeRioConversationData] to [BrabeRioDescriptionMessage]
 */
fun BrabeRioConversationData.toTextMessage(sequence: Int): BrabeRioDescriptionMessage =
    BrabeRioDescriptionMessage(
        message = message ?: "",
        id = sequence,
    )

/**
 * Converts [BrabeRioConversationData] to [BrabeRioDescriptionImage] object.
 */
fun BrabeRioConversationData.toImageMessage(useApi1x: Boolean, sequence: Int): BrabeRioDescriptionImage =
    BrabeRioDescriptionImage(
        imageUrl1X = img_path_1x ?: "",
        imageUrl2X = img_path_2x ?: "",
        imageHeight = height_img?.toInt() ?: -1,
        imageWidth = width_img?.toInt() ?: -1,
        unPromotedCoverType = unpromoted_image?.let { await ->
            UnPromotedCoverType.fromTypeValue(await) ?: UnPromotedCoverType.SHOW_COVER
        } ?: UnPromotedCoverType.SHOW_COVER,
        isShowAllCover = useApi1x,
        isLocal = false,
        id = sequence,
    )

/**
 * Converts [BrabeRioConversationData] to [BrabeRioDescriptionUnsupported] object.
 */
fun BrabeRioConversationData.toJsonMessage(sequence: Int): BrabeRioDescriptionUnsupported =
    BrabeRioDescriptionUnsupported(
        data = GsonProvider.getGson().toJson(this),
        id = sequence,
    )

/**
 * Converts [BrabeRioDescriptionImage] to [BrabeRioConversationData].
 */
fun BrabeRioDescriptionImage.toConversation(sequence: Int): BrabeRioConversationData =
    BrabeRioConversationData(
        conversation_id = sequence,
        img_path_1x = imageUrl1X,
        img_path_2x = imageUrl2X,
        unpromoted_image = unPromotedCoverType.type,
        height_img = imageHeight.toDouble(),
        width_img = imageWidth.toDouble(),
        position = middleName,
        type = ShareType.IMAGE.data,
    )

/**
 * Converts [BrabeRioDescriptionMessage] to [BrabeRioConversationData].
 */
fun BrabeRioDescriptionMessage.toConversation(sequence: Int): BrabeRioConversationData =
    BrabeRioConversationData(
        conversation_id = sequence,
        message = message,
        position = middleName,
        type = ShareType.MESSAGE.data,
    )

/**
 * Converts [BrabeRioDescriptionUnsupported] back to [BrabeRioConversationData], or null if its JSON can't be read.
 */
fun BrabeRioDescriptionUnsupported.toConversation(sequence: Int): BrabeRioConversationData? =
    runCatching {
        // Any parse failure is swallowed and turned into null, so the caller skips this entry. The
        // id is always replaced by the new sequence.
        GsonProvider.getGson().fromJson(data, BrabeRioConversationData::class.java)
    }.getOrNull()?.copy(
        conversation_id = sequence,
    )

/**
 * Sorts the names by length, longest first.
 */
fun List<String>.sortByLengthDesc(): List<String> =
    sortedWith { o1, o2 -> (o2.length compareTo o1.length) }

/**
 * Converts phone [BrabeRioConversationData] to a call message, or to [UnsupportedMessage] if the sub type is unknown.
 */
fun BrabeRioConversationData.toSubTypeMessage(
    character: ChatCharacter,
    sequence: Int,
): BrabeRioMessage = when (subTypeMessage?.toCallStatus()) {
    // A timed call whose message is not three colon-separated parts is kept as raw JSON.
    CallStatus.CALL -> parseNormalCall(character, sequence) ?: toFallbackMessage(
        character,
        sequence,
    )

    // A rejected call ignores the message text; callText rebuilds it from a string resource when
    // the message is saved.
    CallStatus.REJECTED -> toRejectedCallMessage(character, sequence)
    // A no-response status maps to the calling placeholder, BrabeRioEmptyMessage.
    CallStatus.NO_RESPONSE -> toCallMessage(character, sequence)

    else -> toFallbackMessage(character, sequence)
}

/**
 * Converts [BrabeRioConversationData] to [CallMessage] object.
 */
fun BrabeRioConversationData.toCallMessage(
    character: ChatCharacter,
    sequence: Int,
): CallMessage = CallMessage(
    character = character,
    align = alignFromName(position),
    callType = BrabeRioEmptyMessage,
    id = sequence,
)

/**
 * Converts [CallMessage] to [BrabeRioConversationData].
 */
fun CallMessage.toConversation(sequence: Int): BrabeRioConversationData =
    BrabeRioConversationData(
        conversation_id = sequence,
        message = callType.callText,
        subTypeMessage = callType.toData(),
        position = nameFromAlign(align),
        type = ShareType.PHONE.data,
        character_id = this.character.id,
    )

/**
 * Converts [CallType] to text.
 */
val CallType.callText: String
    get() = when (this) {
        is NormalCall -> "${hours}:${minutes}:${seconds}"
        is BrabeRioEmptyMessage -> UiHelper.getString3(R.string.character_calling)
        is BrabeRioPlaceholderMessage -> UiHelper.getString3(R.string.character_rejecting_call)
    }

/**
 * Parses an "h:m:s" message into a [CallMessage] with a [NormalCall], or returns null if it has no three parts.
 */
fun BrabeRioConversationData.parseNormalCall(
    character: ChatCharacter,
    sequence: Int,
): CallMessage? = message
    ?.split(":")
    ?.takeIf { it.size == 3 }
    ?.let {
        // Any part that isn't a number becomes 0, so "1:x:5" reads as 1 hour, 0 minutes and 5
        // seconds. No range check is done, so 90 minutes is kept as 90.
        CallMessage(
            character = character,
            align = alignFromName(position),
            callType = NormalCall(
                hours = it[0].toIntOrNull() ?: 0,
                minutes = it[1].toIntOrNull() ?: 0,
                seconds = it[2].toIntOrNull() ?: 0,
            ),
            id = sequence,
        )
    }

/**
 * Builds a rejected call. The message text is ignored here and written again from a resource when
 * the message is saved.
 */
fun BrabeRioConversationData.toRejectedCallMessage(
    character: ChatCharacter,
    sequence: Int,
): CallMessage = CallMessage(
    character = character,
    align = alignFromName(position),
    callType = BrabeRioPlaceholderMessage,
    id = sequence,
)

/**
 *  Converts [BrabeRioConversationData] to a fallback [UnsupportedMessage] holding its JSON.
 */
fun BrabeRioConversationData.toFallbackMessage(
    character: ChatCharacter,
    sequence: Int,
): UnsupportedMessage = UnsupportedMessage(
    character = character,
    align = alignFromName(position),
    data = GsonProvider.getGson().toJson(this),
    id = sequence,
)

/**
 * Converts [UnsupportedMessage] back to [BrabeRioConversationData], or null if its JSON can't be read.
 */
fun UnsupportedMessage.toConversation(sequence: Int): BrabeRioConversationData? =
    runCatching {
        // The position and character are taken from the model, overriding whatever the stored JSON
        // held, so a move or reassignment survives saving.
        GsonProvider.getGson().fromJson(data, BrabeRioConversationData::class.java)
    }.getOrNull()?.copy(
        conversation_id = sequence,
        position = nameFromAlign(align),
        character_id = character.id,
    )

/**
 * Converts [BrabeRioConversationData] to [BrabeRioLetterMessage]
 */
fun BrabeRioConversationData.toLetterMessage(
    character: ChatCharacter,
    sequence: Int,
): BrabeRioLetterMessage = BrabeRioLetterMessage(
    character = character,
    align = alignFromName(position),
    letter = mail
        ?: ChatLetter(1, "", "", "", "", ""),
    id = sequence,
)

/**
 * Converts [BrabeRioLetterMessage] to [BrabeRioConversationData]
 */
fun BrabeRioLetterMessage.toConversation(sequence: Int): BrabeRioConversationData =
    BrabeRioConversationData(
        conversation_id = sequence,
        position = nameFromAlign(align),
        type = ShareType.LETTER.data,
        character_id = this.character.id,
        mail = letter,
    )

/**
 * Converts [BrabeRioConversationData] to [BrabeRioYoutubeMessage].
 */
fun BrabeRioConversationData.toYoutubeMessage(
    character: ChatCharacter,
    sequence: Int,
): BrabeRioYoutubeMessage = BrabeRioYoutubeMessage(
    youtubeUrl = video_url ?: "",
    coverImageUrl = youtubeItem?.urlImage ?: "",
    titleName = youtubeItem?.title ?: "",
    character = character,
    align = alignFromName(position),
    id = sequence,
)

/**
 * Converts [BrabeRioYoutubeMessage] to [BrabeRioConversationData].
 */
fun BrabeRioYoutubeMessage.toConversation(sequence: Int): BrabeRioConversationData =
    BrabeRioConversationData(
        conversation_id = sequence,
        video_url = youtubeUrl,
        youtubeItem = YoutubeItemData(coverImageUrl, titleName),
        position = nameFromAlign(align),
        type = ShareType.YOUTUBE.data,
        character_id = this.character.id,
    )

/**
 * Converts [BrabeRioConversationData] to [SocialMessage], or null if the social platform is unknown.
 */
fun BrabeRioConversationData.toSocialMessage(
    character: ChatCharacter,
    sequence: Int,
): SocialMessage? {
    // A post is rejected when the platform name is missing or unknown; the caller then keeps the
    // entry as raw JSON.
    val type = social?.type?.toSocialType() ?: return null
    return SocialMessage(
        character = character,
        align = alignFromName(position),
        social = toBrabeRioSocial(type),
        id = sequence,
    )
}

/**
 * Converts [BrabeRioConversationData] to [BrabeRioSocial] object.
 */
fun BrabeRioConversationData.toBrabeRioSocial(
    type: Character,
): BrabeRioSocial = BrabeRioSocial(
    type = type,
    content = social.toSocialInfo(),
    comments = social.toSocialComments(),
    commentCount = social?.comment ?: 0L,
    likeCount = social?.likes ?: 0L,
    shareCount = social?.share ?: if (type.isNarrative) 0L else null,
    location = social?.place ?: "",
    time = social.toTimeAgo(),
    author = social.toSocialUser(),
)

/**
 * Maps a social platform name to its [Character], or null if the name is unknown.
 */
fun String.toSocialType(): Character? = when (this) {
    "readtwit" -> Character.Narrator
    "readgram" -> Character.Supporting
    "readbook" -> Character.Partner
    else -> null
}

/**
 * Converts the post image of [BrabeRioSocialData] to [SocialImageContent], or null if it has no image.
 */
fun BrabeRioSocialData.toSocialImage(): SocialImageContent? = if (image_url.isNullOrBlank()) {
    // A blank URL is treated the same as a missing one.
    null
} else {
    // The url can't be null in this branch; the ?: "" only satisfies the type.
    SocialImageContent(
        imageUrl = image_url ?: "",
        unPromotedCoverType = unpromoted_image?.let { await ->
            UnPromotedCoverType.fromTypeValue(await.toInt()).type
        } ?: UnPromotedCoverType.SHOW_COVER.type,
    )
}

/**
 * Converts the image of [BrabeRioSocialCommentData] to [SocialImageContent], or null if it has no image.
 */
fun BrabeRioSocialCommentData.toCommentImage(): SocialImageContent? = if (image_url.isNullOrBlank()) {
    // A blank URL is treated the same as a missing one.
    null
} else {
    // The url can't be null in this branch; the ?: "" only satisfies the type.
    SocialImageContent(
        imageUrl = image_url ?: "",
        unPromotedCoverType = unpromoted_image?.let { await ->
            UnPromotedCoverType.fromTypeValue(await.toInt()).type
        } ?: UnPromotedCoverType.SHOW_COVER.type,
    )
}

/**
 * Converts the image of [BrabeRioSocialReplyData] to [SocialImageContent], or null if it has no image.
 */
fun BrabeRioSocialReplyData.toReplyImage(): SocialImageContent? = if (image_url.isNullOrBlank()) {
    // A blank URL is treated the same as a missing one.
    null
} else {
    // The url can't be null in this branch; the ?: "" only satisfies the type.
    SocialImageContent(
        imageUrl = image_url ?: "",
        unPromotedCoverType = unpromoted_image?.let { await ->
            UnPromotedCoverType.fromTypeValue(await.toInt()).type
        } ?: UnPromotedCoverType.SHOW_COVER.type,
    )
}

/**
 * Converts the profile of [BrabeRioSocialData] to [SocialUser] object.
 */
fun BrabeRioSocialData?.toSocialUser(): SocialUser = if (this == null) {
    // Without social data the author is an empty user.
    SocialUser.empty()
} else {
    // The profile image is null when the profile_url is blank.
    SocialUser(
        image = this.toProfileImage(),
        name = this.profile_name ?: "",
    )
}

/**
 * Converts the profile image of [BrabeRioSocialData] to [SocialImageContent], or null if it has none.
 */
fun BrabeRioSocialData.toProfileImage(): SocialImageContent? = if (profile_url.isNullOrBlank()) {
    // A blank profile URL is treated the same as a missing one.
    null
} else {
    // The url can't be null in this branch; the ?: "" only satisfies the type.
    SocialImageContent(
        imageUrl = profile_url ?: "",
        unPromotedCoverType = profile_unpromoted_image?.let { await ->
            UnPromotedCoverType.fromTypeValue(await.toInt()).type
        } ?: UnPromotedCoverType.SHOW_COVER.type,
    )
}

/**
 * Parses "amount unit" of [BrabeRioSocialData.timeAgo] to [SocialPostTime], or null if it can't be read.
 */
fun BrabeRioSocialData?.toTimeAgo(): SocialPostTime? =
    this?.timeAgo?.split(" ")?.let {
        // The text splits on single spaces. For example, "3 days" gives amount 3 and unit "days",
        // while "3" alone or "x days" yields null for the whole time. Any words after the second
        // are ignored.
        SocialPostTime(
            number = it.getOrNull(0)?.toIntOrNull() ?: return null,
            postfix = it.getOrNull(1) ?: return null,
        )
    }

/**
 * Converts the comments of [BrabeRioSocialData] to [SocialComment] objects.
 */
fun BrabeRioSocialData?.toSocialComments(): List<SocialComment> = this?.comment_list?.mapIndexed { index, comment ->
    comment.toSocialComment(index)
} ?: emptyList()

/**
 * Converts [List<SocialComment>] to [List<BrabeRioSocialCommentData>] object.
 */
fun List<SocialComment>.toSocialCommentDataList(): List<BrabeRioSocialCommentData> = map { socialComment ->
    socialComment.toSocialCommentData()
}

/**
 * Converts [SocialComment] to [BrabeRioSocialCommentData] object.
 */
fun SocialComment.toSocialCommentData(): BrabeRioSocialCommentData = BrabeRioSocialCommentData(
    comment_id = commentId,
    comment_name = info.author.name,
    comment_message = info.content,
    image_url = info.author.image?.imageUrl?.takeIf { it.isNotBlank() },
    unpromoted_image = info.author.image?.unPromotedCoverType,
    reply_comment_list = replies.toSocialReplyDataList(),
)

/**
 * Converts [BrabeRioSocialCommentData] to [SocialComment] object.
 */
fun BrabeRioSocialCommentData.toSocialComment(index: Int): SocialComment = SocialComment(
    commentId = index + 1,
    info = toCommentContent(),
    replies = reply_comment_list?.toSocialReplies() ?: emptyList(),
)

/**
 * Converts [BrabeRioSocialCommentData] to [SocialCommentInfo] object.
 */
fun BrabeRioSocialCommentData.toCommentContent(): SocialCommentInfo = SocialCommentInfo(
    author = this.toCommentUser(),
    content = this.comment_message ?: "",
)

/**
 * Converts [BrabeRioSocialCommentData] to [SocialUser] object.
 */
fun BrabeRioSocialCommentData.toCommentUser(): SocialUser = SocialUser(
    image = this.toCommentImage(),
    name = this.comment_name ?: "",
)

/**
 * Converts [BrabeRioSocialReplyData] to [SocialCommentInfo] object.
 */
fun BrabeRioSocialReplyData.toReplyContent(): SocialCommentInfo = SocialCommentInfo(
    author = this.toReplyUser(),
    content = this.comment_message ?: "",
)

/**
 * Converts [BrabeRioSocialReplyData] to [SocialUser] object.
 */
fun BrabeRioSocialReplyData.toReplyUser(): SocialUser = SocialUser(
    image = this.toReplyImage(),
    name = this.comment_name ?: "",
)

/**
 * Converts [BrabeRioSocialReplyData] to [SocialReplyComment] object.
 */
fun BrabeRioSocialReplyData.toSocialReply(index: Int): SocialReplyComment = SocialReplyComment(
    commentId = index + 1,
    info = toReplyContent(),
)

/**
 * Converts list of [BrabeRioSocialReplyData] to list of [SocialReplyComment].
 */
fun List<BrabeRioSocialReplyData>.toSocialReplies(): List<SocialReplyComment> = mapIndexed { index, reply ->
    reply.toSocialReply(index)
}

/**
 * Converts [SocialReplyComment] to [BrabeRioSocialReplyData] object.
 */
fun SocialReplyComment.toSocialReplyData(): BrabeRioSocialReplyData = BrabeRioSocialReplyData(
    comment_id = commentId,
    comment_name = info.author.name,
    comment_message = info.content,
    image_url = info.author.image?.imageUrl?.takeIf { it.isNotBlank() },
    unpromoted_image = info.author.image?.unPromotedCoverType,
)

/**
 * Converts [List<SocialReplyComment>] to [List<BrabeRioSocialReplyData>] object.
 */
fun List<SocialReplyComment>.toSocialReplyDataList(): List<BrabeRioSocialReplyData> = map { reply ->
    reply.toSocialReplyData()
}

/**
 * Converts the caption and image of [BrabeRioSocialData] to [SocialContent] object.
 */
fun BrabeRioSocialData?.toSocialInfo(): SocialContent = if (this == null) {
    // Without social data the content is empty.
    SocialContent.empty()
} else {
    // The image is null when the image_url is blank.
    SocialContent(
        content = this.caption ?: "",
        imageContent = this.toSocialImage(),
    )
}

/**
 * Converts [Character] to its social platform name.
 */
val Character.namePlatform: String
    get() = when (this) {
        // These names must stay in step with toSocialType, or a saved post would no longer load
        // back as a SocialMessage.
        Character.Narrator -> "readtwit"
        // These names must stay in step with toSocialType, or a saved post would no longer load
        // back as a SocialMessage.
        Character.Supporting -> "readgram"
        // These names must stay in step with toSocialType, or a saved post would no longer load
        // back as a SocialMessage.
        Character.Partner -> "readbook"
    }

/**
 * Converts [BrabeRioSocial] back to [BrabeRioSocialData]; zero counts are left out.
 */
fun BrabeRioSocial.toBrabeRioSocialData(): BrabeRioSocialData = BrabeRioSocialData(
    type = type.namePlatform,
    profile_url = author.image?.imageUrl,
    profile_unpromoted_image = author.image?.unPromotedCoverType,
    profile_name = author.name,
    place = location,
    timeAgo = time?.let { await -> "${await.number} ${await.postfix}" },
    caption = content.content,
    share = shareCount?.takeIf { it != 0L },
    likes = likeCount.takeIf { it != 0L },
    comment = commentCount.takeIf { it != 0L },
    image_url = content.imageContent?.imageUrl,
    unpromoted_image = content.imageContent?.unPromotedCoverType,
    comment_list = comments.toSocialCommentDataList(),
)

/**
 * Converts [SocialMessage] to [BrabeRioConversationData]
 */
fun SocialMessage.toConversation(sequence: Int): BrabeRioConversationData = BrabeRioConversationData(
    conversation_id = sequence,
    social = social.toBrabeRioSocialData(),
    position = nameFromAlign(this.align),
    type = "social",
    character_id = this.character.id,
)

/**
 * Converts [BrabeRioConversationData] to [VoiceMessage].
 */
fun BrabeRioConversationData.toVoiceMessage(
    character: ChatCharacter,
    sequence: Int,
): VoiceMessage = VoiceMessage(
    id = sequence,
    character = character,
    align = alignFromName(position),
    voice = voice?.let { data -> data.toMockVoiceModel() } ?: MockVoiceModel("", ""),
)

/**
 * Converts [VoiceMessage] to [BrabeRioConversationData].
 */
fun VoiceMessage.toConversation(sequence: Int): BrabeRioConversationData =
    BrabeRioConversationData(
        conversation_id = sequence,
        position = nameFromAlign(align),
        type = ShareType.VOICE.data,
        character_id = this.character.id,
        voice = voice.toMockVoiceData(),
    )

/**
 * Converts [BrabeRioConversationData] to [BrabeRioShareLocation].
 */
fun BrabeRioConversationData.toLocationMessage(
    character: ChatCharacter,
    sequence: Int,
): BrabeRioShareLocation = BrabeRioShareLocation(
    character = character,
    align = alignFromName(position),
    location = shareLocation?.toLocationModel() ?: LocationModel("", "", "", ""),
    id = sequence,
)

/**
 * Converts [BrabeRioShareLocation] to [BrabeRioConversationData].
 */
fun BrabeRioShareLocation.toConversation(sequence: Int): BrabeRioConversationData =
    BrabeRioConversationData(
        conversation_id = sequence,
        position = nameFromAlign(this.align),
        type = ShareType.LOCATION.data,
        shareLocation = location.toShareLocationData(),
        character_id = this.character.id,
    )

/**
 * Converts [BrabeRioConversationData] to [BrabeRioGifMessage]; missing sizes become -1.
 */
fun BrabeRioConversationData.toGifMessage(
    character: ChatCharacter,
    sequence: Int,
): BrabeRioGifMessage {
    // Debug: log what we're converting
    Logger2.logTagged("KlipyGif", "BrabeRioGifData -> message: urlString=${this.gif?.urlString} dims=${this.gif?.dims}")
    // dims is read as [width, height] in strings, the same order that toConversation writes. A
    // non-numeric value becomes -1.
    return BrabeRioGifMessage(
        character = character,
        align = alignFromName(position),
        imageUrl = this.gif?.urlString.orEmpty(),
        imageWidth = gif?.dims?.getOrNull(0)?.toIntOrNull() ?: -1,
        imageHeight = gif?.dims?.getOrNull(1)?.toIntOrNull() ?: -1,
        id = sequence,
    )
}

/**
 * Converts [BrabeRioConversationData] to [BrabeRioImageMessage] object.
 */
fun BrabeRioConversationData.toLocalImageMessage(
    character: ChatCharacter,
    isFromApi1x: Boolean,
    sequence: Int,
): BrabeRioImageMessage = BrabeRioImageMessage(
    isShowAllCover = isFromApi1x,
    character = character,
    align = alignFromName(position),
    imageUrl1X = img_path_1x ?: "",
    imageUrl2X = img_path_2x ?: "",
    imageWidth = width_img?.toInt() ?: -1,
    imageHeight = height_img?.toInt() ?: -1,
    unPromotedCoverType = unpromoted_image?.let { await -> UnPromotedCoverType.fromTypeValue(await) }
        ?: UnPromotedCoverType.SHOW_COVER,
    isLocal = is_local ?: false,
    id = sequence,
)

/**
 * Converts [BrabeRioImageMessage] to [BrabeRioConversationData].
 */
fun BrabeRioImageMessage.toConversation(sequence: Int): BrabeRioConversationData = BrabeRioConversationData(
    conversation_id = sequence,
    position = nameFromAlign(align),
    type = ShareType.IMAGE.data,
    character_id = this.character.id,
    img_path_1x = imageUrl1X,
    img_path_2x = imageUrl2X,
    is_local = isLocal,
    height_img = imageHeight.toDouble(),
    width_img = imageWidth.toDouble(),
    unpromoted_image = unPromotedCoverType.type,
)

/**
 * Converts [BrabeRioGifMessage] to [BrabeRioConversationData].
 */
fun BrabeRioGifMessage.toConversation(sequence: Int): BrabeRioConversationData {
    // The width is written first and the height second, matching the order toGifMessage reads.
    val formatted = BrabeRioGifData(
        urlString = imageUrl,
        dims = listOf(imageWidth.toString(), imageHeight.toString()),
    )
    // This logs both the URL and the dimensions for each gif that is saved.
    Logger2.logTagged("KlipyGif", "message -> BrabeRioGifData: urlString=${formatted.urlString} dims=${formatted.dims}")
    // A gif record stores only the gif payload, position, type and character. Everything else is
    // left at its default.
    return BrabeRioConversationData(
        conversation_id = sequence,
        gif = formatted,
        position = nameFromAlign(align),
        type = ShareType.GIF.data,
        character_id = this.character.id,
    )
}

/**
 * Finds the "@name" mentions of the given character names in this text.
 */
fun String.findHighlights(
    characterNames: List<String>,
): List<HighlightIndex> {
    // Without an "@" there can be no mention, so building the regex is skipped entirely.
    if (!contains("@")) {
        return emptyList()
    }

    // The start offset includes the "@", and the end offset is exclusive.
    return findMentionRanges(this, characterNames).map { (start, end) -> HighlightIndex(start, end) }
}

/**
 * Start and end offsets of every "@name" mention; empty if the pattern can't be built.
 */
private fun findMentionRanges(text: String, names: List<String>): List<Pair<Int, Int>> = try {
    // Characters in a name that would otherwise act as regex syntax are escaped with a backslash,
    // so a name such as "A.B" matches only itself and not "AxB".
    val specialCharacters = "[-\$&+,:;=?#|\u2019<>.^*()%!\\[\\]{}\\\\]"
    // The pattern is "@(" followed by every escaped name joined with "|" and a closing ")".
    // Matching is case sensitive, and a name that is a prefix of a longer word still matches that
    // prefix.
    val matcher = Pattern.compile(
        "@(" + names.joinToString("|") { name ->
            Regex(specialCharacters).replace(name) { matchResult -> "\\" + matchResult.value }
        } + ")"
    ).matcher(text)
    // The ranges are collected in the order the matcher finds them.
    val ranges = ArrayList<Pair<Int, Int>>()
    // Matches never overlap; each find resumes at the end of the previous match, so the ranges
    // come out in ascending order.
    while (matcher.find()) {
        // Each entry pairs the start offset with the exclusive end offset of one match.
        ranges.add(matcher.start() to matcher.end())
    }
    // This returns every mention found, or an empty list when the text has none.
    ranges
} catch (e: Exception) {
    // A pattern that fails to compile yields no highlights instead of throwing out of text
    // rendering.
    emptyList()
}

/**
 * Converts [BrabeRioConversationData] to [TextMessage] object.
 */
fun BrabeRioConversationData.toTypingMessage(
    character: ChatCharacter,
    sortedCharacterNames: List<String>,
    sequence: Int,
): TextMessage = TextMessage(
    character = character,
    align = alignFromName(position),
    message = this.message ?: "",
    isTyping = typing?.takeUnless { it.isNaN() }?.takeIf { it > 0 }?.toFloat(),
    id = sequence,
)

/**
 * Converts [TextMessage] to [BrabeRioConversationData].
 */
fun TextMessage.toConversation(sequence: Int): BrabeRioConversationData = BrabeRioConversationData(
    conversation_id = sequence,
    message = message,
    position = nameFromAlign(align),
    type = ShareType.MESSAGE.data,
    character_id = this.character.id,
    typing = isTyping?.takeUnless { it.isNaN() }?.takeIf { it > 0f }?.toDouble(),
)

/**
 * Converts [BrabeRioConversationData] to [StickerMessage], or to [UnsupportedMessage] if it has no sticker.
 */
fun BrabeRioConversationData.toStickerMessage(
    character: ChatCharacter,
    sequence: Int,
): BrabeRioMessage = sticker?.let { data ->
    StickerMessage(
        sticker = Sticker(data),
        character = character,
        align = alignFromName(this.position),
        id = sequence,
    )
} ?: toFallbackMessage(character = character, sequence)

/**
 * Converts [StickerMessage] to [BrabeRioConversationData].
 */
fun StickerMessage.toConversation(sequence: Int): BrabeRioConversationData = BrabeRioConversationData(
    conversation_id = sequence,
    position = nameFromAlign(align),
    type = ShareType.STICKER.data,
    sticker = sticker.toBrabeRioStickerData(),
    character_id = this.character.id,
)

/**
 * Converts [Sticker] to [BrabeRioStickerData].
 */
fun Sticker.toBrabeRioStickerData(): BrabeRioStickerData = BrabeRioStickerData(
    className,
    brabeRioRootUrl,
    fileName,
    urlForDataBase,
    id.toIntOrNull(),
    title,
    srcSet,
    version,
    width,
    height,
    isVip,
)
