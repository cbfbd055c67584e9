/*
 * Base for description rows in the chat novel editor list, built on BackgroundItem with the
 * checked flag. It holds the description model and derives observable text styling (line space,
 * font size, padding) from the reader font at index initFont. Bound views can therefore follow
 * later changes to these fields. Subclasses supply the content comparison.
 */
package app.chatnovel.create

import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.chatnovel.reader.scaleByDensity
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.setting.getReaderFontFromIndex
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionModel
import app.model3.ListItem2

sealed class ChatNovelDescriptionItem(
    private val model: ChatNovelDescriptionModel,
    fontSizeIndex: Int,
    checked: Boolean,
    initFontSize: FontSize,
    initFont: Int
) : BackgroundItem(checked) {


    /**
     * Two description items are the same row when their models share an id; an item of any other
     * type never matches.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return if (item is ChatNovelDescriptionItem) {
            item.model.id == model.id
        } else {
            false
        }
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is ChatNovelDescriptionItem) {
            return if (item.id == this.id) {
                false
            } else {
                areContentsSameAs(item)
            }
        }
        return false
    }

    /**
     * Each subclass decides what makes its content equal to another description item.
     */
    abstract fun areContentsSameAs(item: ChatNovelDescriptionItem): Boolean

    fun getModel() = model

    val lineSpace = ObservableFloat(
        getReaderFontFromIndex(initFont).lineSpace
    )

    /**
     * The initializer reads the constructor argument of the same name, which this property shadows
     * in the class body.
     */
    val fontSizeIndex = ObservableInt(fontSizeIndex)

    private val dimenSpace = UiHelper.getResourceDimension(R.dimen.dimen_small_space).toFloat()

    /**
     * Starts from initFontSize's smaller size and passes the chosen font's addedSizeForChatNovel
     * to scaleByDensity to get the initial value.
     */
    val fontSize =
        ObservableFloat(
            initFontSize.smallerSize
                .scaleByDensity(
                getReaderFontFromIndex(initFont).addedSizeForChatNovel
            )
        )
    val fontIndex = ObservableInt(initFont)

    val id: Int
        get() = model.id

    val padding = ObservableInt(getReaderFontFromIndex(initFont).padding)

}
