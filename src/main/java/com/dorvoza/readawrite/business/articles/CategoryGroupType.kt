/*
 * A Parcelable set of three category group kinds that can travel through Android Parcels.
 */
package com.dorvoza.readawrite.business.articles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CategoryGroupType : Parcelable {
    CategoryCache,
    ChatOriginal,
    Translate
}
