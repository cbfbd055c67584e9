package author

import androidx.lifecycle.MutableLiveData
import app.author.AddAuthorView
import com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction
import kotlinx.coroutines.CoroutineScope

/**
 * Creating or editing an author name: the view the outcome goes to, the loading state, the scope
 * the work runs in, and the confirmation that starts it (with the duplicate-name check, or after
 * the user confirmed a name another user already has).
 */
interface AuthorContract {
    var view: AddAuthorView?

    val loading: MutableLiveData<Boolean>

    fun setViewModelScope(viewModelScope: CoroutineScope)

    fun onClickConfirmAuthorName(authorAction: AuthorAction, checkDuplicate: Boolean, confirmed: Boolean)
}
