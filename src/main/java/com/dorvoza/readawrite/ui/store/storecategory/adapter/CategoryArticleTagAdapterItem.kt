/*
 * Represents a tag chip in a category article list, built on TagViewModel. At construction it
 * resolves one colour from the pin flag, tag_type and isFanFic, then hands it to setViewTag and
 * textColor, with a background sized by isLargeBackground. Diffing adds that colour and the pin
 * and close flags to the base checks. Parceling is done by hand, so writeToParcel and the creator
 * must use the same fields in the same order, with fanTagColor preceded by a presence flag.
 */
package com.dorvoza.readawrite.ui.store.storecategory.adapter

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import app.model3.ListItem2
import app.binding.adapters.ResourceUtils.getColor
import app.utils.UiHelper.getDrawable

/**
 * As a data class, its equals, hashCode and copy use every constructor value; colorRes is not
 * among them, and toString is overridden below.
 */
data class CategoryArticleTagAdapterItem(
    private val tagName: String,
    private val tagId: Int = 0,
    val groupId: Int = 0,
    val score: Double = 0.0,
    val fanTagColor: Int? = null,
    val isPinTag: Boolean = false,
    private val isFanFic: Boolean = false,
    val textSizeType: TagTextSize = TagTextSize.TAG_SMALL_SIZE,
    val isCloseButton: Boolean = false,
    private val isLargeBackground: Boolean = false,
    private val _tagData: TagData,
) :
    TagViewModel(tagName, tagId, groupId, null, _tagData) {
    override val id: Int get() = tagId
    override val name: String get() = tagName
    override val layoutId: Int
        get() = R.layout.category_article_tag

    /**
     * Declared above the init block so it is already computed when init reads it; placed below,
     * init would see 0. A pinned tag with tag_type 3 takes leadStar3 whatever isFanFic says, a
     * pinned fan-fic tag takes leadStar2 and other pinned tags take leadStar1; unpinned tags take
     * tag_default even with tag_type 3.
     */
    val colorRes: Int = if (isPinTag) {
        if (_tagData.tag_type == 3) {
            getColor(R.attr.tag_leadStar3)
        } else if (isFanFic) {
            getColor(R.attr.tag_leadStar2)
        } else {
            getColor(R.attr.tag_leadStar1)
        }
    } else {
        getColor(R.attr.tag_default)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryArticleTagAdapterItem> = CategoryArticleTagAdapterItemCreator()
    }

    init {
        // The same colour goes to the elevation argument, and isLargeBackground chooses between
        // the large and the small background.
        setViewTag(
            iconSize = textSizeType.labelSize,
            background = if (isLargeBackground) getDrawable(R.drawable.tag_close_background_large_2)
            else getDrawable(R.drawable.tag_close_background_small_2),
            borderColor = getColor(R.attr.colorWhite),
            elevation = colorRes
        )
        // The chip's name, which its binding draws in textColor, takes the tag's colour as its close icon does
        // (textColor was never set: the name drew transparent).
        textColor.set(colorRes)
    }

    /**
     * The base comparison runs first, and the extra checks make a change of colour, pin flag or
     * close flag count as new content.
     */
    override fun areContentsSame(other: ListItem2): Boolean =
        super.areContentsSame(other)
                && other is CategoryArticleTagAdapterItem
                && colorRes == other.colorRes
                && isPinTag == other.isPinTag
                && isCloseButton == other.isCloseButton


    override fun areItemsTheSame(other: ListItem2): Boolean =
        super.areItemsTheSame(other) && other is CategoryArticleTagAdapterItem

    /**
     * Lists every constructor value, with tagName labelled name and tagId labelled id.
     */
    override fun toString(): String {
        return "CategoryArticleTagAdapterItem(name=$tagName, id=$tagId, groupId=$groupId, score=$score, " +
                "fanTagColor=$fanTagColor, isPinTag=$isPinTag, isFanFic=$isFanFic, textSizeType=$textSizeType, " +
                "isCloseButton=$isCloseButton, isLargeBackground=$isLargeBackground, _tagData=$_tagData)"
    }

    class CategoryArticleTagAdapterItemCreator : Parcelable.Creator<CategoryArticleTagAdapterItem> {
        /**
         * Reads must match writeToParcel field for field; Kotlin evaluates named arguments in the
         * order written, so the argument order below is the read order. readString()!! throws if
         * the stored name is null.
         */
        override fun createFromParcel(parcel: Parcel): CategoryArticleTagAdapterItem {
            // fanTagColor reads a flag first: 0 means null and no further int is read, while any
            // other value means the next int is the colour, so ints 1 then 42 give 42.
            return CategoryArticleTagAdapterItem(
                tagName = parcel.readString()!!,
                tagId = parcel.readInt(),
                groupId = parcel.readInt(),
                score = parcel.readDouble(),
                fanTagColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                isPinTag = if (parcel.readInt() == 0) false else true,
                isFanFic = if (parcel.readInt() == 0) false else true,
                textSizeType = TagTextSize.CREATOR.createFromParcel(parcel),
                isCloseButton = if (parcel.readInt() == 0) false else true,
                isLargeBackground = if (parcel.readInt() == 0) false else true,
                _tagData = parcelableCreator<TagData>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CategoryArticleTagAdapterItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here defines the format that createFromParcel reads back, so adding or
     * reordering a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tagName)
        dest.writeInt(tagId)
        dest.writeInt(groupId)
        dest.writeDouble(score)
        // A null colour writes only the flag 0; a present colour writes 1 and then the colour, two
        // ints in all.
        if (fanTagColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fanTagColor.let { dest.writeInt(it) }
        }
        dest.writeInt(if (isPinTag) 1 else 0)
        dest.writeInt(if (isFanFic) 1 else 0)
        // TagTextSize writes itself here and is read back through TagTextSize.CREATOR at the same
        // position.
        textSizeType.writeToParcel(dest, flags)
        dest.writeInt(if (isCloseButton) 1 else 0)
        dest.writeInt(if (isLargeBackground) 1 else 0)
        _tagData.writeToParcel(dest, flags)
    }


}
