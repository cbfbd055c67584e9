package app.briderix

import android.net.Uri
import app.authorlist.dialog.AuthorSelectionListener
import app.list.ListUpdateListener
import app.utils.DialogResultListener
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.Book
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import com.dorvoza.readawrite.ui.authorlistdialog.AuthorListDialogFragmentInitialData
import com.dorvoza.readawrite.ui.melridor.MelriDorViewModel
import com.dorvoza.readawrite.ui.melridor.selectsubcategory.MelriDorSelectSubCategoryDialogFragment

/**
 * Gathers the article, list update, author pick and sub-category selection callbacks into one view
 * for novel creation.
 */
interface MelriDorView : ArticleItem, ListUpdateListener, AuthorSelectionListener, MelriDorSelectSubCategoryDialogFragment.OnSubCategorySelectedListener {
    val coverUri: Uri
    /**
     * The getter carries an annotation, and the navigator is typed as MelriDorViewModel.
     */
    @get:Deprecated("")
    override val navigator: MelriDorViewModel
    val title: String

    fun onReset()
    fun onPreview()
    fun onTagsChanged()
    fun onPublish()
    fun onDone()
    fun onFinish()
    fun showTitle(title: String)
    fun clearTitle()
    fun onSubmit()
    fun onClose()
    fun onAuthorSelected(author: AuthorModel)
    fun onNext()
    fun setSaveEnabled(enabled: Boolean)
    fun setPublishEnabled(enabled: Boolean)
    fun setDraftVisible(enabled: Boolean)
    fun setBusy(busy: Boolean)
    fun showProgress()
    fun hideProgress()
    fun showBook(book: Book)
    fun setCoverImage(fileUri: Uri)
    fun showCover(fileUri: Uri)
    fun onRefresh()
    fun openAuthorList(initialData: AuthorListDialogFragmentInitialData?)
    fun showMessage(title: String?, finish: Boolean?)
    /**
     * Chooses between the article image and published article image modes.
     */
    fun setImageType(type: ArticleImageType)
    fun onDraftSaved()
    fun onCancel()
    fun dismiss()

    fun onBackPressed()
    fun openSelectSubCategory(initialData: MelriDorSelectSubCategoryDialogFragment.InitialData)
    fun setLoadingFlag(flag: Boolean)

    fun setCategory(category: Int)

    /**
     * The result comes back through the given listener, not as a return value.
     */
    fun openSubCategory(tagGroupId: String, listener: DialogResultListener)
}
