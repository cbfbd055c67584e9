package app.braberio.reader

import androidx.annotation.LayoutRes
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.braberio.BrabeRioShareLocationMessageModel

/**
 * Location bubble; left alignment picks the partner layout, otherwise the local one.
 */
data class BrabeRioReaderShareLocationViewModel(
    private val model: BrabeRioShareLocationMessageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    private val forceCensorContent: Boolean,
    private val yourName: YourNameWithVersion?
) : BrabeRioItemViewModel(
    model,
    initialFontSize,
    initialFontType,
    forceCensorContent,
    yourName
) {
    @get:LayoutRes
    override val layoutId: Int get() = if (isLeftAligned) R.layout.item_chat_novel_reader_location else R.layout.item_chat_novel_reader_location_local
    override fun areContentsSame(item: ListItem2): Boolean {
        // Content matches only when id, name, latitude and longitude of the location are all
        // equal.
        return item is BrabeRioReaderShareLocationViewModel && model.location.id == item.model.location.id && model.location.name == item.model.location.name && model.location.latitude == item.model.location.latitude && model.location.longitude == item.model.location.longitude
    }
}
