/*
 * Represents a tag in the pin-tag settings list, built on TagViewModel. At construction one colour
 * is resolved from tag_type and isPinTag. That colour is stored in an observable int that bindings
 * can watch through colorObservable, and it is passed to setViewTag as the elevation argument.
 * Parceling is written by hand: writeToParcel and the creator share a fixed field order ending
 * with the tag data.
 */
package com.dorvoza.readawrite.ui.store.storecategory.adapter

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import app.binding.adapters.ResourceUtils.getColor
import app.utils.UiHelper.getDrawable

/**
 * textSizeType defaults to the large size, and init always picks the large background.
 */
class SettingPinTagAdapterItem(
    private val tagName: String,
    private val tagId: Int = 0,
    val groupId: Int = 0,
    val score: Double = 0.0,
    private val isPinTag: Boolean = false,
    val textSizeType: TagTextSize = TagTextSize.TAG_LARGE_SIZE,
    private val _tagData: TagData
) : TagViewModel(tagName, tagId, groupId, null, _tagData) {

    /**
     * Android uses this static CREATOR to rebuild the item from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingPinTagAdapterItem> = SettingPinTagAdapterItemCreator()
    }

    /**
     * Starts at 0 and is set in init; it is declared above init so it already exists when init
     * writes to it.
     */
    private val color = ObservableInt()
    /**
     * Returns the same instance each time, so a binding observing it sees the value set in init.
     */
    val colorObservable: ObservableInt
        get() = color

    override val id: Int get() = tagId
    override val name: String get() = tagName
    override val layoutId: Int
        get() = R.layout.recyclerview_item_category_pin_tag_item

    init {
        // tag_type 3 is checked first and wins over the pin flag, so tag_type 3 with isPinTag
        // false still gives leadStar3; otherwise pinned tags get leadStar2 and the rest get
        // darkGreen.
        val colorAttr = when {
            _tagData.tag_type == 3 -> R.attr.tag_leadStar3
            isPinTag -> R.attr.tag_leadStar2
            else -> R.attr.tag_darkGreen
        }
        color.set(getColor(colorAttr))
        // backgroundColorRes gets the same value as color above, resolved from colorAttr by
        // getColor.
        setViewTag(
            iconSize = textSizeType.labelSize,
            background = getDrawable(R.drawable.tag_close_background_large_2),
            borderColor = getColor(R.attr.colorWhite),
            elevation = color.get()
        )
    }

    override fun describeContents(): Int = 0
    /**
     * Writes name, id, group, score, pin flag, text size and then tag data, and createFromParcel
     * reads them in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(tagName)
            writeInt(tagId)
            writeInt(groupId)
            writeDouble(score)
            writeInt(if (isPinTag) 1 else 0)
            textSizeType.writeToParcel(this, flags)
        }
        // Written outside the with block but still last, matching the final read in the creator.
        _tagData.writeToParcel(dest, flags)
    }

    class SettingPinTagAdapterItemCreator : Parcelable.Creator<SettingPinTagAdapterItem> {
        override fun createFromParcel(parcel: Parcel): SettingPinTagAdapterItem {
            // A pin int of 0 gives false and anything else gives true; readString()!! throws if a
            // null name was stored.
            val item = SettingPinTagAdapterItem(
                tagName = parcel.readString()!!,
                tagId = parcel.readInt(),
                groupId = parcel.readInt(),
                score = parcel.readDouble(),
                isPinTag = if (parcel.readInt() == 0) false else true,
                textSizeType = TagTextSize.CREATOR.createFromParcel(parcel),
                _tagData = parcelableCreator<TagData>().createFromParcel(parcel)
            )
            return item
        }

        override fun newArray(size: Int): Array<SettingPinTagAdapterItem?> = arrayOfNulls(size)

    }
}
