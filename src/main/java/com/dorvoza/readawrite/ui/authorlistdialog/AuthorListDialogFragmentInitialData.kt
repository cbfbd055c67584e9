/*
 * Holds an optional single author and an optional author list as parcelable dialog arguments. Both
 * default to null.
 */
package com.dorvoza.readawrite.ui.authorlistdialog

import android.os.Parcelable
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import kotlinx.parcelize.Parcelize

@Parcelize
class AuthorListDialogFragmentInitialData(
    val author: AuthorModel? = null,
    val authors : List<AuthorModel>? = null
) : Parcelable
