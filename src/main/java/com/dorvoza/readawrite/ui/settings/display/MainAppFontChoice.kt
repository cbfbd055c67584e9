/*
 * Lists the font choices for the main app and lets one travel in a Parcel by writing its constant
 * name as a string and reading it back with valueOf.
 */
package com.dorvoza.readawrite.ui.settings.display

import android.os.Parcel
import android.os.Parcelable

/**
 * Enum for selected main app font choice.
 */
enum class MainAppFontChoice : Parcelable {
    SYSTEM, MEB, PROMPT, DROID_SANS;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainAppFontChoice> {
            override fun createFromParcel(source: Parcel): MainAppFontChoice {
                // Reading throws if the string is null or matches no constant name, so writer and
                // reader must share the same constant names.
                return MainAppFontChoice.valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<MainAppFontChoice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
