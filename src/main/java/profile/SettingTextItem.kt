package profile

import app.model3.ListItem
import com.dorvoza.readawrite.R

/**
 * A plain text row of a settings list, such as a section title in the language settings.
 */
class SettingTextItem(val text: String?) : ListItem {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_language_setting
}
