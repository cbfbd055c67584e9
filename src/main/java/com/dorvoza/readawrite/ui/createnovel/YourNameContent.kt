/*
 * Holds a name and a status line as a Parcelable value, with equality, hashing and text form
 * derived from both fields; createDefault builds the fallback pair.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R
import app.utils.UiHelper

/**
 * content for your name
 */
class YourNameContent(val name: String, val status: String) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YourNameContent) return false

        if (name != other.name) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "YourNameContent(name=$name, status=$status)"
    }

    /**
     * Writes name then status; YourNameContentCreator reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(status)
    }

    companion object {

        @JvmField
        val CREATOR = YourNameContentCreator()

        fun createDefault(): YourNameContent {
            val status = UiHelper.getString(R.string.or_your_penname_too)
            // The default name is the literal "y/n"; the status comes from a string resource
            // through UiHelper.
            return YourNameContent(name = "y/n", status = status)
        }
    }

    class YourNameContentCreator() : Parcelable.Creator<YourNameContent> {
        override fun createFromParcel(parcel: Parcel): YourNameContent {
            // Both strings are written non-null, so the !! asserts hold for parcels this class
            // wrote.
            return YourNameContent(name = parcel.readString()!!, status = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<YourNameContent?> {
            return arrayOfNulls(size)
        }
    }
}
