/*
 * Defines parcelable button types, each tied to a string resource. Its label is looked up through
 * UiHelper on every read.
 */
package com.dorvoza.readawrite.ui.author.articlelist

import android.os.Parcelable
import androidx.annotation.StringRes
import com.dorvoza.readawrite.R
import kotlinx.parcelize.Parcelize
import app.utils.UiHelper

@Parcelize
enum class MoreButtonType(@StringRes private val stringResId: Int) : Parcelable {
    SHARE_AUTHOR(R.string.share_author_link);

    val label: String get() = UiHelper.getString(stringResId)
}
