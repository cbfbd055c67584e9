/*
 * Turns the form state in an AuthorEditViewModel into a create or edit AuthorAction and passes it
 * to a BaseAuthor helper, which also stores the view. attachView and onDestroyView set and clear
 * that view. confirm reads the view with a null check, so it does nothing once the view is
 * detached.
 */
package app.authoredit

import app.author.AddAuthorView
import app.author.AuthorBaseContract
import app.ui.util.getStringValueOrEmpty
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction
import com.dorvoza.readawrite.ui.writing.myauthor.BaseAuthor

class AuthorEditPresenter(private val viewModel: AuthorEditViewModel) : AuthorEditContract, AuthorBaseContract {
    private val actionViewModel = BaseAuthor()

    val view: AddAuthorView?
        get() = actionViewModel.view

    override fun attachView(view: AddAuthorView) {
        setView(view)
    }

    override fun confirm() {
        view?.dismiss()
    }

    override fun submit() {
        viewModel.run {
            // nameEditable is true only for an author that is not new, so it selects the edit
            // path.
            val editMode = nameEditable
            val name = title.getStringValueOrEmpty()
            val model = model

            val isNameUnchanged: Boolean
            val authorAction: AuthorAction = if (editMode) {
                // An edit without an id ends submit silently, and no action is sent.
                val id = model.id ?: return
                val authorItem = AuthorList(name, id,
                    model.facebookAddress.orEmpty(),
                    model.twitterAddress.orEmpty(),
                    model.trophy)
                isNameUnchanged = name == model.name
                AuthorAction.Edit(authorItem)
            } else {
                // A new author has no earlier name to compare against, so it never counts as
                // unchanged.
                isNameUnchanged = false
                AuthorAction.Create(name, model.facebookAddress.orEmpty(), model.twitterAddress.orEmpty())
            }

            performAction(authorAction, showLoading = false, isNameUnchanged = isNameUnchanged)
        }
    }

    override fun onDestroyView() {
        setView(null)
    }

    fun setView(view: AddAuthorView?) {
        actionViewModel.view = view
    }

    fun performAction(authorAction: AuthorAction, showLoading: Boolean, isNameUnchanged: Boolean) {
        actionViewModel.onClickConfirmAuthorName(authorAction, showLoading, isNameUnchanged)
    }
}
