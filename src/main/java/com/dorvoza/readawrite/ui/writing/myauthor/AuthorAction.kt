/*
 * Parcelable requests to either create an author from a name and two social addresses, or edit an
 * existing AuthorList.
 */
package com.dorvoza.readawrite.ui.writing.myauthor

import android.os.Parcelable
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import kotlinx.parcelize.Parcelize

sealed class AuthorAction : Parcelable {

    @Parcelize
    data class Create(val authorName : String, val facebookAddress : String, val twitterAddress : String) : AuthorAction()

    @Parcelize
    data class Edit(val author : AuthorList) : AuthorAction()
}
