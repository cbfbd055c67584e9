package app.braberio.create

import app.braberio.message.CallMessage
import app.braberio.message.BrabeRioDescription
import app.braberio.message.BrabeRioDescriptionImage
import app.braberio.message.BrabeRioDescriptionMessage
import app.braberio.message.BrabeRioDescriptionUnsupported
import app.braberio.message.BrabeRioGifMessage
import app.braberio.message.BrabeRioImageMessage
import app.braberio.message.BrabeRioLetterMessage
import app.braberio.message.BrabeRioShareLocation
import app.braberio.message.SocialMessage
import app.braberio.message.StickerMessage
import app.braberio.message.TextMessage
import app.braberio.message.UnsupportedMessage
import app.braberio.message.VoiceMessage
import app.braberio.message.BrabeRioYoutubeMessage
import app.braberio.reader.toBubbleModel
import app.braberio.reader.toCallMessageModel
import app.braberio.reader.toCallModel
import app.braberio.reader.toCardModel
import app.braberio.reader.toDividerModel
import app.braberio.reader.toLetterModel
import app.braberio.reader.toNoteModel
import app.braberio.reader.toPhotoModel
import app.braberio.reader.toSocialMessageModel
import app.braberio.reader.toSocialReplyModel
import app.braberio.reader.toStickerModel
import app.braberio.reader.toSystemModel
import app.braberio.reader.toTextMessageModel
import app.braberio.reader.toVoiceModel
import com.dorvoza.readawrite.business.users.FontSize

/**
 * The mapper gets false and nulls for the options this editor does not use; the editor item is
 * built with the same font size and type as every other row.
 */
private fun createTextItem(
    message: TextMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    characterList: List<String>,
    width: Int
): CreateBrabeRioTextMessageViewModel {
    val model = message.toTextMessageModel(isAlignLeft, false, characterList, null, width, null)
    return CreateBrabeRioTextMessageViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

private fun createContactItem(
    message: StickerMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateBrabeRioStickerViewModel {
    val model = message.toCardModel(isAlignLeft, width, null)
    return CreateBrabeRioStickerViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

private fun createCallItem(
    message: CallMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateBrabeRioCallMessageViewModel {
    val model = message.toCallMessageModel(isAlignLeft, width, null)
    return CreateBrabeRioCallMessageViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

private fun createUnsupportItem(
    message: UnsupportedMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateBrabeRioUnSupportedViewModel {
    val model = message.toNoteModel(isAlignLeft, width)
    return CreateBrabeRioUnSupportedViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

private fun createSocialItem(
    message: SocialMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int,
    imageWidth: Int
): CreateBrabeRioSocialViewModel {
    // Social messages are mapped with the flag set to true and get both the bubble width and the
    // image width.
    val model = message.toSocialMessageModel(true, isAlignLeft, null, width, imageWidth, null)
    return CreateBrabeRioSocialViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

private fun createImageItem(
    message: BrabeRioDescriptionImage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateBrabeRioDescriptionImageViewModel {
    // The width passed here is the image width given by toChatItems, not the bubble width.
    val model = message.toBubbleModel(true, width)
    return CreateBrabeRioDescriptionImageViewModel(
        model,
        initialFontSize = fontSize,
        initialFontType = fontType
    )
}

/**
 * Description text takes no width, because the system model is built from the message alone.
 */
private fun createStickerItem(
    message: BrabeRioDescriptionMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int
): CreateBrabeRioDescriptionTextViewModel {
    val model = message.toSystemModel()
    return CreateBrabeRioDescriptionTextViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

private fun createEmojiItem(
    message: VoiceMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateBrabeRioVoiceViewModel {
    val model = message.toSocialReplyModel(isAlignLeft, null, width, null)
    return CreateBrabeRioVoiceViewModel(
        model,
        initialFontSize = fontSize,
        initialFontType = fontType
    )
}

private fun createFileItem(
    message: BrabeRioGifMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateBrabeRioGifViewModel {
    val model = message.toStickerModel(isAlignLeft, true, width, null)
    return CreateBrabeRioGifViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

private fun createLinkItem(
    message: BrabeRioShareLocation,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateBrabeRioShareLocationViewModel {
    val model = message.toPhotoModel(isAlignLeft, null, width, null)

    return CreateBrabeRioShareLocationViewModel(model, initialFontSize = fontSize, initialFontType = fontType)
}

/**
 * Turns saved chat descriptions into editor rows in their original order. Each subtype has its own
 * builder, and every row gets the same alignment, font size and font type. An empty list gives an
 * empty result.
 */
fun List<BrabeRioDescription>.toChatItems(
    isAlignLeft: Boolean,
    initialFontSize: FontSize,
    fontType: Int,
    allCharacter: List<String>,
    width: Int,
    imageWidth: Int
): List<app.braberio.create.BackgroundItem> {
    val newItems = mutableListOf<app.braberio.create.BackgroundItem>()
    // The when expression covers every subtype listed, so a new description subtype must be added
    // here for this to compile.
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

            is BrabeRioImageMessage -> createVideoItem(
                chatMessage,
                isAlignLeft,
                initialFontSize,
                fontType,
                width,
                imageWidth
            )

            is StickerMessage -> createContactItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is BrabeRioGifMessage -> createFileItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is CallMessage -> createCallItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is BrabeRioYoutubeMessage -> createLocationItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is BrabeRioDescriptionMessage -> createStickerItem(chatMessage, isAlignLeft, initialFontSize, fontType)
            // description images are sized by the image width
            is BrabeRioDescriptionImage -> createImageItem(
                chatMessage,
                isAlignLeft,
                initialFontSize,
                fontType,
                imageWidth
            )

            is UnsupportedMessage -> createUnsupportItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is BrabeRioDescriptionUnsupported -> createVoiceItem(chatMessage, isAlignLeft, initialFontSize, fontType)
            is SocialMessage -> createSocialItem(
                chatMessage,
                isAlignLeft,
                initialFontSize,
                fontType,
                width,
                imageWidth
            )

            is BrabeRioShareLocation -> createLinkItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is VoiceMessage -> createEmojiItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
            is BrabeRioLetterMessage -> createGifItem(chatMessage, isAlignLeft, initialFontSize, fontType, width)
        }
        // Each builder returns a non-null item, so every input message produces exactly one row.
        if (item != null) newItems.add(item)
    }
    return newItems
}

private fun createGifItem(
    message: BrabeRioLetterMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): app.braberio.create.BrabeRioLetterItem {
    val model = message.toLetterModel(isAlignLeft, null, width)
    return app.braberio.create.BrabeRioLetterItem(
        model,
        initialFontSize = fontSize,
        initialFontType = fontType
    )
}

private fun createLocationItem(
    message: BrabeRioYoutubeMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int
): CreateBrabeRioYoutubeViewModel {
    val model = message.toCallModel(isAlignLeft, width, null)
    return CreateBrabeRioYoutubeViewModel(
        model,
        initialFontSize = fontSize,
        initialFontType = fontType
    )
}

private fun createVideoItem(
    message: BrabeRioImageMessage,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int,
    width: Int,
    imageWidth: Int
): app.braberio.create.BrabeRioImageItem {
    // Image rows get both the bubble width and the image width, so large images can be sized apart
    // from the bubble.
    val model = message.toVoiceModel(isAlignLeft, true, width, imageWidth, null)
    return app.braberio.create.BrabeRioImageItem(
        model,
        initialFontSize = fontSize,
        initialFontType = fontType
    )
}

/**
 * Unsupported descriptions become divider rows and, like description text, take no width.
 */
private fun createVoiceItem(
    message: BrabeRioDescriptionUnsupported,
    isAlignLeft: Boolean,
    fontSize: FontSize,
    fontType: Int
): CreateBrabeRioDescriptionUnsupportedViewModel {
    val model = message.toDividerModel()
    return CreateBrabeRioDescriptionUnsupportedViewModel(
        model,
        initialFontSize = fontSize,
        initialFontType = fontType
    )
}
