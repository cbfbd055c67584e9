/*
 * Lists the pages a reader setting dialog can be opened from, parcelled as the constant name.
 */
package com.dorvoza.readawrite.ui.reader.detail.view

import android.os.Parcel
import android.os.Parcelable

enum class ReaderSettingPageType : Parcelable {
    ARTICLE_DETAIL,
    CHAPTER_READER,
    ;

    companion object CREATOR : Parcelable.Creator<ReaderSettingPageType> {
        override fun createFromParcel(parcel: Parcel): ReaderSettingPageType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReaderSettingPageType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, one string, so createFromParcel reads back one string and maps
        // it with valueOf.
        parcel.writeString(name)
    }
}
