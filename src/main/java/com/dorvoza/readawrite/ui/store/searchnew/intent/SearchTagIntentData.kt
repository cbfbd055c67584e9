/*
 * Carries a tag selection across an Android Parcel, such as an Intent extra, by writing and
 * reading each field by hand. writeToParcel and the CREATOR must keep the same order: the optional
 * group id, the name, the id, then the optional TagData. Each optional value is preceded by an int
 * flag.
 */
package com.dorvoza.readawrite.ui.store.searchnew.intent

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import kotlinx.parcelize.parcelableCreator

data class SearchTagIntentData(
    private val tagGroupId: Int?,
    private val tagName: String,
    private val tagId: Int,
    val tagData: TagData?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchTagIntentData> = object : Parcelable.Creator<SearchTagIntentData> {
            override fun createFromParcel(parcel: Parcel): SearchTagIntentData {
                return SearchTagIntentData(
                    parcel.let {
                        // A flag of 0 means tagGroupId was null and no value follows. Any other
                        // flag means one int follows.
                        val bool = it.readInt()
                        if (bool == 0) null else it.readInt()
                    },
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.let {
                        val bool = it.readInt()
                        // TagData is read through the kotlinx.parcelize creator, so its layout
                        // must match what tagData.writeToParcel writes below.
                        if (bool == 0) null else parcelableCreator<TagData>().createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<SearchTagIntentData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.tagGroupId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        this.tagName.let { dest.writeString(it) }
        this.tagId.let { dest.writeInt(it) }
        this.tagData?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }
}
