/*
 * Holds the author form state for creating or editing, seeded from the AuthorAction in its
 * SavedStateHandle. The fragment writes two validity flags into it. onSaveClicked formats the
 * inputs, checks those flags, builds a new AuthorAction and hands it to a BaseAuthor. That
 * BaseAuthor holds the attached view, the loading state and the coroutine scope. When no action
 * was stored, every input starts null, hasChanges is false and saving builds nothing.
 */
package myauthor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.author.AddAuthorContract
import app.author.AddAuthorView
import app.utils.CountFormatter
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction
import com.dorvoza.readawrite.ui.writing.myauthor.BaseAuthor
import kotlinx.coroutines.CoroutineScope

class AuthorEditViewModel constructor(
    state: SavedStateHandle
) : ViewModel(), AddAuthorContract {
    companion object {
        const val AUTHOR_ACTION_KEY = "authorActionKey"
    }

    private val authorState = BaseAuthor()
    private val action: AuthorAction? = state.get<AuthorAction>(AUTHOR_ACTION_KEY)
    val nameInput = MutableLiveData<String?>(
        when (action) {
            is AuthorAction.Create -> action.authorName
            is AuthorAction.Edit -> action.author.name
            null -> null
        }
    )
    val penNameInput = MutableLiveData<String?>(
        when (action) {
            is AuthorAction.Create -> action.facebookAddress
            is AuthorAction.Edit -> action.author.facebookAddress
            null -> null
        }
    )
    val bioInput = MutableLiveData<String?>(
        when (action) {
            is AuthorAction.Create -> action.twitterAddress
            is AuthorAction.Edit -> action.author.twitterAddress
            null -> null
        }
    )
    val errorMessage = SingleLiveEvent<String?>()
    private val nameValid = MutableLiveData(false)
    val nameValidState: LiveData<Boolean> = nameValid
    private val penNameValid = MutableLiveData(false)
    val penNameValidState: LiveData<Boolean> = penNameValid
    /**
     * Fixed at construction, from the restored action.
     */
    private val creating = action is AuthorAction.Create

    init {
        // Gives authorState the scope tied to this view model's lifetime.
        setViewModelScope(viewModelScope)
    }

    override fun getAttachedView(): AddAuthorView? = authorState.view
    fun getIsCreating() = creating
    override fun getDialogState() = authorState.loading
    fun attachView(view: AddAuthorView) = setView(view)

    /**
     * For Create, any non-blank name counts as a change. For Edit, any of the three fields that
     * differs from the original counts, and null and "" are treated as different. For example,
     * passing ("A", null, null) against an original of ("A", "", "") returns true.
     */
    fun hasChanges(name: String?, penName: String?, bio: String?): Boolean {
        return when (action) {
            is AuthorAction.Create -> !name.isNullOrBlank()
            is AuthorAction.Edit -> {
                action.author.let {
                    name != it.name
                            || penName != it.facebookAddress
                            || bio != it.twitterAddress
                }
            }
            null -> false
        }
    }

    fun requestClose() {
        getAttachedView()?.dismiss()
    }

    override fun saveAuthor(authorAction: AuthorAction, showLoading: Boolean, dismissOnFinish: Boolean) {
        authorState.onClickConfirmAuthorName(authorAction, showLoading, dismissOnFinish)
    }

    /**
     * A formatter returning null is treated as rejecting the input. The pen-name check runs first:
     * a true nameValidState or a null pen name posts pen_name_limit and returns before the bio is
     * checked.
     */
    fun onSaveClicked() {
        val penName = CountFormatter.formatFacebookAddress(penNameInput.value.orEmpty())
        val bio = CountFormatter.formatTwitterAddress(bioInput.value.orEmpty())
        if (nameValidState.value == true || penName == null) {
            postError(UiHelper.getString(R.string.pen_name_limit))
            return
        }
        if (penNameValidState.value == true || bio == null) {
            postError(UiHelper.getString(R.string.bio_limit))
            return
        }
        // A null name returns out of onSaveClicked without posting any error. Edit keeps the
        // original guid and trophy.
        val author = when (val currentAction = action) {
            is AuthorAction.Create -> AuthorAction.Create(nameInput.value ?: return, penName, bio)
            is AuthorAction.Edit -> AuthorAction.Edit(
                AuthorList(
                    guid = currentAction.author.guid,
                    name = nameInput.value ?: return,
                    facebookAddress = penName,
                    twitterAddress = bio,
                    trophy = currentAction.author.trophy
                )
            )
            null -> null
        }
        // Saves without loading. dismissOnFinish is true only for Edit with an unchanged name, so
        // Create always passes false.
        author?.let {
            saveAuthor(
                it,
                false,
                ((action as? AuthorAction.Edit)?.author?.name == nameInput.value)
            )
        }

    }

    override fun setView(view: AddAuthorView?) {
        authorState.view = view
    }
    override fun setViewModelScope(viewModelScope: CoroutineScope) = authorState.setViewModelScope(viewModelScope)
    /**
     * setValue has to run on the main thread.
     */
    fun postError(message: String) {
        errorMessage.value = message
    }

    fun setNameValid(value: Boolean) {
        nameValid.value = value
    }

    fun setPenNameValid(value: Boolean) {
        penNameValid.value = value
    }

    /**
     * Clears authorState's view so that it no longer refers to the destroyed fragment.
     */
    fun onDestroyView() = setView(null)
}
