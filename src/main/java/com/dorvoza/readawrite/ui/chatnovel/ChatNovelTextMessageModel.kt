/*
 * Models one chat-novel text message for display and for passing through a Parcel. The constructor
 * inputs are kept in private fields. The name-replaced text and the typing flag are computed once
 * at construction, while styledMessage is built on first read from that text, the highlight ranges
 * found from allCharacter and a color chosen by reader page and theme mode. Every with* method
 * goes through copy, which runs the constructor again, so the derived values are recomputed and
 * styledMessage starts unbuilt. writeToParcel and TextMessageParcelCreator must walk the same nine
 * values in the same order, and equals and hashCode also compare those nine.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.chatnovel.AlignCenter
import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.ui.YourNameWithVersion
import app.chatnovel.message.findHighlights
import app.binding.adapters.ResourceUtils
import app.utils.CountFormatter

/**
 * Immutable chat-novel text message; every with* and copy call returns a new instance, and
 * equality covers all constructor inputs so parcel round trips compare equal.
 */
class ChatNovelTextMessageModel(
    messageId: Int,
    character: ChatNovelCharacterModel,
    align: ChatNovelMessageAlign,
    message: String = "",
    typingProgress: Float? = null,
    readerPage: Boolean,
    allCharacter: List<String>,
    yourNameVersion: YourNameWithVersion? = null,
    thumbnailEdition: Int,
) : ChatNovelMessageModel(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatNovelTextMessageModel> = TextMessageParcelCreator()
    }

    /**
     * Backs the overridden align getter; equals, hashCode and toString read this field directly.
     */
    private val alignment: ChatNovelMessageAlign = align

    val message: String = message

    /**
     * Kept raw, NaN included, so copy, equality and the parcel preserve exactly what was passed
     * in; null means no typing progress.
     */
    private val typingProgress = typingProgress

    /**
     * A NaN progress counts as not typing, so callers can check isTypingValid instead of testing
     * the value.
     */
    private val typingValid: Boolean = typingProgress != null && !typingProgress.isNaN()

    /**
     * Decides the text color, the bubble color and which right-align icon is used.
     */
    private val readerPage = readerPage

    /**
     * The strings passed to findHighlights to find which ranges of the formatted message get
     * colored.
     */
    private val allCharacter = allCharacter

    /**
     * The name substitution runs once at construction; styledMessage and its highlight offsets use
     * this replaced text, not the raw message.
     */
    private val formattedMessage = CountFormatter.replaceYourName(message, yourNameVersion)

    /**
     * Always true, so isSelectable is true for every text message.
     */
    private val ready = true

    private val yourName = yourNameVersion

    /**
     * Carried through copy, equality, toString and the parcel; nothing else in this class reads
     * it.
     */
    private val articleContentThumbnailEdition = thumbnailEdition

    override val isSelectable: Boolean
        get() = ready

    /**
     * Lazy so colors and highlights are resolved only when first displayed, against the theme
     * current at that moment; a later theme change needs a new instance via copy.
     */
    val styledMessage: SpannableString by lazy { buildStyledMessage(this) }

    /**
     * Changes the given SpannableString in place and returns that same object, so the caller gets
     * the spans on its own instance.
     */
    private fun applyHighlights(string: SpannableString, highlights: List<HighlightIndex>, @ColorInt color: Int): SpannableString {
        highlights.forEach {
            // Exclusive-exclusive keeps text typed at either edge of a highlight from taking its
            // color; indices must lie within the formatted string or setSpan throws.
            string.setSpan(ForegroundColorSpan(color), it.startIndex, it.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return string
    }

    /**
     * For example, a reader page message gets SepiaBlack whatever the theme, while a
     * non-reader-page message in theme mode 2 gets the fixed blue.
     */
    @ColorInt
    private fun resolveTextColor(isReaderPage: Boolean): Int = if (isReaderPage) {
        ResourceUtils.getAttrColor(R.attr.SepiaBlack)
    } else {
        // Theme modes 1 and 3 take the attribute color; the others use the fixed blue.
        when (ResourceUtils.getThemeMode()) {
            1, 3 -> ResourceUtils.getAttrColor(R.attr.SepiaBlack)
            else -> Color.parseColor("#0027ff")
        }
    }

    /**
     * Takes the model explicitly and is called from the lazy initializer with this; the highlights
     * are searched in formattedMessage, so their offsets match the spanned text.
     */
    private fun buildStyledMessage(model: ChatNovelTextMessageModel) = SpannableString(model.formattedMessage).let {
        applyHighlights(
            string = it,
            highlights = model.formattedMessage.findHighlights(model.allCharacter),
            color = resolveTextColor(model.readerPage),
        )
    }

    /**
     * isReaderPage feeds readerPage and yourName feeds yourNameVersion. Since the result comes
     * from the constructor, formattedMessage and typingValid are recomputed from the new inputs.
     */
    fun copy(
        messageId: Int = this.messageId,
        character: ChatNovelCharacterModel = this.character,
        align: ChatNovelMessageAlign = this.align,
        message: String = this.message,
        typingProgress: Float? = this.typingProgress,
        isReaderPage: Boolean = this.readerPage,
        allCharacter: List<String> = this.allCharacter,
        yourName: YourNameWithVersion? = this.yourName,
        thumbnailEdition: Int = this.articleContentThumbnailEdition
    ): ChatNovelTextMessageModel = ChatNovelTextMessageModel(
        messageId = messageId,
        character = character,
        align = align,
        message = message,
        typingProgress = typingProgress,
        readerPage = isReaderPage,
        allCharacter = allCharacter,
        yourNameVersion = yourName,
        thumbnailEdition = thumbnailEdition,
    )

    override val align: ChatNovelMessageAlign
        get() = alignment

    /**
     * Set from the constructor's messageId argument.
     */
    override val id: Int = messageId

    override val character: ChatNovelCharacterModel = character

    /**
     * A message on the reader page, or one where isAlignLeft is true, gets SepiaBubbleRight. Only
     * a message off the reader page that is not left aligned gets SepiaBubbleLeft.
     */
    @get:ColorInt
    val bubbleColor: Int
        get() = if (readerPage || isAlignLeft) {
            ResourceUtils.getAttrColor(R.attr.SepiaBubbleRight)
        } else {
            ResourceUtils.getAttrColor(R.attr.SepiaBubbleLeft)
        }

    fun withLeftAlign(): ChatNovelTextMessageModel = copy(align = AlignLeft)

    fun withRightAlign(): ChatNovelTextMessageModel = copy(align = AlignRight)

    /**
     * AlignCenter yields null with no resource lookup. AlignRight uses ic_alignright on the reader
     * page and ic_alignright_nightmode elsewhere.
     */
    val alignDrawable: Drawable?
        get() = when (align) {
            AlignLeft -> R.attr.ic_alignleft
            AlignRight -> when (readerPage) {
                true -> R.attr.ic_alignright
                else -> R.attr.ic_alignright_nightmode
            }
            AlignCenter -> null
        }?.let { ResourceUtils.getAttrDrawable(it) }

    /**
     * For example, progress 0.5f gives true, while NaN or null gives false. typing still returns
     * the raw value, so a NaN shows up there.
     */
    val isTypingValid: Boolean
        get() = typingValid

    val typing: Float?
        get() = typingProgress

    fun withTyping(typing: Float?): ChatNovelTextMessageModel = copy(typingProgress = typing)

    override fun withCharacter(newCharacter: ChatNovelCharacterModel): ChatNovelTextMessageModel = copy(character = newCharacter)

    override fun toString(): String =
        "BrabeRioTextMessageModel(id=$messageId, character=$character, align=$alignment, message=$message, isTyping=$typingProgress, " +
                "isReaderPage=${readerPage}, allCharacter=$allCharacter, yourName=$yourName, " +
                "articleContentThumbnailEdition=$articleContentThumbnailEdition)"

    /**
     * styledMessage, formattedMessage and typingValid are left out because they derive from the
     * compared inputs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatNovelTextMessageModel) return false

        if (messageId != other.messageId) return false
        if (character != other.character) return false
        if (alignment != other.alignment) return false
        if (message != other.message) return false
        // Float equality here treats two NaN progress values as equal, matching hashCode.
        if (typingProgress != other.typingProgress) return false
        if (readerPage != other.readerPage) return false
        if (allCharacter != other.allCharacter) return false
        if (yourName != other.yourName) return false
        if (articleContentThumbnailEdition != other.articleContentThumbnailEdition) return false

        return true
    }

    /**
     * Folds the same nine inputs with the usual 31 multiplier; a null typingProgress or yourName
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + character.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (typingProgress?.hashCode() ?: 0)
        result = 31 * result + readerPage.hashCode()
        result = 31 * result + allCharacter.hashCode()
        result = 31 * result + (yourName?.hashCode() ?: 0)
        result = 31 * result + articleContentThumbnailEdition
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * Field order must match TextMessageParcelCreator exactly; any reordering or insertion has to
     * change both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The character is written inline with its own writeToParcel and carries no class header,
        // so the creator must read it with ChatNovelCharacterModel.CREATOR rather than
        // readParcelable.
        dest.writeInt(messageId)
        character.writeToParcel(dest, flags)
        // Written with class information, so it reads back with readParcelable; the !! there
        // throws if a null align was written.
        dest.writeParcelable(align, flags)
        dest.writeString(message)
        // A 1 or 0 marker precedes the optional progress so null can be told apart from any float,
        // NaN included.
        typing?.let { value ->
            dest.writeInt(1)
            dest.writeFloat(value)
        } ?: dest.writeInt(0)
        dest.writeInt(if (readerPage) 1 else 0)
        // Read back with createStringArrayList, which builds a new list from the written entries.
        dest.writeStringList(allCharacter)
        // A null yourName is written as a null marker and reads back as null.
        dest.writeParcelable(yourName ?: null, flags)
        dest.writeInt(articleContentThumbnailEdition)
    }

    class TextMessageParcelCreator : Parcelable.Creator<ChatNovelTextMessageModel> {
        /**
         * Reads the values in exactly the order writeToParcel writes them; message is always
         * written non-null, so its !! holds for parcels this class produced.
         */
        override fun createFromParcel(parcel: Parcel): ChatNovelTextMessageModel {
            return ChatNovelTextMessageModel(
                messageId = parcel.readInt(),
                character = ChatNovelCharacterModel.CREATOR.createFromParcel(parcel),
                align = parcel.readParcelable(ChatNovelTextMessageModel::class.java.classLoader)!!,
                message = parcel.readString()!!,
                typingProgress = if (parcel.readInt() != 0) {
                    // The float is read only after a non-zero marker. For example, marker 1
                    // followed by 0.5f gives 0.5f, while marker 0 gives null and no float is read.
                    parcel.readFloat()
                } else null,
                readerPage = parcel.readInt() != 0,
                allCharacter = parcel.createStringArrayList()!!,
                yourNameVersion = parcel.readParcelable(ChatNovelTextMessageModel::class.java.classLoader),
                thumbnailEdition = parcel.readInt()
            )
        }

        /**
         * Array slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<ChatNovelTextMessageModel?> = arrayOfNulls(size)
    }

}
