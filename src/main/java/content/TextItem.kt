package content

import app.model3.ListItem
import com.dorvoza.readawrite.R

/**
 * The settings row at the end of the lunar home list; a tap on it goes to the home view.
 */
class TextItem : ListItem {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_lunar_home_setting
}
