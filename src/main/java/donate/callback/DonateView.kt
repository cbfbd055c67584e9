/*
 * Display contract with toggles for visibility, donate controls, enablement and processing state,
 * plus list, nullable detail and message output and an isActive check.
 */
package donate.callback

import com.dorvoza.readawrite.business.articles.model.DonateItemDetail
import app.model3.ListItem

interface DonateView {
    fun showLoading()
    fun setVisible(isVisible: Boolean)
    fun setDonateVisible(isVisible: Boolean)
    fun setDonateEnabled(isEnabled: Boolean)
    fun setProcess(isProcess: Boolean)
    fun showItems(items: List<ListItem>)
    fun showItemDetail(detail: DonateItemDetail?)
    fun showMessage(msg: String)
    fun isActive(): Boolean
}
