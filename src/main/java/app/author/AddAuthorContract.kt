package app.author

import androidx.lifecycle.MutableLiveData
import com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction
import kotlinx.coroutines.CoroutineScope

/**
 * The add-or-edit-author screen's model as its view sees it: the attached view, the loading
 * state, and saving an author action.
 */
interface AddAuthorContract : AuthorBaseContract {
    fun getAttachedView(): AddAuthorView?
    fun getDialogState(): MutableLiveData<Boolean>
    fun saveAuthor(authorAction: AuthorAction, showLoading: Boolean, dismissOnFinish: Boolean)
    fun setView(view: AddAuthorView?)
    fun setViewModelScope(viewModelScope: CoroutineScope)
}
