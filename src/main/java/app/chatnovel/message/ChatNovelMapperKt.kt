/*
 * Maps chat novel data between the web service classes and the app's character, description and
 * message models, in both directions. Reading starts at toMessageModels: each entry goes to
 * toMessageModel when its position names the center, and to toCharacterMessage otherwise. Both
 * switch on the type string, and an entry they cannot read is kept whole as Gson JSON in an
 * unsupported model. Writing starts at toChatNovelConversations, which routes each model to its
 * toConversation overload and parses those JSON holders back, so unread data survives a save. The
 * sequence passed down becomes the model id on reading and conversation_id on writing.
 */
package app.chatnovel.message

import app.sharelocation.LocationModel
import app.utils.Logger2
import app.utils.UiHelper
import com.dorvoza.android.lib.gsonx.GsonProvider
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.chatnovel.AlignCenter
import com.dorvoza.readawrite.business.chatnovel.ChatNovelEmptyMessage
import com.dorvoza.readawrite.business.chatnovel.CallType
import com.dorvoza.readawrite.business.chatnovel.ChatNovelPlaceholderMessage
import com.dorvoza.readawrite.business.chatnovel.NormalCall
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelCharacterData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelConversationData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelGifData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelSocialCommentData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelSocialData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelSocialReplyData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelStickerData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.YoutubeItemData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.toLocationModel
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.toMockVoiceData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.toMockVoiceModel
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.toShareLocationData
import com.dorvoza.readawrite.ui.chatnovel.HighlightIndex
import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel
import java.util.regex.Pattern

/**
 * Converts [ChatCharacter] list to [ChatNovelCharacterData] list.
 */
fun List<ChatCharacter>.toChatNovelCharacters(
    characters: Map<Int, List<ChatNovelDescription>>? = null,
    currentChatMessage: List<ChatNovelDescription>? = null,
): List<ChatNovelCharacterData> = map { character ->
    character.toCharacterData(characters, currentChatMessage)
}

/**
 * Builds the service form of one character. conversation_count is the size of the list stored
 * under this character's id in characters. It stays null, not zero, when that map is null or has
 * no entry for the id. position is the align turned into its name by nameFromAlign.
 */
fun ChatCharacter.toCharacterData(
    characters: Map<Int, List<ChatNovelDescription>>?,
    currentChatMessage: List<ChatNovelDescription>?,
): ChatNovelCharacterData = ChatNovelCharacterData(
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
        // The character's list is looked up again for every chat entry. A missing or empty list
        // makes the predicate false everywhere, so indexOfFirst gives -1 and takeIf turns that
        // into null. Example: current chat ids [4, 7, 9] and a first stored message with id 7 give
        // 1. Matching goes by id only, so the entry types do not matter.
        characters?.get(id)?.firstOrNull()
            ?.let { firstData -> firstData.id == it.id } == true
    }?.takeIf { it != -1 },
    name = name,
)

/**
 * Converts [ChatNovelCharacterData] object back to [ChatCharacter] object.
 */
fun ChatNovelCharacterData.toCharacter(): ChatCharacter = ChatCharacter(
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
 * Converts list of [ChatNovelCharacterData] objects to list of [ChatCharacter] objects.
 */
fun List<ChatNovelCharacterData>.toCharacters(): List<ChatCharacter> = map { it.toCharacter() }

/**
 * Converts list of [ChatNovelConversationData] objects to list of [ChatNovelDescription] objects.
 * With [resequence] the stored conversation ids are kept, otherwise messages are numbered from 1.
 */
fun List<ChatNovelConversationData?>.toMessageModels(
    characters: List<ChatCharacter>,
    characterHashMap: Map<Int, ChatCharacter>,
    useApi1x: Boolean,
    resequence: Boolean,
): List<ChatNovelDescription> {
    // Sorted once for the whole list rather than per entry. The sort is stable, so names of equal
    // length keep their order: [Bo, Ann, Anna] becomes [Anna, Ann, Bo]. Longest first is the order
    // findMentionRanges needs, because its alternation stops at the first name that matches.
    val sortedCharacterNames = characters
        .map { character -> character.name }
        .sortByLengthDesc()

    // With resequence, every non-null entry must carry a conversation_id, since the !! throws a
    // NullPointerException when it is absent. The stored id then becomes the model id, so its gaps
    // and values are kept. Both branches drop null entries and only those, because
    // toMessageModelWithCharacter never returns null.
    return if (resequence) {
        // A character_id missing from characterHashMap yields null here. Centered entries never
        // use it; any other entry then gets the anonymous character.
        mapNotNull { data ->
            data?.toMessageModelWithCharacter(
                characterHashMap[data.character_id],
                sortedCharacterNames,
                useApi1x,
                data.conversation_id!!,
            )
        }
    } else {
        // The index also counts null entries, so ids follow positions in the incoming list: [a,
        // null, b] yields models with ids 1 and 3.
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
 * Converts [ChatNovelConversationData] to a centered description or to a message of [character],
 * falling back to the anonymous character.
 */
fun ChatNovelConversationData.toMessageModelWithCharacter(
    character: ChatCharacter?,
    sortedCharacterNames: List<String>,
    useApi1x: Boolean,
    sequence: Int,
): ChatNovelDescription =
    if (alignFromName(position) == AlignCenter) {
        // Centered entries ignore the character and come out only as a text, image or raw JSON
        // description.
        toMessageModel(useApi1x, sequence)
    } else {
        // Side-aligned entries always get a character; anonymousCharacter stands in when the id
        // was not found.
        toCharacterMessage(
            character ?: anonymousCharacter,
            sortedCharacterNames,
            useApi1x,
            sequence,
        )
    }

/**
 * Converts list of [ChatNovelDescription] objects to list of [ChatNovelConversationData] objects.
 * With [isFromApi1X] each message keeps its own id, otherwise messages are numbered from 1.
 */
fun List<ChatNovelDescription>.toChatNovelConversations(
    isFromApi1X: Boolean,
): List<ChatNovelConversationData> =
    if (isFromApi1X) {
        // Each model's own id becomes its conversation_id. mapNotNull drops only models whose
        // toConversation returns null. Among the branches above, those are the two JSON holders
        // whose stored text does not parse back into ChatNovelConversationData.
        mapNotNull { model -> model.toConversationData(model.id) }
    } else {
        // Numbering uses the index before dropping, so a dropped model leaves a gap: [text,
        // unparsable holder, image] gives conversation ids 1 and 3.
        mapIndexedNotNull { index, model -> model.toConversationData(index + 1) }
    }

/**
 * Converts [ChatNovelDescription] to [ChatNovelConversationData] with the given conversation id.
 */
private inline fun ChatNovelDescription.toConversationData(sequence: Int): ChatNovelConversationData? =
    when (this) {
        is TextMessage -> this.toConversation(sequence)
        is ChatNovelDescriptionMessage -> this.toConversation(sequence)
        is ChatNovelDescriptionImage -> this.toConversation(sequence)
        is ChatNovelDescriptionUnsupported -> this.toConversation(sequence)
        is ChatNovelImageMessage -> this.toConversation(sequence)
        is StickerMessage -> this.toConversation(sequence)
        is ChatNovelGifMessage -> this.toConversation(sequence)
        is CallMessage -> this.toConversation(sequence)
        is ChatNovelYoutubeMessage -> this.toConversation(sequence)
        is UnsupportedMessage -> this.toConversation(sequence)
        is SocialMessage -> this.toConversation(sequence)
        is ChatNovelShareLocation -> this.toConversation(sequence)
        is VoiceMessage -> this.toConversation(sequence)
        is ChatNovelLetterMessage -> this.toConversation(sequence)
    }

/**
 * Converts centered [ChatNovelConversationData] to [ChatNovelDescription]. Unknown types are kept as JSON.
 */
fun ChatNovelConversationData.toMessageModel(useApi1x: Boolean, sequence: Int): ChatNovelDescription =
    when (this.type?.fromData()) {
        // Only text and image have a centered form. A null type, or any type other than these two,
        // is serialized whole with Gson into ChatNovelDescriptionUnsupported, which toConversation
        // later parses back.
        ShareType.MESSAGE -> toTextMessage(sequence)
        // useApi1x becomes isShowAllCover, which the imageUrl getter passes to the cover type.
        // Sizes are truncated from Double, so a height_img of 320.7 becomes 320. A missing size
        // becomes -1, which toConversation writes back as -1.0.
        ShareType.IMAGE -> toImageMessage(useApi1x, sequence)
        else -> toJsonMessage(sequence)
    }

/**
 * Converts [ChatNovelConversationData] to a message of [character]. Unknown types become [UnsupportedMessage].
 */
fun ChatNovelConversationData.toCharacterMessage(
    character: ChatCharacter,
    sortedCharacterNames: List<String>,
    isFromApi1x: Boolean,
    sequence: Int,
): ChatNovelDescription =
    when (this.type?.fromData()) {
        // A typing value that is NaN or not above zero becomes null in the TextMessage; a positive
        // one is narrowed to Float.
        ShareType.MESSAGE -> toTypingMessage(
            character,
            sortedCharacterNames,
            sequence,
        )

        // Character images keep their is_local flag, false when absent. They follow the same
        // truncation and -1 defaults as centered images.
        ShareType.IMAGE -> toLocalImageMessage(
            character,
            isFromApi1x = isFromApi1x,
            sequence,
        )

        // A sticker entry with no sticker payload comes back from toStickerMessage as an
        // UnsupportedMessage holding the entry's JSON.
        ShareType.STICKER -> toStickerMessage(character, sequence)
        // GIF entries always produce a ChatNovelGifMessage; an unreadable width or height becomes
        // -1.
        ShareType.GIF -> toGifMessage(character, sequence)
        ShareType.YOUTUBE -> toYoutubeMessage(character, sequence)
        // Phone entries are split again on subTypeMessage. Only a call whose text has three colon
        // parts, a rejected call or an unanswered call becomes a CallMessage; the rest fall back.
        ShareType.PHONE -> toSubTypeMessage(character, sequence)
        // toSocialMessage returns null when the social block or its platform name is missing or
        // unknown. The elvis turns that into the JSON fallback, so the post data is kept.
        ShareType.SOCIAL -> toSocialMessage(character, sequence)
            ?: toFallbackMessage(
                character,
                sequence,
            )

        // Location, voice and letter entries never fall back. A missing payload is replaced by a
        // default model, so the message exists without content.
        ShareType.LOCATION -> toLocationMessage(character, sequence)
        ShareType.VOICE -> toVoiceMessage(character, sequence)
        ShareType.LETTER -> toLetterMessage(character, sequence)
        else -> toFallbackMessage(character, sequence)
    }

/**
 * Converts [ChatNovelConversationData] to [ChatNovelDescriptionMessage]
 */
fun ChatNovelConversationData.toTextMessage(sequence: Int): ChatNovelDescriptionMessage =
    ChatNovelDescriptionMessage(
        message = message ?: "",
        id = sequence,
    )

/**
 * Converts [ChatNovelConversationData] to [ChatNovelDescriptionImage] object.
 */
fun ChatNovelConversationData.toImageMessage(useApi1x: Boolean, sequence: Int): ChatNovelDescriptionImage =
    ChatNovelDescriptionImage(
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
 * Converts [ChatNovelConversationData] to [ChatNovelDescriptionUnsupported] object.
 */
fun ChatNovelConversationData.toJsonMessage(sequence: Int): ChatNovelDescriptionUnsupported =
    ChatNovelDescriptionUnsupported(
        data = GsonProvider.getGson().toJson(this),
        id = sequence,
    )

/**
 * Converts [ChatNovelDescriptionImage] to [ChatNovelConversationData].
 */
fun ChatNovelDescriptionImage.toConversation(sequence: Int): ChatNovelConversationData =
    ChatNovelConversationData(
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
 * Converts [ChatNovelDescriptionMessage] to [ChatNovelConversationData].
 */
fun ChatNovelDescriptionMessage.toConversation(sequence: Int): ChatNovelConversationData =
    ChatNovelConversationData(
        conversation_id = sequence,
        message = message,
        position = middleName,
        type = ShareType.MESSAGE.data,
    )

/**
 * Converts [ChatNovelDescriptionUnsupported] back to [ChatNovelConversationData], or null if its JSON can't be read.
 */
fun ChatNovelDescriptionUnsupported.toConversation(sequence: Int): ChatNovelConversationData? =
    runCatching {
        // toJsonMessage stored the whole entry, so parsing restores every field; copy then
        // replaces only conversation_id with the new sequence. A Gson exception becomes null
        // through runCatching, as does a null parse result. toChatNovelConversations then leaves
        // the entry out.
        GsonProvider.getGson().fromJson(data, ChatNovelConversationData::class.java)
    }.getOrNull()?.copy(
        conversation_id = sequence,
    )

/**
 * Sorts the names by length, longest first.
 */
fun List<String>.sortByLengthDesc(): List<String> =
    sortedWith { o1, o2 -> (o2.length compareTo o1.length) }

/**
 * Converts phone [ChatNovelConversationData] to a call message, or to [UnsupportedMessage] if the sub type is unknown.
 */
fun ChatNovelConversationData.toSubTypeMessage(
    character: ChatCharacter,
    sequence: Int,
): ChatNovelMessage = when (subTypeMessage?.toCallStatus()) {
    // CALL needs a message of exactly three colon-separated parts, the form callText writes for
    // NormalCall. Any other message, including a missing one, becomes an UnsupportedMessage.
    CallStatus.CALL -> parseNormalCall(character, sequence) ?: toFallbackMessage(
        character,
        sequence,
    )

    // Rejected and unanswered calls ignore the message text, which for them is only the resource
    // string callText wrote. CallMessage.toConversation stores callType.toData() as
    // subTypeMessage, and that value is what gets read back here.
    CallStatus.REJECTED -> toRejectedCallMessage(character, sequence)
    CallStatus.NO_RESPONSE -> toCallMessage(character, sequence)

    else -> toFallbackMessage(character, sequence)
}

/**
 * Converts [ChatNovelConversationData] to [CallMessage] object.
 */
fun ChatNovelConversationData.toCallMessage(
    character: ChatCharacter,
    sequence: Int,
): CallMessage = CallMessage(
    character = character,
    align = alignFromName(position),
    callType = ChatNovelEmptyMessage,
    id = sequence,
)

/**
 * Converts [CallMessage] to [ChatNovelConversationData].
 */
fun CallMessage.toConversation(sequence: Int): ChatNovelConversationData =
    ChatNovelConversationData(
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
        is ChatNovelEmptyMessage -> UiHelper.getString3(R.string.character_calling)
        is ChatNovelPlaceholderMessage -> UiHelper.getString3(R.string.character_rejecting_call)
    }

/**
 * Parses an "h:m:s" message into a [CallMessage] with a [NormalCall], or returns null if it has no three parts.
 */
fun ChatNovelConversationData.parseNormalCall(
    character: ChatCharacter,
    sequence: Int,
): CallMessage? = message
    ?.split(":")
    ?.takeIf { it.size == 3 }
    ?.let {
        // Each part is parsed on its own, and a non-numeric one becomes 0: "1:xx:30" gives
        // NormalCall(1, 0, 30), and " 5" reads as 0 because it is not trimmed. Values are not
        // range-checked, so 90 minutes stays 90. callText writes them back unpadded, so "01:05:09"
        // returns as "1:5:9".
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
 * Builds a rejected call from the position alone; the message and sub type are not read.
 */
fun ChatNovelConversationData.toRejectedCallMessage(
    character: ChatCharacter,
    sequence: Int,
): CallMessage = CallMessage(
    character = character,
    align = alignFromName(position),
    callType = ChatNovelPlaceholderMessage,
    id = sequence,
)

/**
 *  Converts [ChatNovelConversationData] to a fallback [UnsupportedMessage] holding its JSON.
 */
fun ChatNovelConversationData.toFallbackMessage(
    character: ChatCharacter,
    sequence: Int,
): UnsupportedMessage = UnsupportedMessage(
    character = character,
    align = alignFromName(position),
    data = GsonProvider.getGson().toJson(this),
    id = sequence,
)

/**
 * Converts [UnsupportedMessage] back to [ChatNovelConversationData], or null if its JSON can't be read.
 */
fun UnsupportedMessage.toConversation(sequence: Int): ChatNovelConversationData? =
    runCatching {
        // The parsed JSON is the entry as first read, but position and character_id are
        // overwritten from the current align and character. A message moved to another side or
        // speaker is therefore saved that way, with its other fields unchanged. A parse failure
        // returns null, and the message is left out of the saved list.
        GsonProvider.getGson().fromJson(data, ChatNovelConversationData::class.java)
    }.getOrNull()?.copy(
        conversation_id = sequence,
        position = nameFromAlign(align),
        character_id = character.id,
    )

/**
 * Converts [ChatNovelConversationData] to [ChatNovelLetterMessage]
 */
fun ChatNovelConversationData.toLetterMessage(
    character: ChatCharacter,
    sequence: Int,
): ChatNovelLetterMessage = ChatNovelLetterMessage(
    character = character,
    align = alignFromName(position),
    letter = mail
        ?: ChatLetter(1, "", "", "", "", ""),
    id = sequence,
)

/**
 * Converts [ChatNovelLetterMessage] to [ChatNovelConversationData]
 */
fun ChatNovelLetterMessage.toConversation(sequence: Int): ChatNovelConversationData =
    ChatNovelConversationData(
        conversation_id = sequence,
        position = nameFromAlign(align),
        type = ShareType.LETTER.data,
        character_id = this.character.id,
        mail = letter,
    )

/**
 * Converts [ChatNovelConversationData] to [ChatNovelYoutubeMessage].
 */
fun ChatNovelConversationData.toYoutubeMessage(
    character: ChatCharacter,
    sequence: Int,
): ChatNovelYoutubeMessage = ChatNovelYoutubeMessage(
    youtubeUrl = video_url ?: "",
    coverImageUrl = youtubeItem?.urlImage ?: "",
    titleName = youtubeItem?.title ?: "",
    character = character,
    align = alignFromName(position),
    id = sequence,
)

/**
 * Converts [ChatNovelYoutubeMessage] to [ChatNovelConversationData].
 */
fun ChatNovelYoutubeMessage.toConversation(sequence: Int): ChatNovelConversationData =
    ChatNovelConversationData(
        conversation_id = sequence,
        video_url = youtubeUrl,
        youtubeItem = YoutubeItemData(coverImageUrl, titleName),
        position = nameFromAlign(align),
        type = ShareType.YOUTUBE.data,
        character_id = this.character.id,
    )

/**
 * Converts [ChatNovelConversationData] to [SocialMessage], or null if the social platform is unknown.
 */
fun ChatNovelConversationData.toSocialMessage(
    character: ChatCharacter,
    sequence: Int,
): SocialMessage? {
    // The early return yields null for an entry with no social block, no type, or a platform name
    // toSocialType does not know. toCharacterMessage replaces that null with the JSON fallback.
    val type = social?.type?.toSocialType() ?: return null
    // toChatNovelSocial defaults missing comment and like counts to 0, and toChatNovelSocialData
    // writes 0 counts as null. A missing share count becomes 0 only when type.isNarrative holds,
    // else null. So a share count of 0 on a non-narrative type is saved as null and reads back as
    // null.
    return SocialMessage(
        character = character,
        align = alignFromName(position),
        social = toChatNovelSocial(type),
        id = sequence,
    )
}

/**
 * Converts [ChatNovelConversationData] to [ChatNovelSocial] object.
 */
fun ChatNovelConversationData.toChatNovelSocial(
    type: Character,
): ChatNovelSocial = ChatNovelSocial(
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
 * Converts the post image of [ChatNovelSocialData] to [SocialImageContent], or null if it has no image.
 */
fun ChatNovelSocialData.toSocialImage(): SocialImageContent? = if (image_url.isNullOrBlank()) {
    // A null, empty or whitespace-only image_url means the post has no image, so null is returned
    // instead of an image with a blank URL.
    null
} else {
    // The cover setting is kept as its raw type value, not the enum. A present unpromoted_image
    // goes through toInt() and fromTypeValue; a missing one becomes SHOW_COVER's value.
    SocialImageContent(
        imageUrl = image_url ?: "",
        unPromotedCoverType = unpromoted_image?.let { await ->
            UnPromotedCoverType.fromTypeValue(await.toInt()).type
        } ?: UnPromotedCoverType.SHOW_COVER.type,
    )
}

/**
 * Converts the image of [ChatNovelSocialCommentData] to [SocialImageContent], or null if it has no image.
 */
fun ChatNovelSocialCommentData.toCommentImage(): SocialImageContent? = if (image_url.isNullOrBlank()) {
    // Comment images use the same blank check as post images.
    null
} else {
    // The image becomes the comment author's picture through toCommentUser. toSocialCommentData
    // later writes it back to image_url, with a blank URL saved as null.
    SocialImageContent(
        imageUrl = image_url ?: "",
        unPromotedCoverType = unpromoted_image?.let { await ->
            UnPromotedCoverType.fromTypeValue(await.toInt()).type
        } ?: UnPromotedCoverType.SHOW_COVER.type,
    )
}

/**
 * Converts the image of [ChatNovelSocialReplyData] to [SocialImageContent], or null if it has no image.
 */
fun ChatNovelSocialReplyData.toReplyImage(): SocialImageContent? = if (image_url.isNullOrBlank()) {
    // Reply images follow the same blank rule as comment and post images.
    null
} else {
    // The result becomes the reply author's picture in toReplyUser, and toSocialReplyData writes
    // it back the same way.
    SocialImageContent(
        imageUrl = image_url ?: "",
        unPromotedCoverType = unpromoted_image?.let { await ->
            UnPromotedCoverType.fromTypeValue(await.toInt()).type
        } ?: UnPromotedCoverType.SHOW_COVER.type,
    )
}

/**
 * Converts the profile of [ChatNovelSocialData] to [SocialUser] object.
 */
fun ChatNovelSocialData?.toSocialUser(): SocialUser = if (this == null) {
    // A missing social block gives SocialUser.empty(). A present one gives a user whose image may
    // be null.
    SocialUser.empty()
} else {
    SocialUser(
        image = this.toProfileImage(),
        name = this.profile_name ?: "",
    )
}

/**
 * Converts the profile image of [ChatNovelSocialData] to [SocialImageContent], or null if it has none.
 */
fun ChatNovelSocialData.toProfileImage(): SocialImageContent? = if (profile_url.isNullOrBlank()) {
    // The profile picture has its own fields, profile_url and profile_unpromoted_image, separate
    // from the post image; a blank profile_url gives null.
    null
} else {
    SocialImageContent(
        imageUrl = profile_url ?: "",
        unPromotedCoverType = profile_unpromoted_image?.let { await ->
            UnPromotedCoverType.fromTypeValue(await.toInt()).type
        } ?: UnPromotedCoverType.SHOW_COVER.type,
    )
}

/**
 * Parses "amount unit" of [ChatNovelSocialData.timeAgo] to [SocialPostTime], or null if it can't be read.
 */
fun ChatNovelSocialData?.toTimeAgo(): SocialPostTime? =
    this?.timeAgo?.split(" ")?.let {
        // Splits on single spaces: "3 hours" gives number 3 and postfix hours, and a third token,
        // as in "3 hours ago", is ignored. A non-numeric or missing first token, or a missing
        // second one, makes the return inside the elvis leave toTimeAgo with null.
        // toChatNovelSocialData writes it back as number, space, postfix.
        SocialPostTime(
            number = it.getOrNull(0)?.toIntOrNull() ?: return null,
            postfix = it.getOrNull(1) ?: return null,
        )
    }

/**
 * Converts the comments of [ChatNovelSocialData] to [SocialComment] objects.
 */
fun ChatNovelSocialData?.toSocialComments(): List<SocialComment> = this?.comment_list?.mapIndexed { index, comment ->
    comment.toSocialComment(index)
} ?: emptyList()

/**
 * Converts [List<SocialComment>] to [List<ChatNovelSocialCommentData>] object.
 */
fun List<SocialComment>.toSocialCommentDataList(): List<ChatNovelSocialCommentData> = map { socialComment ->
    socialComment.toSocialCommentData()
}

/**
 * Converts [SocialComment] to [ChatNovelSocialCommentData] object.
 */
fun SocialComment.toSocialCommentData(): ChatNovelSocialCommentData = ChatNovelSocialCommentData(
    comment_id = commentId,
    comment_name = info.author.name,
    comment_message = info.content,
    image_url = info.author.image?.imageUrl?.takeIf { it.isNotBlank() },
    unpromoted_image = info.author.image?.unPromotedCoverType,
    reply_comment_list = replies.toSocialReplyDataList(),
)

/**
 * Converts [ChatNovelSocialCommentData] to [SocialComment] object.
 */
fun ChatNovelSocialCommentData.toSocialComment(index: Int): SocialComment = SocialComment(
    commentId = index + 1,
    info = toCommentContent(),
    replies = reply_comment_list?.toSocialReplies() ?: emptyList(),
)

/**
 * Converts [ChatNovelSocialCommentData] to [SocialCommentInfo] object.
 */
fun ChatNovelSocialCommentData.toCommentContent(): SocialCommentInfo = SocialCommentInfo(
    author = this.toCommentUser(),
    content = this.comment_message ?: "",
)

/**
 * Converts [ChatNovelSocialCommentData] to [SocialUser] object.
 */
fun ChatNovelSocialCommentData.toCommentUser(): SocialUser = SocialUser(
    image = this.toCommentImage(),
    name = this.comment_name ?: "",
)

/**
 * Converts [ChatNovelSocialReplyData] to [SocialCommentInfo] object.
 */
fun ChatNovelSocialReplyData.toReplyContent(): SocialCommentInfo = SocialCommentInfo(
    author = this.toReplyUser(),
    content = this.comment_message ?: "",
)

/**
 * Converts [ChatNovelSocialReplyData] to [SocialUser] object.
 */
fun ChatNovelSocialReplyData.toReplyUser(): SocialUser = SocialUser(
    image = this.toReplyImage(),
    name = this.comment_name ?: "",
)

/**
 * Converts [ChatNovelSocialReplyData] to [SocialReplyComment] object.
 */
fun ChatNovelSocialReplyData.toSocialReply(index: Int): SocialReplyComment = SocialReplyComment(
    commentId = index + 1,
    info = toReplyContent(),
)

/**
 * Converts list of [ChatNovelSocialReplyData] to list of [SocialReplyComment].
 */
fun List<ChatNovelSocialReplyData>.toSocialReplies(): List<SocialReplyComment> = mapIndexed { index, reply ->
    reply.toSocialReply(index)
}

/**
 * Converts [SocialReplyComment] to [ChatNovelSocialReplyData] object.
 */
fun SocialReplyComment.toSocialReplyData(): ChatNovelSocialReplyData = ChatNovelSocialReplyData(
    comment_id = commentId,
    comment_name = info.author.name,
    comment_message = info.content,
    image_url = info.author.image?.imageUrl?.takeIf { it.isNotBlank() },
    unpromoted_image = info.author.image?.unPromotedCoverType,
)

/**
 * Converts [List<SocialReplyComment>] to [List<ChatNovelSocialReplyData>] object.
 */
fun List<SocialReplyComment>.toSocialReplyDataList(): List<ChatNovelSocialReplyData> = map { reply ->
    reply.toSocialReplyData()
}

/**
 * Converts the caption and image of [ChatNovelSocialData] to [SocialContent] object.
 */
fun ChatNovelSocialData?.toSocialInfo(): SocialContent = if (this == null) {
    // Without social data the caption and image come from SocialContent.empty().
    SocialContent.empty()
} else {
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
        // These names must stay the inverse of toSocialType. A name written here that toSocialType
        // does not map reads back as null, and the post then loads as an UnsupportedMessage. The
        // when has no else branch, so a new Character constant won't compile until it gets a name.
        Character.Narrator -> "readtwit"
        Character.Supporting -> "readgram"
        Character.Partner -> "readbook"
    }

/**
 * Converts [ChatNovelSocial] back to [ChatNovelSocialData]; zero counts are left out.
 */
fun ChatNovelSocial.toChatNovelSocialData(): ChatNovelSocialData = ChatNovelSocialData(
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
 * Converts [SocialMessage] to [ChatNovelConversationData]
 */
fun SocialMessage.toConversation(sequence: Int): ChatNovelConversationData = ChatNovelConversationData(
    conversation_id = sequence,
    social = social.toChatNovelSocialData(),
    position = nameFromAlign(this.align),
    type = "social",
    character_id = this.character.id,
)

/**
 * Converts [ChatNovelConversationData] to [VoiceMessage].
 */
fun ChatNovelConversationData.toVoiceMessage(
    character: ChatCharacter,
    sequence: Int,
): VoiceMessage = VoiceMessage(
    id = sequence,
    character = character,
    align = alignFromName(position),
    voice = voice?.let { data -> data.toMockVoiceModel() } ?: MockVoiceModel("", ""),
)

/**
 * Converts [VoiceMessage] to [ChatNovelConversationData].
 */
fun VoiceMessage.toConversation(sequence: Int): ChatNovelConversationData =
    ChatNovelConversationData(
        conversation_id = sequence,
        position = nameFromAlign(align),
        type = ShareType.VOICE.data,
        character_id = this.character.id,
        voice = voice.toMockVoiceData(),
    )

/**
 * Converts [ChatNovelConversationData] to [ChatNovelShareLocation].
 */
fun ChatNovelConversationData.toLocationMessage(
    character: ChatCharacter,
    sequence: Int,
): ChatNovelShareLocation = ChatNovelShareLocation(
    character = character,
    align = alignFromName(position),
    location = shareLocation?.toLocationModel() ?: LocationModel("", "", "", ""),
    id = sequence,
)

/**
 * Converts [ChatNovelShareLocation] to [ChatNovelConversationData].
 */
fun ChatNovelShareLocation.toConversation(sequence: Int): ChatNovelConversationData =
    ChatNovelConversationData(
        conversation_id = sequence,
        position = nameFromAlign(this.align),
        type = ShareType.LOCATION.data,
        shareLocation = location.toShareLocationData(),
        character_id = this.character.id,
    )

/**
 * Converts [ChatNovelConversationData] to [ChatNovelGifMessage]; missing sizes become -1.
 */
fun ChatNovelConversationData.toGifMessage(
    character: ChatCharacter,
    sequence: Int,
): ChatNovelGifMessage {
    // Debug: log what we're converting
    Logger2.logTagged("KlipyGif", "BrabeRioGifData -> message: urlString=${this.gif?.urlString} dims=${this.gif?.dims}")
    // dims is read as [width, height] strings: ["480", "270"] gives 480 by 270. A missing list, a
    // missing element or a non-numeric value gives -1 for that side alone.
    return ChatNovelGifMessage(
        character = character,
        align = alignFromName(position),
        imageUrl = this.gif?.urlString.orEmpty(),
        imageWidth = gif?.dims?.getOrNull(0)?.toIntOrNull() ?: -1,
        imageHeight = gif?.dims?.getOrNull(1)?.toIntOrNull() ?: -1,
        id = sequence,
    )
}

/**
 * Converts [ChatNovelConversationData] to [ChatNovelImageMessage] object.
 */
fun ChatNovelConversationData.toLocalImageMessage(
    character: ChatCharacter,
    isFromApi1x: Boolean,
    sequence: Int,
): ChatNovelImageMessage = ChatNovelImageMessage(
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
 * Converts [ChatNovelImageMessage] to [ChatNovelConversationData].
 */
fun ChatNovelImageMessage.toConversation(sequence: Int): ChatNovelConversationData = ChatNovelConversationData(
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
 * Converts [ChatNovelGifMessage] to [ChatNovelConversationData].
 */
fun ChatNovelGifMessage.toConversation(sequence: Int): ChatNovelConversationData {
    // dims is written in the width-then-height order toGifMessage reads, as decimal strings. -1 is
    // stored as "-1" and reads back as -1.
    val formatted = ChatNovelGifData(
        urlString = imageUrl,
        dims = listOf(imageWidth.toString(), imageHeight.toString()),
    )
    // Logs the outgoing URL and dims under the same tag as the incoming conversion.
    Logger2.logTagged("KlipyGif", "message -> BrabeRioGifData: urlString=${formatted.urlString} dims=${formatted.dims}")
    return ChatNovelConversationData(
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
    // Text without any '@' cannot contain a mention, so the pattern is never built for it.
    if (!contains("@")) {
        return emptyList()
    }

    // Each range starts at the '@' and ends one past the name's last character, as Matcher.end
    // reports: "hi @Anna!" with names [Anna] gives HighlightIndex(3, 8).
    return findMentionRanges(this, characterNames).map { (start, end) -> HighlightIndex(start, end) }
}

/**
 * Start and end offsets of every "@name" mention; empty if the pattern can't be built.
 */
private fun findMentionRanges(text: String, names: List<String>): List<Pair<Int, Int>> = try {
    // Character class of regex metacharacters, plus the right single quotation mark, to escape in
    // each name. This makes "A.B" match literally instead of the dot matching any character.
    val specialCharacters = "[-\$&+,:;=?#|\u2019<>.^*()%!\\[\\]{}\\\\]"
    // Builds one pattern "@(name1|name2|...)" with each metacharacter prefixed by a backslash, so
    // "A.B" becomes "A\.B". Alternatives are tried left to right and the first match wins: with
    // [Ann, Anna], "@Anna" gives only the range of "@Ann". Names are matched case-sensitively. An
    // empty list gives "@()", which matches each '@' on its own.
    val matcher = Pattern.compile(
        "@(" + names.joinToString("|") { name ->
            Regex(specialCharacters).replace(name) { matchResult -> "\\" + matchResult.value }
        } + ")"
    ).matcher(text)
    val ranges = ArrayList<Pair<Int, Int>>()
    // find resumes after the previous match, so ranges are non-overlapping and in text order:
    // "@Ann @Ann" with [Ann] gives (0, 4) and (5, 9).
    while (matcher.find()) {
        ranges.add(matcher.start() to matcher.end())
    }
    ranges
} catch (e: Exception) {
    // Any exception while escaping, compiling or matching, such as a PatternSyntaxException, means
    // no highlights for this text instead of an error for the caller.
    emptyList()
}

/**
 * Converts [ChatNovelConversationData] to [TextMessage] object.
 */
fun ChatNovelConversationData.toTypingMessage(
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
 * Converts [TextMessage] to [ChatNovelConversationData].
 */
fun TextMessage.toConversation(sequence: Int): ChatNovelConversationData = ChatNovelConversationData(
    conversation_id = sequence,
    message = message,
    position = nameFromAlign(align),
    type = ShareType.MESSAGE.data,
    character_id = this.character.id,
    typing = isTyping?.takeUnless { it.isNaN() }?.takeIf { it > 0f }?.toDouble(),
)

/**
 * Converts [ChatNovelConversationData] to [StickerMessage], or to [UnsupportedMessage] if it has no sticker.
 */
fun ChatNovelConversationData.toStickerMessage(
    character: ChatCharacter,
    sequence: Int,
): ChatNovelMessage = sticker?.let { data ->
    StickerMessage(
        sticker = Sticker(data),
        character = character,
        align = alignFromName(this.position),
        id = sequence,
    )
} ?: toFallbackMessage(character = character, sequence)

/**
 * Converts [StickerMessage] to [ChatNovelConversationData].
 */
fun StickerMessage.toConversation(sequence: Int): ChatNovelConversationData = ChatNovelConversationData(
    conversation_id = sequence,
    position = nameFromAlign(align),
    type = ShareType.STICKER.data,
    sticker = sticker.toChatNovelStickerData(),
    character_id = this.character.id,
)

/**
 * Converts [Sticker] to [ChatNovelStickerData].
 */
fun Sticker.toChatNovelStickerData(): ChatNovelStickerData = ChatNovelStickerData(
    className,
    chatNovelRootUrl,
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
