package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a tag can travel in an Intent or Bundle; every field has a default, so TagData()
 * builds an empty tag.
 */
@Parcelize
data class TagData(
    var tag_id : Int = 0,
    var tag_name : String? = null,
    var tag_group_id : Int = 0,
    var tag_description : String? = null,
    var tag_type : Int = 0,
    var exclusive_for_cat_id: List<Int> = emptyList()
) : Parcelable {
    /**
     * tag_type holds one of the TYPE_ values below; other values match none of them.
     */
    companion object {

        const val TYPE_NOT_ASSIGNED = 0
        const val TYPE_NORMAL = 1
        const val TYPE_FANFIC = 2
        const val TYPE_SUBCATEGORY = 3
        const val TYPE_HIDE_FROM_USER = 4

        /**
         * Any tag_group_id above zero counts as grouped, so 0 and negative ids are ungrouped.
         */
        @JvmStatic
        fun isGroupTag(tag_group_id: Int): Boolean =
            tag_group_id > 0
    }
}
