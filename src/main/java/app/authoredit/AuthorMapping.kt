/*
 * Converts fetched AuthorList records into AuthorModel objects and dialog item view models. An
 * item is marked selected when its guid equals the given guid.
 */
package app.authoredit

import app.authorlist.dialog.AuthorListDialogItemViewModel
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.ui.addauthor.AuthorModel

fun AuthorList.toAuthorItem(selectedGuid: String? = null) =
    AuthorListDialogItemViewModel(toAuthorModel(), selectedGuid == this.guid)

fun List<AuthorList>.toAuthorItems(selectedGuid: String?) =
    map { it.toAuthorItem(selectedGuid) }

/**
 * Every mapped model gets the same trailing false argument.
 */
fun AuthorList.toAuthorModel(): AuthorModel =
    AuthorModel(
        name,
        guid,
        facebookAddress,
        twitterAddress,
        trophy,
        false
    )

fun List<AuthorList>.toAuthorModels(): List<AuthorModel> {
    return map { it.toAuthorModel() }
}
