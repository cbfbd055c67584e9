/*
 * Holds one author entry for a drop-down: its guid, its name and its article count. It builds a
 * label from them that shortens the name and adds the count. It is Parcelable: writeToParcel
 * writes the three fields in order, and the nested creator reads them back in that same order. The
 * name limit depends on whether UiHelper reports tablet UI for the given context, or for the
 * DeviceId context when none is given.
 */
package com.dorvoza.readawrite.ui.publisher.articlelist

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R
import app.utils.DeviceId
import app.utils.UiHelper

data class AuthorDropDownData(val authorGuid: String, val authorName: String, val articleCount: Int) : Parcelable {


    /**
     * Maximum number of characters of the author name that are displayed.
     * The limit is doubled on tablet UI.
     */
    private fun getLimitNameLength(context: Context?): Int {
        // A null context falls back to the context held by the DeviceId singleton, so
        // getDisplayName can be called without one.
        return if(UiHelper.isTabletUi(context ?: DeviceId.getInstance().context)) {
            LIMIT_NAME_LENGTH * 2
        } else {
            1 * LIMIT_NAME_LENGTH
        }
    }

    fun getDisplayName(context: Context? = null): String {
        val limitNameLength = getLimitNameLength(context)
        // Example at the phone limit of 15: a 20-character name keeps its first 15 characters plus
        // "... ", giving "<15 chars>... (3)" for a count of 3. A name of 15 characters or fewer is
        // kept whole, followed by a space.
        val limitedName = if(authorName.length > limitNameLength) {
            val subStr = authorName.substring(0, limitNameLength)
            "$subStr... "
        } else {
            "$authorName "
        }

        return "$limitedName($articleCount)"
    }

    /**
     * True only when the guid is empty and the name equals the localized default string, which is
     * looked up on every read.
     */
    val isDefaultAuthor: Boolean
        get() = authorGuid == "" && defaultAuthorName == authorName

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authorGuid)
        dest.writeString(authorName)
        dest.writeInt(articleCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class AuthorDropDownDataCreator : Parcelable.Creator<AuthorDropDownData> {
        override fun createFromParcel(source: Parcel): AuthorDropDownData {
            // Reads guid, name and count in the same order that writeToParcel writes them;
            // changing either order breaks the other.
            return AuthorDropDownData(source.readString(), source.readString(), source.readInt())
        }

        override fun newArray(size: Int): Array<AuthorDropDownData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val LIMIT_NAME_LENGTH = 15

        @JvmField
        val CREATOR: Parcelable.Creator<AuthorDropDownData> = AuthorDropDownDataCreator()

        val defaultAuthorName: String
            get() = UiHelper.getString(R.string.publisher_articledrawer_author_default)
    }
}
