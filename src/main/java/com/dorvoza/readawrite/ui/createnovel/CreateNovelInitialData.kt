/*
 * Holds the details and settings of a novel being created or edited, with defaults for a new one,
 * and copies them through a Parcel by hand. writeToParcel and CREATOR.createFromParcel must visit
 * the fields in exactly the same order, because the parcel stores only values and no names. A
 * nullable value is stored as a presence int, 0 for null or 1 followed by the value. A list is
 * stored as its size followed by its items, and a boolean as 1 or 0. createEmpty returns an
 * instance with every default applied.
 */
package com.dorvoza.readawrite.ui.createnovel

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

/**
 * The `var` fields can be changed in place; the `val` fields change only through copy().
 */
data class CreateNovelInitialData(
    var articleGuid: String? = null,
    var thumnailUrl: String? = null,
    var novelDescription: String? = null,
    var novelName: String? = null,
    var mebBookId: Int? = null,
    var publishedArticleUrl: String? = null,
    var selectedContentRating: CreateCategoryAdapterItem? = null,
    var selectedTag: List<TagViewModel>? = null,
    var selectedFanTag: List<TagViewModel>? = null,
    val selectedSubCategories: List<TagViewModel> = emptyList(),
    var currentAuthor: AuthorModel? = null,
    var allowCopyContent: Boolean? = true,
    var isHideRating: Boolean? = false,
    var allowComment: Boolean? = true,
    // Defaults to the signed-in user's donee status, false when nobody is signed in
    var isDonee: Boolean? = ManagerLocator.getUserManager().user?.isDonee2 ?: false,
    val allowStickerInComment: Boolean = true,
    val isCheckIdCard: Boolean = false,
    val allowAnonymousComment: Boolean? = null,
    val categoryName2: String? = "",
    val newCategoryId: Int? = null,
    val publisherUpdated: Boolean = false,
    val newCategoryParentId: Int? = null,
    val enableYourName: Boolean? = null,
    val catV1ChangeCount: Int? = null,
    val catV2ChangeCount: Int? = null,
    var publishedArticleThumbnail: String? = null,
    val yourNameContent: List<YourNameContent>? = null,
    val isFreezeIdCard: Boolean = false,
    var isReadAppOnly: Boolean? = false,
    var isPublisher: Boolean = false,
    var publisherId: String? = null,
    val allowTts: Boolean = true,
    val isAiCover: Boolean = false,
    val allowOffline: Boolean = true,
    val isTypeEditable: Boolean = true,
    val initialText: String? = null,
) : Parcelable {

    // Both flags must be set; for example, isFreezeIdCard true with isCheckIdCard false gives
    // false.
    val isFreezeIdCardChecked: Boolean
        get() = isFreezeIdCard && isCheckIdCard

    // 0 means the contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Adding, removing or moving a field here needs the same change at the same position in
    // createFromParcel, otherwise every later field is read from the wrong offset.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleGuid)
        dest.writeString(thumnailUrl)
        dest.writeString(novelDescription)
        dest.writeString(novelName)
        // A null id writes a single 0. An id of 42 writes 1 and then 42, and the reader takes the
        // value only after it sees a non-zero marker.
        if (mebBookId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mebBookId!!)
        }
        dest.writeString(publishedArticleUrl)
        if (selectedContentRating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The rating is written inline without a class name, so the reader must decode it with
            // CreateCategoryAdapterItem.CREATOR and not readParcelable.
            selectedContentRating!!.writeToParcel(dest, flags)
        }
        // Layout is marker, size, items. Two tags write 1, 2, tag, tag; an empty list writes 1, 0,
        // which the reader keeps apart from null, written as a single 0. writeParcelable stores
        // each item's class name, so readParcelable can rebuild it.
        if (selectedTag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedTag!!.size)
            for (tag in selectedTag!!) {
                dest.writeParcelable(tag, flags)
            }
        }
        if (selectedFanTag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedFanTag!!.size)
            for (fanTag in selectedFanTag!!) {
                dest.writeParcelable(fanTag, flags)
            }
        }
        // This list is never null, so it has no presence marker, and an empty list writes a single
        // 0.
        dest.writeInt(selectedSubCategories.size)
        for (tag in selectedSubCategories) {
            dest.writeParcelable(tag, flags)
        }

        // The author is written inline without a class name and is read back through
        // parcelableCreator<AuthorModel>.
        if (currentAuthor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentAuthor!!.writeToParcel(dest, flags)
        }
        // A nullable boolean takes two ints when set. False writes 1, 0, true writes 1, 1, and
        // null writes just 0.
        if (allowCopyContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowCopyContent!!) 1 else 0)
        }
        if (isHideRating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isHideRating!!) 1 else 0)
        }
        if (allowComment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowComment!!) 1 else 0)
        }
        if (isDonee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDonee!!) 1 else 0)
        }
        // Non-null booleans take a single int and have no marker.
        dest.writeInt(if (allowStickerInComment) 1 else 0)
        dest.writeInt(if (isCheckIdCard) 1 else 0)
        if (allowAnonymousComment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowAnonymousComment) 1 else 0)
        }
        // writeString stores null itself, so string fields need no presence marker.
        dest.writeString(categoryName2)
        if (newCategoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(newCategoryId)
        }
        dest.writeInt(if (publisherUpdated) 1 else 0)
        if (newCategoryParentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(newCategoryParentId)
        }
        if (enableYourName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enableYourName) 1 else 0)
        }
        if (catV1ChangeCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(catV1ChangeCount)
        }
        if (catV2ChangeCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(catV2ChangeCount)
        }
        dest.writeString(publishedArticleThumbnail)
        // Each YourNameContent is written inline without a class name, which matches the reader's
        // use of YourNameContent.CREATOR.
        if (yourNameContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(yourNameContent.size)
            for (content in yourNameContent) {
                content.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isFreezeIdCard) 1 else 0)
        if (isReadAppOnly == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isReadAppOnly!!) 1 else 0)
        }
        dest.writeInt(if (isPublisher) 1 else 0)
        dest.writeString(publisherId)
        dest.writeInt(if (allowTts) 1 else 0)
        dest.writeInt(if (isAiCover) 1 else 0)
        dest.writeInt(if (allowOffline) 1 else 0)
        dest.writeInt(if (isTypeEditable) 1 else 0)
        dest.writeString(initialText)
    }

    companion object {
        /**
         * Every default is applied, and isDonee is read from the user manager when this is called.
         */
        fun createEmpty() = CreateNovelInitialData()

        @JvmField val CREATOR: Parcelable.Creator<CreateNovelInitialData> = object : Parcelable.Creator<CreateNovelInitialData> {
            override fun createFromParcel(parcel: Parcel): CreateNovelInitialData {
                // Kotlin evaluates named arguments in the order they are written, so the argument
                // order here is the read order and must match writeToParcel.
                return CreateNovelInitialData(
                    articleGuid = parcel.readString(),
                    thumnailUrl = parcel.readString(),
                    novelDescription = parcel.readString(),
                    novelName = parcel.readString(),
                    mebBookId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    publishedArticleUrl = parcel.readString(),
                    selectedContentRating = if (parcel.readInt() == 0) null else CreateCategoryAdapterItem.CREATOR.createFromParcel(parcel),
                    selectedTag = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The size follows the marker only when the list was non-null.
                        val size = parcel.readInt()
                        ArrayList<TagViewModel>().apply {
                            for (i in 0 until size) {
                                // This class's class loader is used to resolve each item's class,
                                // and `!!` turns a null entry into an exception.
                                add(parcel.readParcelable(CreateNovelInitialData::class.java.classLoader)!!)
                            }
                        }
                    },
                    selectedFanTag = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<TagViewModel>().apply {
                            for (i in 0 until size) {
                                add(parcel.readParcelable(CreateNovelInitialData::class.java.classLoader)!!)
                            }
                        }
                    },
                    selectedSubCategories = ArrayList<TagViewModel>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(parcel.readParcelable(CreateNovelInitialData::class.java.classLoader)!!)
                        }
                    },
                    currentAuthor = if (parcel.readInt() == 0) null else parcelableCreator<AuthorModel>().createFromParcel(parcel),
                    allowCopyContent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isHideRating = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    allowComment = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isDonee = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    allowStickerInComment = parcel.readInt() != 0,
                    isCheckIdCard = parcel.readInt() != 0,
                    allowAnonymousComment = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    categoryName2 = parcel.readString(),
                    newCategoryId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    publisherUpdated = parcel.readInt() != 0,
                    newCategoryParentId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    enableYourName = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    catV1ChangeCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    catV2ChangeCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    publishedArticleThumbnail = parcel.readString(),
                    yourNameContent = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<YourNameContent>().apply {
                            for (i in 0 until size) {
                                // Items are decoded inline, because writeToParcel wrote them
                                // without class names.
                                add(YourNameContent.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    isFreezeIdCard = parcel.readInt() != 0,
                    isReadAppOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isPublisher = parcel.readInt() != 0,
                    publisherId = parcel.readString(),
                    allowTts = parcel.readInt() != 0,
                    isAiCover = parcel.readInt() != 0,
                    allowOffline = parcel.readInt() != 0,
                    isTypeEditable = parcel.readInt() != 0,
                    initialText = parcel.readString()
                )
            }

            // The framework fills the slots of this array itself.
            override fun newArray(size: Int): Array<CreateNovelInitialData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
