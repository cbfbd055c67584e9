/*
 * Saved pager contents: the list of article entries and the current index.
 */
package com.dorvoza.readawrite.ui.reader.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ArticleDetailViewPagerSavedData(
    val items: List<ArticleDetailData>,
    val currentIndex: Int
) : Parcelable
