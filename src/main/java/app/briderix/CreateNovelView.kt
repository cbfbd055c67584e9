/*
 * Declares what a novel-creation screen must offer: exposed cover, navigator and title, switches
 * for save, publish, draft and preview controls, progress and loading indicators, cover image
 * setters and openers for author, rating, tag and sub-category dialogs.
 */
package app.briderix

import android.net.Uri
import app.authorlist.dialog.AuthorSelectionListener
import app.list.ListUpdateListener
import app.utils.DialogChoiceListener
import app.utils.DialogResultListener
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.Book
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import com.dorvoza.readawrite.ui.authorlistdialog.AuthorListDialogFragmentInitialData
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.CreateNovelSelectSubCategoryDialogFragment
import java.io.File

/**
 * Gathers the article, list update, author pick and sub-category selection callbacks into one view
 * for novel creation.
 */
interface CreateNovelView : ListUpdateListener, AuthorSelectionListener, CreateNovelSelectSubCategoryDialogFragment.OnSubCategorySelectedListener {
    /**
     * Nullable, like title below; callers must handle null.
     */
    val coverUri: Uri?
    val navigator: CreateNovelViewModel
    val title: String?

    fun onReset()
    fun onPreview()
    fun onTagsChanged()
    fun onDone()
    fun onFinish()
    fun showTitle(title: String)
    fun onSubmit()
    fun onAuthorSelected(author: AuthorModel)
    fun onNext()
    fun setSaveEnabled(enabled: Boolean)
    fun setPublishEnabled(enabled: Boolean)
    fun setDraftVisible(enabled: Boolean)
    fun setPreviewEnabled(enabled: Boolean)
    fun showProgress()
    fun hideProgress()
    fun showLoading()
    fun hideLoading()
    fun showBook(book: Book)
    fun setCoverImage(fileUri: Uri)
    fun setPublishedCoverImage(fileUri: Uri)
    fun openAuthorList(initialData: AuthorListDialogFragmentInitialData)
    fun openArticleRating()
    fun openTagSearch()
    /**
     * finish is a nullable Boolean, so each implementation chooses what null means.
     */
    fun showMessage(title: String, finish: Boolean?)
    /**
     * The listener defaults to null in Kotlin, so a caller may show the error without handling the
     * choice.
     */
    fun showErrorDialog(message: String?, listener: DialogChoiceListener? = null)
    /**
     * Chooses between the article image and published article image modes.
     */
    fun setImageType(type: ArticleImageType)
    fun onDraftSaved()
    fun onCancel()
    fun dismiss()
    /**
     * Receives the File itself, not a Uri like the cover setters.
     */
    fun onFileDeleted(file: File)

    fun onBackPressed()
    /**
     * Takes its input as initial data, while openSubCategory below takes a String group id and a
     * listener.
     */
    fun openSelectSubCategory(initialData: CreateNovelSelectSubCategoryDialogFragment.InitialData)
    fun setLoadingFlag(flag: Boolean)

    fun setCategory(category: Int)

    /**
     * The result comes back through the given listener, not as a return value.
     */
    fun openSubCategory(tagGroupId: String, listener: DialogResultListener)
}
