/*
 * Wraps a shared-location message model as a chat-novel reader row, picking the left location
 * layout when the inherited alignment is left and the right one otherwise. As a data class, its
 * equals, hashCode, toString and copy come from the five constructor values. Content sameness
 * compares only the location's four visible values and leaves the fonts and the name out.
 */
package app.chatnovel.reader

import androidx.annotation.LayoutRes
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelShareLocationMessageModel

data class ChatNovelReaderShareLocationViewModel(
    private val model: ChatNovelShareLocationMessageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val forceCensorContent: Boolean,
    private val yourName: YourNameWithVersion?
) : ChatNovelItemViewModel(
    model,
    initialFontSize,
    initialFontType,
    forceCensorContent,
    yourName
) {
    /**
     * Annotated as a layout resource so tooling can check the returned ids.
     */
    @get:LayoutRes
    override val layoutId: Int get() = if (isLeftAligned) R.layout.recyclerview_item_chat_novel_message_location_left else R.layout.recyclerview_item_chat_novel_message_location_right
    override fun areContentsSame(item: ListItem2): Boolean {
        // Content matches only when the map, pin, name and description of the location are all
        // equal.
        return item is ChatNovelReaderShareLocationViewModel && model.location.mapImageUrl == item.model.location.mapImageUrl && model.location.locationName == item.model.location.locationName && model.location.pinImageUrl == item.model.location.pinImageUrl && model.location.locationDescription == item.model.location.locationDescription
    }
}
