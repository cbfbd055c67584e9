/*
 * Lists the screen actions the add-author logic can request: finish with an author, confirm a
 * duplicate, dismiss, show an error.
 */
package app.author

import com.dorvoza.readawrite.business.velrino.model.AuthorList

interface AddAuthorView {

    fun finishWithAuthor(author: AuthorList)

    fun confirmUsingDuplicate(onConfirmUsingDuplicate: () -> Unit)

    fun dismiss()

    fun showError(message: String)
}
