/*
 * A list row for a page type. The title string is picked from the type when the row is built. An
 * observable icon shows reload, loading or done: it starts from a setting value, then follows the
 * loading callbacks.
 */
package app.settingcategory

import androidx.databinding.ObservableInt
import app.callback3.ManagerLocator
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.store.model.PageType
import app.model3.ItemBindingUtils
import app.model3.ItemCallbacks
import app.model3.ListItem2

class PageTypeItem(private val pageType : PageType) : ListItem2, ItemCallbacks {

    /**
     * Cartoon, fanfic and original each map to their own string; any other type falls back to the
     * original string.
     */
    val title = UiHelper.getString(when {
        pageType == PageType.CARTOON -> R.string.category_type_comic
        pageType is PageType.FANFIC -> R.string.category_type_fanfic
        pageType == PageType.ORIGINAL -> R.string.category_type_original
        else -> R.string.category_type_original
    })

    private val titleTextSize = ManagerLocator.getSettingManager().titleTextSize

    val icon = ObservableInt(R.drawable.ic_reload_v2)

    init {
        // 1 keeps the reload icon, 2 shows the spinner and 3 the check mark; any other value
        // leaves the initial reload icon.
        when (titleTextSize) {
            1 -> onRetryClick() // Default state.
            2 -> onLoadingStart()
            3 -> onLoadingEnd()
        }
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override fun onLoadingStart() {
        icon.set(R.drawable.loading_spinner_small)
    }

    override fun onLoadingEnd() {
        icon.set(R.drawable.check_mark)
    }

    override fun onRetryClick() {
        icon.set(R.drawable.ic_reload_v2)
    }

    override val layoutId: Int
        get() = R.layout.recyclerview_item_bottom_bar_setting_category_adapteritem

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Any two page type rows count as the same item with equal content, so a change of
        // pageType alone is not seen as a change.
        return item is PageTypeItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is PageTypeItem
    }
}
