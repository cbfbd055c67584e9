/*
 * Extends the shared author contract with calls to attach and detach the view, submit and confirm.
 */
package app.authoredit

import app.author.AddAuthorView
import app.author.AuthorBaseContract

interface AuthorEditContract : AuthorBaseContract {
    fun attachView(view: AddAuthorView)
    fun submit()
    fun confirm()
    fun onDestroyView()
}
