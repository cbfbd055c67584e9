package app.briderix

import android.net.Uri
import app.list.ItemChangeListener
import app.coin.ui.TagSelectionListener
import authorsearch.AuthorListCallback
import app.authorlist.dialog.AuthorListDialogItemViewModel
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

/**
 * Contract the screen implements, combining tag, author, file, list-change and callbacks with
 * the create-novel screen's commands; the screen's fragment, its host sheet and its data bindings
 * hold the presenter under this type.
 */
interface YourNameFragmentView :
    TagSelectionListener,
    AuthorListCallback,
    FileActionListener,
    ItemChangeListener {

    fun showEmptyState()

    fun openTagPicker()

    fun closeTagPicker()

    fun refreshList()

    fun showLoading()

    fun showMessage(message: String)

    fun dismissDialog()

    fun addTag(tag: TagViewModel)

    fun hideKeyboard()

    fun scrollToTop()

    fun onDestroyView()

    fun clearFocus()

    fun removeTag(tag: TagViewModel)

    fun finishActivity()

    fun requestFocus()

    fun hideProgress()

    fun resetForm()

    fun onCoverSelected(uri: Uri)

    fun pickArticleImage()

    fun setSaveEnabled(forceValidate: Boolean)

    fun showDialog(author: AuthorListDialogItemViewModel)

    fun setInputEnabled(forceValidate: Boolean)

    fun navigateBack()

    fun showDiscardDialog()

    fun onBackPressed()

    fun setInitialView(view: CreateNovelView)

    fun onImageSelected(uri: Uri)

    fun onTitleChanged(bookId: String)

    fun getArticleInitialSetting()

    fun openCoverPicker()

    fun getPageTitle(): String

    fun submitBook(bookId: String?)

    /** Inert: nothing handles a tap on the form's header row. */
    fun onRootClick() {
    }

    /** Inert: nothing handles a tap on the title's character counter. */
    fun onCounterClick() {
    }
}
