/*
 * Validates an author name, then creates a new author or edits an existing one, and reports the
 * outcome to an attached view. onClickConfirmAuthorName rejects blank names, turns loading on and
 * launches a main-dispatcher coroutine that runs the create or edit use case; each path turns
 * loading off once that call returns. Failures become view error messages, except a duplicate in
 * another username, which asks the view to confirm and then re-enters onClickConfirmAuthorName
 * with checkDuplicate set to true. On success the author is posted on the EventBus, handed to the
 * view, and the view is dismissed.
 */
package com.dorvoza.readawrite.ui.writing.myauthor

import androidx.lifecycle.MutableLiveData
import app.author.AddAuthorView
import author.AuthorContract
import app.author2.AuthorListContainer
import app.author2.AuthorListHolder
import app.callback3.ApiError
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import app.ui.util.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.velrino.CheckDuplicateAuthorName
import app.velrino.CreateAuthorName
import app.velrino.EditAuthorNameUseCase
import app.utils.CountFormatter
import app.utils.UiHelper

class BaseAuthor : AuthorContract {
    /**
     * Every callback uses a safe call, so with no view attached, results and errors are dropped
     * while loading still updates.
     */
    override var view: AddAuthorView? = null

    /**
     * Null until setViewModelScope is called.
     */
    private var viewModelScope: CoroutineScope? = null

    /**
     * Starts false; true from a valid confirm click until the use case returns.
     */
    override val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun setViewModelScope(viewModelScope: CoroutineScope) {
        this.viewModelScope = viewModelScope
    }

    override fun onClickConfirmAuthorName(
        authorAction: AuthorAction,
        checkDuplicate: Boolean,
        confirmed: Boolean
    ) {
        // Create checks the typed name and Edit checks the name already on the author; blank
        // covers whitespace-only input such as "  ".
        val isNotValid = when (authorAction) {
            is AuthorAction.Create -> authorAction.authorName.isBlank()
            is AuthorAction.Edit -> authorAction.author.name.isBlank()
        }

        // Returning before setLoading means invalid input leaves loading false and shows no error.
        if (isNotValid) {
            return
        }

        setLoading(true)

        when (authorAction) {
            is AuthorAction.Create -> {
                // Falls back to GlobalScope when no scope has been attached yet
                (viewModelScope ?: GlobalScope).launch(Dispatchers.Main) {
                    createAuthorName(
                        authorName = authorAction.authorName,
                        facebookAddress = authorAction.facebookAddress,
                        twitterAddress = authorAction.twitterAddress,
                        checkDuplicate = checkDuplicate,
                        confirmed = confirmed
                    )
                }
            }
            is AuthorAction.Edit -> {
                (viewModelScope ?: GlobalScope).launch(Dispatchers.Main) {
                    editAuthorName(
                        authorList = authorAction.author,
                        checkDuplicate = checkDuplicate,
                        confirmed = confirmed
                    )
                }
            }
        }
    }

    private suspend fun createAuthorName(
        authorName: String,
        facebookAddress: String,
        twitterAddress: String,
        checkDuplicate: Boolean,
        confirmed: Boolean
    ) {
        val result = CreateAuthorName().execute(
            inputName = authorName,
            inputNameCopy = facebookAddress,
            inputAlias = twitterAddress,
            checkOnly = checkDuplicate
        )

        // Cleared before branching, so loading ends on every outcome, including when a
        // confirmation dialog follows.
        setLoading(false)

        if (result.isFailure) {
            when (val error = result.failure!!) {
                CreateAuthorName.CreateAuthorNameResult.NoAuthorGuid -> {
                    view?.showError(UiHelper.getString(R.string.checkin_login_empty_guidtext))
                }
                is CreateAuthorName.CreateAuthorNameResult.CheckDuplicateFail -> {
                    // The retry rebuilds the same Create action with checkDuplicate true; it runs
                    // only if the user confirms, then passes the blank check again, turns loading
                    // back on and launches a new coroutine.
                    handleResult(result = error.failure) {
                        onClickConfirmAuthorName(
                            authorAction = AuthorAction.Create(
                                authorName = authorName,
                                facebookAddress = facebookAddress,
                                twitterAddress = twitterAddress,
                            ),
                            checkDuplicate = true,
                            confirmed = confirmed
                        )
                    }
                }
                is CreateAuthorName.CreateAuthorNameResult.CreateAuthorFail -> {
                    showError(error.failure)
                }
                CreateAuthorName.CreateAuthorNameResult.MissingPublisherName -> {
                    view?.showError(UiHelper.getString(R.string.common_invalidusername))
                }
            }
        } else {
            val author = result.success!!.author
            // Create posts an AuthorListHolder, while the edit path posts an AuthorListContainer.
            EventBus.post(AuthorListHolder(author))

            // The author is handed to the view before it is dismissed.
            view?.finishWithAuthor(author)
            view?.dismiss()
        }
    }

    private suspend fun editAuthorName(
        authorList: AuthorList,
        checkDuplicate: Boolean,
        confirmed: Boolean
    ) {
        // checkDuplicate is passed as bypassDuplicateErrorOnExistingUsername and confirmed as
        // skipValidateStockCheck; the retry below sets only the first to true.
        val result = EditAuthorNameUseCase().execute(
            list = authorList,
            bypassDuplicateErrorOnExistingUsername = checkDuplicate,
            skipValidateStockCheck = confirmed
        )

        setLoading(false)

        if (result.isFailure) {
            when (val error = result.failure!!) {
                is EditAuthorNameUseCase.EditAuthorNameResult.CheckDuplicateFail -> {
                    // Confirming retries with the same AuthorList, so any changes already on it
                    // are resubmitted unchanged.
                    handleResult(result = error.failure) {
                        onClickConfirmAuthorName(
                            authorAction = AuthorAction.Edit(authorList),
                            checkDuplicate = true,
                            confirmed = confirmed
                        )
                    }
                }
                is EditAuthorNameUseCase.EditAuthorNameResult.CreateAuthorFail -> {
                    showError(error = error.failure)
                }
                EditAuthorNameUseCase.EditAuthorNameResult.EmptyName -> {
                    view?.showError(UiHelper.getString(R.string.common_invalidusername))
                }
            }
        } else {
            val author = result.success!!.author
            EventBus.post(AuthorListContainer(author))

            view?.finishWithAuthor(author)
            view?.dismiss()
        }
    }

    /**
     * Only DuplicateInOtherUsername can run onConfirm, and only through the view's confirmation;
     * every other result shows an error and the callback is never run.
     */
    private fun handleResult(result: CheckDuplicateAuthorName.Result, onConfirm: () -> Unit) {
        when (result) {
            is CheckDuplicateAuthorName.Result.DuplicateInCurrentUsername -> {
                view?.showError(message = result.message)
            }
            is CheckDuplicateAuthorName.Result.DuplicateInOtherUsername -> {
                view?.confirmUsingDuplicate(onConfirm)
            }
            CheckDuplicateAuthorName.Result.MissingInput -> {
                view?.showError(UiHelper.getString(R.string.common_invalidusername))
            }
            is CheckDuplicateAuthorName.Result.OtherFail -> {
                showError(result.failure)
            }
        }
    }

    private fun setLoading(value: Boolean) {
        // LiveData.setValue must run on the main thread; the first call happens synchronously in
        // onClickConfirmAuthorName, and later calls stay on Dispatchers.Main inside the launched
        // coroutines.
        loading.setValue(value)
    }

    private fun showError(error: ApiError) {
        // CountFormatter.formatError turns the ApiError into the message text shown by the view.
        view?.showError(message = CountFormatter.formatError(error))
    }
}
