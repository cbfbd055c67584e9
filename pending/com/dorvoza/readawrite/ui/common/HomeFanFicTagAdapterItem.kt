/*
 * A tag item for a home list that extends TagViewModel. On creation it styles its tag view with
 * medium text and a rounded grey background. It can be written to a Parcel and rebuilt from one.
 * The adapter's matching checks add a type test to the base ones, and the content check also
 * compares tagStyle ids. Parceling writes name, id, count, then the tag data, and the creator
 * reads them back in that same order.
 */
package com.dorvoza.readawrite.ui.common

import adapter.AdapterItem
import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.TagTextSize
import style.TagStyle
import theme.getColor
import util.getResourcesDrawable

class HomeFanFicTagAdapterItem(override val name: String,
                               override val id: Int,
                               override val count: Int,
                               private val tagData: TagData
): TagViewModel(name, id, count, null, tagData, false) {

    /**
     * Compared by styleId in isSameContent. Null on both items counts as equal.
     */
    var tagStyle: TagStyle? = null

    init {
        val textSize = TagTextSize.TAG_MEDIUM_SIZE
        val fontSize = textSize.getTextSize()

        val defaultBackgroundDrawable = getResourcesDrawable(R.drawable.bg_round_tags)
        applyStyle(
            fontSize,
            defaultBackgroundDrawable,
            getColor(R.color.grey_dark)
        )

        // This runs after applyStyle, so it overrides any text size that call set on tagView,
        // using the margin size of the same medium setting.
        tagView.textSize = textSize.getMarginSize().toFloat()
    }

    /**
     * Matches only another HomeFanFicTagAdapterItem, on top
     * of the base check.
     */
    override fun matchesItem(item: AdapterItem): Boolean {
        return super.matchesItem(item) && (
                item is HomeFanFicTagAdapterItem
                )
    }

    /**
     * Needs the base content match, the same type and equal styleIds. Two items without a tagStyle
     * both give null and so match.
     */
    override fun isSameContent(item: AdapterItem): Boolean {
        return super.isSameContent(item) && (
                item is HomeFanFicTagAdapterItem &&
                        (tagStyle?.styleId == (item as? HomeFanFicTagAdapterItem)?.tagStyle?.styleId)
                )
    }
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<HomeFanFicTagAdapterItem> = HomeFanFicTagAdapterItemCreator()
    }

    @Suppress("unused")
    class HomeFanFicTagAdapterItemCreator: Parcelable.Creator<HomeFanFicTagAdapterItem> {
        /**
         * Reads fields in the order writeToParcel writes them. A null name string throws at the !!
         * call.
         */
        override fun createFromParcel(parcel: Parcel): HomeFanFicTagAdapterItem {
            return HomeFanFicTagAdapterItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                TagData.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<HomeFanFicTagAdapterItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: one string, two ints, then the tag data's own
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
        parcel.writeInt(count)
        tagData.writeToParcel(parcel, flags)
    }
}
