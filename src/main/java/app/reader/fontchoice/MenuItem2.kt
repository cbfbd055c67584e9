/*
 * A font choice row that adds custom font handling to ChoiceItem. It can post an upload event for
 * its choice and supplies a label for the custom font entry. Non-custom rows get an empty label.
 */
package app.reader.fontchoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.listdialog.ChoiceItem
import app.utils.ConsumableEvent
import app.utils.FontPathProvider
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.ListDialogFragment

class MenuItem2(
    choice: ListDialogFragment.Choice,
    currentItemSelected: LiveData<ListDialogFragment.Choice>,
    _selectedItemEvent: MutableLiveData<ConsumableEvent<ListDialogFragment.Choice>>,
    private val _uploadCustomFontEvent: MutableLiveData<ConsumableEvent<ListDialogFragment.Choice>>,
    val isCustomFont: Boolean,
    val currentCustomFontFileName: LiveData<String>,
) : ChoiceItem(choice, currentItemSelected, _selectedItemEvent) {

    /**
     * setValue must be called on the main thread, and each call wraps the choice in a new
     * ConsumableEvent.
     */
    fun requestCustomFontUpload() = _uploadCustomFontEvent.setValue(ConsumableEvent(choice))

    val customFontFileNameLabel: String
        get() = if (isCustomFont) {
            // With no stored custom font path, the label is the font store prompt; otherwise it is
            // the download status text.
            val resId = if (FontPathProvider.getCustomFontPath() == null) {
                R.string.aal_go_to_font_store
            } else {
                R.string.aal_refresh_download_status
            }
            UiHelper.getString3(resId)!!
        } else {
            ""
        }
}
