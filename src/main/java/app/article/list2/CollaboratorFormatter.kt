/*
 * Builds the collaborator_info label, then " : ", then every authorName joined by commas with none
 * after the last. An empty list leaves only the label and separator.
 */
package app.article.list2

import app.utils.UiHelper.getString
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList

internal fun List<UserSearchCollaborationList.UserCollaboratorData>.formatCollaboratorNames() = StringBuilder(getString(R.string.collaborator_info)).apply {
    append(" : ")
    this@formatCollaboratorNames.forEachIndexed { index, collaboratorData ->
        append(collaboratorData.authorName)
        // E.g. names A and B give "label : A, B".
        if (index != this@formatCollaboratorNames.lastIndex) append(", ") else ""
    }
}.toString()
