/*
 * Converts a list of chat novel messages into editor list items. toChatItems walks the messages in
 * order and picks a private builder for each by the message's runtime type. Each builder turns the
 * message into a display model with a reader conversion extension, then wraps that model in its
 * item class with the shared font size and font type. The caller supplies the alignment, the
 * bubble width and, for some types, the image width; other arguments to the conversions are fixed
 * inside the builders.
 */
package app.chatnovel.create

import app.chatnovel.message.CallMessage
import app.chatnovel.message.ChatNovelDescription
import app.chatnovel.message.ChatNovelDescriptionImage
import app.chatnovel.message.ChatNovelDescriptionMessage
import app.chatnovel.message.ChatNovelDescriptionUnsupported
import app.chatnovel.message.ChatNovelGifMessage
import app.chatnovel.message.ChatNovelImageMessage
import app.chatnovel.message.ChatNovelLetterMessage
import app.chatnovel.message.ChatNovelShareLocation
import app.chatnovel.message.SocialMessage
import app.chatnovel.message.StickerMessage
import app.chatnovel.message.TextMessage
import app.chatnovel.message.UnsupportedMessage
import app.chatnovel.message.VoiceMessage
import app.chatnovel.message.ChatNovelYoutubeMessage
import app.chatnovel.reader.toBubbleModel
import app.chatnovel.reader.toCallMessageModel
import app.chatnovel.reader.toCallModel
import app.chatnovel.reader.toCardModel
import app.chatnovel.reader.toDividerModel
import app.chatnovel.reader.toLetterModel
import app.chatnovel.reader.toNoteModel
import app.chatnovel.reader.toPhotoModel
import app.chatnovel.reader.toSocialMessageModel
import app.chatnovel.reader.toSocialReplyModel
import app.chatnovel.reader.toStickerModel
import app.chatnovel.reader.toSystemModel
import app.chatnovel.reader.toTextMessageModel
import app.chatnovel.reader.toVoiceModel
import com.dorvoza.readawrite.business.users.FontSize

/**
 * Only text messages receive the character list, which goes to toTextMessageModel together with
 * alignment and width; the remaining arguments are fixed.
 */
private fun createTextItem(
    message: TextMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    characterList: List<String>,
    width: Int
): CreateChatNovelTextMessageViewModel {
    val model = message.toTextMessageModel(isAlignLeft, false, characterList, null, width, null)
    return CreateChatNovelTextMessageViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

/**
 * Sticker messages become a card model aligned by isAlignLeft and sized by width.
 */
private fun createContactItem(
    message: StickerMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateChatNovelStickerViewModel {
    val model = message.toCardModel(isAlignLeft, width, null)
    return CreateChatNovelStickerViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

/**
 * Call messages are converted from alignment and width only.
 */
private fun createCallItem(
    message: CallMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateChatNovelCallMessageViewModel {
    val model = message.toCallMessageModel(isAlignLeft, width, null)
    return CreateChatNovelCallMessageViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

/**
 * Unsupported messages become a note model built from alignment and width alone.
 */
private fun createUnsupportItem(
    message: UnsupportedMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateChatNovelUnSupportedViewModel {
    val model = message.toNoteModel(isAlignLeft, width)
    return CreateChatNovelUnSupportedViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

/**
 * Besides image messages, this is the only builder that uses both widths: width for the bubble and
 * imageWidth for its image. The first conversion argument is fixed to true.
 */
private fun createSocialItem(
    message: SocialMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int,
    imageWidth: Int
): CreateChatNovelSocialViewModel {
    val model = message.toSocialMessageModel(true, isAlignLeft, null, width, imageWidth, null)
    return CreateChatNovelSocialViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

/**
 * The model comes from toBubbleModel with true and width alone, so isAlignLeft does not affect it.
 */
private fun createImageItem(
    message: ChatNovelDescriptionImage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateChatNovelDescriptionImageViewModel {
    val model = message.toBubbleModel(true, width)
    return CreateChatNovelDescriptionImageViewModel(
        model,
        initialFontSize = fontSize,
        initialFontType = fontType
    )
}

/**
 * Description text needs only toSystemModel with no arguments. Alignment and width play no part
 * here, and toChatItems passes no width.
 */
private fun createStickerItem(
    message: ChatNovelDescriptionMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int
): CreateChatNovelDescriptionTextViewModel {
    val model = message.toSystemModel()
    return CreateChatNovelDescriptionTextViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

/**
 * Voice messages are converted with toSocialReplyModel from alignment and width, then wrapped in a
 * voice item.
 */
private fun createEmojiItem(
    message: VoiceMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateChatNovelVoiceViewModel {
    val model = message.toSocialReplyModel(isAlignLeft, null, width, null)
    return CreateChatNovelVoiceViewModel(
        model,
        initialFontSize = fontSize,
        initialFontType = fontType
    )
}

/**
 * Gif messages use toStickerModel with the second argument fixed to true.
 */
private fun createFileItem(
    message: ChatNovelGifMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateChatNovelGifViewModel {
    val model = message.toStickerModel(isAlignLeft, true, width, null)
    return CreateChatNovelGifViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

/**
 * Shared locations are converted by toPhotoModel from alignment and width.
 */
private fun createLinkItem(
    message: ChatNovelShareLocation,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateChatNovelShareLocationViewModel {
    val model = message.toPhotoModel(isAlignLeft, null, width, null)

    return CreateChatNovelShareLocationViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

/**
 * Produces one item per message, in input order, and an empty list gives an empty list. Example: a
 * text, an image and a description text message yield a text item, a ChatNovelImageItem and a
 * description text item, in that order. All items share the same font size, font type and
 * alignment flag.
 */
fun List<ChatNovelDescription>.toChatItems(
    isAlignLeft: Boolean,
    initialFontSize: FontSize,
    fontType: Int,
    allCharacter: List<String>,
    width: Int,
    imageWidth: Int
): List<app.chatnovel.create.BackgroundItem> {
    val newItems = mutableListOf<app.chatnovel.create.BackgroundItem>()
    // The when is used as an expression, so every message type has to be matched by one branch for
    // this to compile.
    forEach { chatMessage ->
        val item = when (chatMessage) {
            is TextMessage -> createTextItem(
                chatMessage,
                isAlignLeft,
                initialFontSize,
                fontType,
                allCharacter,
                width
            )

            is ChatNovelImageMessage -> createVideoItem(
                chatMessage,
                isAlignLeft,
                initialFontSize,
                fontType,
                width,
                imageWidth
            )

            is StickerMessage -> createContactItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is ChatNovelGifMessage -> createFileItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is CallMessage -> createCallItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is ChatNovelYoutubeMessage -> createLocationItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is ChatNovelDescriptionMessage -> createStickerItem(chatMessage, isAlignLeft, initialFontSize, fontType)
            // description images are sized by the image width
            is ChatNovelDescriptionImage -> createImageItem(
                chatMessage,
                isAlignLeft,
                initialFontSize,
                fontType,
                imageWidth
            )

            is UnsupportedMessage -> createUnsupportItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is ChatNovelDescriptionUnsupported -> createVoiceItem(chatMessage, isAlignLeft, initialFontSize, fontType)
            is SocialMessage -> createSocialItem(
                chatMessage,
                isAlignLeft,
                initialFontSize,
                fontType,
                width,
                imageWidth
            )

            is ChatNovelShareLocation -> createLinkItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is VoiceMessage -> createEmojiItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is ChatNovelLetterMessage -> createGifItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
        }
        if (item != null) newItems.add(item)
    }
    return newItems
}

/**
 * Letter messages become a ChatNovelLetterItem whose model comes from toLetterModel with alignment
 * and width.
 */
private fun createGifItem(
    message: ChatNovelLetterMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): app.chatnovel.create.ChatNovelLetterItem {
    val model = message.toLetterModel(isAlignLeft, null, width)
    return app.chatnovel.create.ChatNovelLetterItem(
        model,
        initialFontSize = fontSize,
        initialFontType = fontType
    )
}

/**
 * Youtube messages are converted with toCallModel and wrapped in the youtube item class.
 */
private fun createLocationItem(
    message: ChatNovelYoutubeMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateChatNovelYoutubeViewModel {
    val model = message.toCallModel(isAlignLeft, width, null)
    return CreateChatNovelYoutubeViewModel(
        model,
        initialFontSize = fontSize,
        initialFontType = fontType
    )
}

/**
 * Image messages pass both widths to toVoiceModel. Constructing the ChatNovelImageItem also
 * decodes its preview from the image url.
 */
private fun createVideoItem(
    message: ChatNovelImageMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int,
    imageWidth: Int
): app.chatnovel.create.ChatNovelImageItem {
    val model = message.toVoiceModel(isAlignLeft, true, width, imageWidth, null)
    return app.chatnovel.create.ChatNovelImageItem(
        model,
        initialFontSize = fontSize,
        initialFontType = fontType
    )
}

/**
 * Unsupported descriptions become a divider model from toDividerModel with no arguments, so
 * alignment is not used.
 */
private fun createVoiceItem(
    message: ChatNovelDescriptionUnsupported,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int
): CreateChatNovelDescriptionUnsupportedViewModel {
    val model = message.toDividerModel()
    return CreateChatNovelDescriptionUnsupportedViewModel(
        model,
        initialFontSize = fontSize,
        initialFontType = fontType
    )
}
