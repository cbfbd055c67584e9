/*
 * Sealed base for description rows in the chat-novel reader. It holds observable font size, font
 * type, padding and line spacing, each derived from the reader font chosen by index. The two
 * setters keep these observables current, and identity for list diffing is the model id.
 */
package app.chatnovel.reader

import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.model3.ListItem2
import app.ui.util.setFloatValue
import app.ui.util.setIntValue
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.setting.getReaderFontFromIndex
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionModel

sealed class ChatNovelReaderViewModel(
    private val model: ChatNovelDescriptionModel,
    initialFontSize: FontSize,
    initialFontType: Int,
) : ChatNovelReaderItemBase() {
    private val baseSize = UiHelper.getResourceDimension(R.dimen.font_size_base_conversation).toFloat()
    private val fontSize =
        ObservableFloat(initialFontSize.fontSize.scaleByDensity(getReaderFontFromIndex(initialFontType).addedSizeForChatNovel))
    private val fontType = ObservableInt(initialFontType)
    private val padding = ObservableInt(getReaderFontFromIndex(initialFontType).padding)
    private val lineSpacing = ObservableFloat(getReaderFontFromIndex(initialFontType).lineSpace)

    /**
     * Uses the font type stored at call time, so setFontType alone leaves the size on the previous
     * type's added size. Call setFontSize after a type change to refresh it.
     */
    override fun setFontSize(fontSize: FontSize) {
        super.setFontSize(fontSize)
        this.fontSize.setFloatValue(fontSize.fontSize.scaleByDensity(getReaderFontFromIndex(this.fontType.get()).addedSizeForChatNovel))
    }

    override fun setFontType(fontType: Int) {
        super.setFontType(fontType)
        this.fontType.setIntValue(fontType)
        padding.setIntValue(getReaderFontFromIndex(fontType).padding)
        lineSpacing.setFloatValue(getReaderFontFromIndex(fontType).lineSpace)
    }

    fun getDescriptionModel() = model
    fun getFontSize() = fontSize
    fun getLineSpacing() = lineSpacing
    fun getPadding() = padding
    fun getFontType() = fontType

    /**
     * Any description subclass with the same model id counts as the same item; for example, a
     * message row and an image row that share an id.
     */
    override fun areItemsTheSame(item: ListItem2) = item is ChatNovelReaderViewModel && item.model.id == model.id
}
