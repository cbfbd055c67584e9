/*
 * Parcelable article identity for the pager: its guid and image URL.
 */
package com.dorvoza.readawrite.ui.reader.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ArticleDetailData(
    val articleGuid: String,
    val articleImageUrl: String
) : Parcelable
