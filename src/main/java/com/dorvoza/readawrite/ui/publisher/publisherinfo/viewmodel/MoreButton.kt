/*
 * Share, block and unblock menu options. Each has a label that is either a custom string set at
 * runtime or its resource title. Only the constant name goes into a parcel, so customLabel is not
 * carried through parcelling. Enum constants are singletons, so a label set on one constant is
 * seen by every user of that constant in the process.
 */
package com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R
import app.utils.UiHelper

enum class MoreButton(private val titleResId: Int, private var customLabel: String? = null) : Parcelable,
    MorePublisherPage {
    SHARE(R.string.publisher_detail_more_share),
    BLOCK(R.string.publisher_detail_more_block),
    UNBLOCK(R.string.publisher_detail_more_unblock);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prefers the custom label when one is set; otherwise it resolves the resource string on each
     * call.
     */
    fun getLabel(): String {
        return if (customLabel != null) {
            customLabel!!
        } else {
            UiHelper.getString(titleResId)
        }
    }

    /**
     * Passing null clears the custom label, so getLabel falls back to the resource title.
     */
    fun setLabel(value: String?) {
        customLabel = value
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoreButton> = MoreButtonCreator()

        /**
         * Always returns the BLOCK resource string, whatever custom label any constant holds.
         */
        fun getDefaultLabel(): String {
            return UiHelper.getString(R.string.publisher_detail_more_block)
        }
    }

    class MoreButtonCreator : Parcelable.Creator<MoreButton> {
        override fun createFromParcel(parcel: Parcel): MoreButton {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            return MoreButton.valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<MoreButton?> {
            return arrayOfNulls(size)
        }
    }
}
