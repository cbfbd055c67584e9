/*
 * Models the choices a list bottom sheet can return for a reading list (edit, delete, share and
 * unfollow) as one sealed hierarchy, so the receiver branches on the subtype. Each subtype carries
 * only the list data its action needs. Each writes that data to a Parcel by hand, and a nested
 * creator reads the same fields back in the same order. The label is not written: it comes from
 * the string resource each subtype passes to the base constructor, so a restored object gets its
 * label back from its type.
 */
package com.dorvoza.readawrite.ui.myreading.mylist

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateListThumbnailType
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetBaseRequestKey
import app.utils.UiHelper

/**
 * stringResId belongs to the base class, not to any data class constructor, so it takes no part in
 * the subtypes' equals, hashCode or copy.
 */
sealed class MyReadingListMoreChoice(@StringRes private val stringResId: Int) : ListBottomSheetBaseRequestKey {
    /**
     * Every subtype shares this one key, so a single result listener receives all four choices and
     * must tell them apart by type.
     */
    override val requestKey: String = "VelsaVelListMoreChoice_KEY"

    companion object {}

    data class Edit(
        val listGuid: String,
        val listTitle: String,
        val listDesc: String,
        val isPublic: Boolean,
        val createListThumbnailType: CreateListThumbnailType,
    ) : MyReadingListMoreChoice(R.string.my_list_edit) {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edit> = EditCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here is the contract with EditCreator.createFromParcel: adding, removing or
         * reordering a field must change both in step, or each read lands on the wrong value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(listGuid)
            dest.writeString(listTitle)
            dest.writeString(listDesc)
            // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any
            // non-zero value as true.
            dest.writeInt(if (isPublic) 1 else 0)
            dest.writeParcelable(createListThumbnailType, flags)
        }

        class EditCreator : Parcelable.Creator<Edit> {
            /**
             * The !! holds because every written string comes from a non-null property, and a null
             * read here throws. Edit's class loader is passed so the thumbnail type's class can be
             * found.
             */
            override fun createFromParcel(parcel: Parcel): Edit {
                return Edit(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable(Edit::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Edit?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Delete(val listGuid: String) : MyReadingListMoreChoice(R.string.my_list_delete) {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Delete> = DeleteCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(listGuid)
        }

        class DeleteCreator : Parcelable.Creator<Delete> {
            override fun createFromParcel(parcel: Parcel): Delete {
                return Delete(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Delete?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Share(
        val listGuid: String,
        val listTitle: String,
        val isPublic: Boolean
    ) : MyReadingListMoreChoice(R.string.share) {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Share> = ShareCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order is guid, title, then visibility, matching ShareCreator's reads.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(listGuid)
            dest.writeString(listTitle)
            dest.writeInt(if (isPublic) 1 else 0)
        }

        class ShareCreator : Parcelable.Creator<Share> {
            override fun createFromParcel(parcel: Parcel): Share {
                return Share(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Share?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class UnFollow(val listGuid: String) : MyReadingListMoreChoice(R.string.my_list_unfollow) {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnFollow> = UnFollowCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(listGuid)
        }

        class UnFollowCreator : Parcelable.Creator<UnFollow> {
            override fun createFromParcel(parcel: Parcel): UnFollow {
                return UnFollow(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UnFollow?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Looked up through UiHelper on every read rather than stored, so it is never part of the
     * parcel.
     */
    val label: String get() = UiHelper.getString(stringResId)

}
