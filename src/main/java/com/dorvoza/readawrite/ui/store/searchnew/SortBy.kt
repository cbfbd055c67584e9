/*
 * Lists the sort orders for article search, each with a request key and an optional string
 * resource for its label. Parcelling writes only the constant's name and restores it with valueOf,
 * so renaming a constant breaks parcels written under the old name.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.utils.UiHelper
import com.dorvoza.readawrite.R

enum class SortBy(
    val key: String,
    @StringRes private val titleResId: Int?,
) : Parcelable {
    ARTICLE_NAME(key = "article_name", titleResId = R.string.article_name),
    PREORDER_LIST(key = "preorder_list", titleResId = null),
    VIEW_COUNT(key = "view_count", titleResId = R.string.view_count),
    RATTING_TOTAL(key = "rating_total", titleResId = null),
    RATING_COUNT(key = "rating_count", titleResId = R.string.rating_count),
    EDIT_DATE(key = "edit_date", titleResId = R.string.edit_date),
    FIRST_PUBLISHED(key = "first_published_date", titleResId = R.string.first_published_date);


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    val title: String
        get() = titleResId?.let { UiHelper.getString(it) } ?: ""

    companion object CREATOR : Parcelable.Creator<SortBy> {
        override fun createFromParcel(parcel: Parcel): SortBy {
            // valueOf throws when the string matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SortBy?> {
            return arrayOfNulls(size)
        }
    }
}
