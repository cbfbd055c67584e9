/*
 * A single-option enum for the content menu. It is written to a parcel as its constant name only
 * and rebuilt with valueOf, so the title resource is never parcelled. Renaming a constant stops
 * parcels written under the old name from being restored.
 */
package com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R

enum class ContentMoreButton(private val titleResId: Int) : Parcelable, MorePublisherPage {
    EDIT_CONTENT(R.string.publisher_detail_more_edition);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentMoreButton> = ContentMoreButtonCreator()
    }

    class ContentMoreButtonCreator : Parcelable.Creator<ContentMoreButton> {
        override fun createFromParcel(parcel: Parcel): ContentMoreButton {
            // valueOf throws IllegalArgumentException if the parcelled name matches no constant.
            return ContentMoreButton.valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<ContentMoreButton?> {
            return arrayOfNulls(size)
        }
    }
}
