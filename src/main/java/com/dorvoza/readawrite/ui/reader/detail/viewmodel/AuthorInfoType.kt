/*
 * Parcelable enum that tells author info from publisher info, each with a lowercase label.
 */
package com.dorvoza.readawrite.ui.reader.detail.viewmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AuthorInfoType(val label: String) : Parcelable {
    AUTHOR("author"), PUBLISHER("publisher");
}
