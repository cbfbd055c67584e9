/*
 * Base of the chat novel message rows: it turns a ChatNovelMessageModel plus font settings into
 * observable fields for layout binding, and defines how rows are matched and compared for list
 * updates. Subclasses build the changed copies that the side, style and character helpers return;
 * most of those helpers act only when the style field holds 3 and otherwise hand back the same
 * instance.
 */
package app.chatnovel.create

import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.model3.ListItem2
import app.ui.util.getBooleanValue
import app.ui.util.getIntValue
import app.utils.UiHelper
import app.chatnovel.reader.scaleByDensity
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.setting.getReaderFontFromIndex
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel

sealed class BaseChatNovelItem(
    model: ChatNovelMessageModel,
    initialSelected: Boolean,
    initialMultipleSelectingStatus: Int,
    initialFontSize: FontSize,
    initialFontType: Int
) : app.chatnovel.create.BackgroundItem(initialSelected) {

    companion object {
        const val DEFAULT_SPACING = 8
    }

    open val model: ChatNovelMessageModel = model

    private var selectable = false

    /**
     * Looked up once from initialFontType, so padding, line spacing and both sizes come from the
     * same font.
     */
    private val readerFont = getReaderFontFromIndex(initialFontType)

    val avatarField = ObservableField(model.characterAvatar)
    val titleField = ObservableField(model.characterName)
    /**
     * scaleByDensity applied to 12 with the reader font's added size for chat novels; widthField
     * below applies the same step to the chosen font size.
     */
    val textSizeField = ObservableFloat(
        12.0f.scaleByDensity(readerFont.addedSizeForChatNovel)
    )
    val isFlagged = model.isSelectable
    private val spacing: Float = UiHelper.getResourceDimension(R.dimen.gutter_default).toFloat()
    val widthField = ObservableFloat(
        initialFontSize.fontSize.scaleByDensity(readerFont.addedSizeForChatNovel)
    )
    val fontIndexField = ObservableInt(initialFontType)
    val paddingField = ObservableInt(readerFont.padding)
    val lineSpaceField = ObservableFloat(readerFont.lineSpace)
    val characterModel = model.character.copy()
    val styleField = ObservableInt(initialMultipleSelectingStatus)

    fun isTypeCall(): Boolean = getIntValue(styleField) == 3
    fun isSpeakerLeft(): Boolean = model.isAlignLeft
    fun getRightAligned(): app.chatnovel.create.BaseChatNovelItem =
        if (isTypeCall()) copyWithStyle(3) else this
    fun getLeftAligned(): app.chatnovel.create.BaseChatNovelItem =
        if (isTypeCall()) copyWithSide(3) else this
    /**
     * A left-side row becomes copyWithSide and any other becomes copyWithStyle, each keeping the
     * current style value.
     */
    fun toggleSide(): app.chatnovel.create.BaseChatNovelItem =
        if (isSpeakerLeft()) copyWithSide(getIntValue(styleField)) else copyWithStyle(getIntValue(styleField))

    open fun isSelectable(): Boolean = selectable

    abstract fun copyWithStyle(style: Int): app.chatnovel.create.BaseChatNovelItem
    abstract fun copyWithSide(align: Int): app.chatnovel.create.BaseChatNovelItem
    abstract fun withCharacter(style: Int, newCharacter: ChatNovelCharacterModel): app.chatnovel.create.BaseChatNovelItem
    abstract fun isContentSame(newItem: app.chatnovel.create.BaseChatNovelItem): Boolean

    /**
     * Rows whose style is not 3 keep their current character.
     */
    fun withCharacter(newCharacter: ChatNovelCharacterModel): app.chatnovel.create.BaseChatNovelItem =
        if (isTypeCall()) withCharacter(3, newCharacter) else this

    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is app.chatnovel.create.BaseChatNovelItem &&
                model.messageId == item.model.messageId

    /**
     * Fields are checked in order: character, style, checked state, side, then the subclass's
     * isContentSame; the first mismatch, or an item of another type, gives false.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is app.chatnovel.create.BaseChatNovelItem) {
            if (item.model.character != model.character) return false
            if (getIntValue(item.styleField) != getIntValue(styleField)) return false
            if (getBooleanValue(item.checked) != checked.getBooleanValue()) return false
            if (item.isSpeakerLeft() != isSpeakerLeft()) return false
            return isContentSame(item)
        }
        return false
    }
}
