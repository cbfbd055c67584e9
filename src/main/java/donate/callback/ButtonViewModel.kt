package donate.callback

import com.dorvoza.readawrite.business.donate.model.DonateItem
import app.donate3.DonateDialog
import app.state.DonateGroupItem

interface ButtonViewModel {
    fun initState(view: DonateGroupItem)
    /**
     * Passes the chosen item with its label, message, flag and the DonateDialog.
     */
    fun choiceDonateItem(item: DonateItem, label: String, message: String, flag: Boolean, dialog: DonateDialog)
    fun selectItem(item: DonateItem)
    fun createViewModel()
    /** The button row's tap, under the name its binding calls: the view model's createViewModel. */
    fun onButtonClicked() = createViewModel()
}
