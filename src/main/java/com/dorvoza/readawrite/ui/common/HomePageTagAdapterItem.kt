/*
 * A TagViewModel that styles itself with the medium tag size when it is built and is parceled by
 * hand. List diffing treats two items as the same only when the superclass agrees, the other item
 * is also a HomePageTagAdapterItem and their extraData limits match. extraData is never written to
 * the parcel, so an item rebuilt by CREATOR has extraData set to null.
 */
package com.dorvoza.readawrite.ui.common

import kotlinx.parcelize.parcelableCreator
import app.binding.adapters.ResourceUtils
import android.os.Parcel
import android.os.Parcelable
import app.article.CategoryGroup
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.TagTextSize
import app.model3.ListItem2
import app.utils.UiHelper

class HomePageTagAdapterItem(
    override val name: String,
    override val id: Int,
    private val tag: Int,
    private val _tagData: TagData
) : TagViewModel(name, id, tag, tagData = _tagData) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomePageTagAdapterItem> {
            override fun createFromParcel(source: Parcel): HomePageTagAdapterItem {
                return HomePageTagAdapterItem(
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    parcelableCreator<TagData>().createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<HomePageTagAdapterItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    var extraData: CategoryGroup? = null
    /**
     * Exposes the private tag value passed to the constructor.
     */
    fun getTagValue(): Int = tag

    init {
        val textSize = TagTextSize.TAG_MEDIUM_SIZE

        val tagTextSize = textSize.labelSize
        setViewTag(
            tagTextSize,
            UiHelper.getResourcesDrawable(R.drawable.create_question_canlendar_icon),
            ResourceUtils.getAttrColor(R.attr.splitColor)
        )
        selected.set(textSize.paddingSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two items whose extraData is null both pass the limit check, since null == null.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return super.areItemsTheSame(item)
                && item is HomePageTagAdapterItem
                && extraData?.limit == item.extraData?.limit
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return super.areContentsSame(item) && item is HomePageTagAdapterItem
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(id)
        dest.writeInt(tag)
        _tagData.writeToParcel(dest, flags)
    }
}
