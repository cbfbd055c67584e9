/*
 * An enum with the single value HideSticker that parcels itself as its name string; the nested
 * creator turns that string back into the constant through valueOf.
 */
package com.dorvoza.readawrite.ui.main.comment

import android.os.Parcel
import android.os.Parcelable

enum class HomeCommentSettingType : Parcelable {
    HideSticker;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeCommentSettingType> = HomeCommentSettingTypeCreator()
    }

    class HomeCommentSettingTypeCreator : Parcelable.Creator<HomeCommentSettingType> {
        /**
         * valueOf throws if the stored name matches no constant, and !! throws on a null string.
         */
        override fun createFromParcel(parcelable: Parcel): HomeCommentSettingType =
                HomeCommentSettingType.valueOf(parcelable.readString()!!)

        override fun newArray(size: Int): Array<HomeCommentSettingType?> =
                arrayOfNulls(size)
    }
}
