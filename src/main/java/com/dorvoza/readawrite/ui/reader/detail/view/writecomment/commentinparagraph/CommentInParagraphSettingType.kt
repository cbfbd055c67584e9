/*
 * Lists the three display settings for comments inside a paragraph, each tied to a string
 * resource. The enum is parcelled by writing its constant name and reading it back through
 * valueOf.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.dorvoza.readawrite.R

enum class CommentInParagraphSettingType(@StringRes val resId: Int) : Parcelable {
    SHOW_ALL(R.string.show_all),
    ONLY_REACTION(R.string.only_show_reaction),
    HIDE_ALL(R.string.hide);

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentInParagraphSettingType> {
            override fun createFromParcel(parcel: Parcel) =
                    valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<CommentInParagraphSettingType?>(size)
        }
    }
}
