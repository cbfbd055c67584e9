package app.briderix

import android.net.Uri
import app.braberio.social.ActionHandler
import app.list.ItemChangeListener
import app.cyritec.ui.TagSelectionListener
import app.picker.PickerItem
import authorsearch.AuthorListCallback
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

/**
 * Contract the screen implements, combining tag, author, file, list-change and action callbacks
 * with its own UI commands.
 */
interface YourNameFragmentView :
    TagSelectionListener,
    AuthorListCallback,
    FileActionListener,
    ItemChangeListener,
    ActionHandler {

    fun getInputText(): String

    fun showEmptyState()

    fun openTagPicker()

    fun closeTagPicker()

    fun refreshList()

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String)

    fun setPublishEnabled(enabled: Boolean)

    fun setScheduleEnabled(enabled: Boolean)

    fun openDatePicker()

    fun openTimePicker()

    fun openImagePicker()

    fun openFilePicker()

    fun showPublishOption(option: PublishOption)

    fun onItemPicked(item: PickerItem)

    fun dismissDialog()

    fun addTag(tag: TagViewModel)

    fun showConfirmDialog()

    fun hideKeyboard()

    fun scrollToTop()

    fun showError(message: String)

    fun finishScreen()

    fun openPreview()

    fun onDestroyView()

    fun clearFocus()

    fun openLink(url: String)

    fun showImage(uri: Uri)

    fun removeTag(tag: TagViewModel)

    fun openSettings()

    fun showFile(uri: Uri)
}
