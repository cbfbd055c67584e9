package com.dorvoza.readawrite.ui.writing.myauthor

import android.os.Parcelable
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import kotlinx.parcelize.Parcelize

/**
 * Represents choice of editing action, to indicate what user has chosen to do.
 */
sealed class AuthorEditChoice : Parcelable {
    /**
     * Each choice carries the author it targets.
     */
    @Parcelize
    class Trophy(val author : AuthorList) : AuthorEditChoice()

    /**
     * Parcelable lets the choice be passed through a Bundle to whoever handles it.
     */
    @Parcelize
    class EditAuthor(val author : AuthorList) : AuthorEditChoice()

    @Parcelize
    class DeleteAuthor(val author : AuthorList) : AuthorEditChoice()
}
