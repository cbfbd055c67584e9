/*
 * Defines three tag sizes, each pairing a label size with a padding size as whole Ints, and
 * parcels a constant by writing only its name.
 */
package com.dorvoza.readawrite.ui.store.storecategory.adapter

import android.os.Parcel
import android.os.Parcelable
import app.utils.UiHelper
import com.dorvoza.readawrite.R

enum class TagTextSize(val labelSize: Int, val paddingSize: Int) : Parcelable {
    /**
     * All three pairs are computed once, when the enum class is first loaded, and each dimension
     * is truncated toward zero by toInt().
     */
    TAG_SMALL_SIZE(UiHelper.getResourceDimension(R.dimen.text_min_small_medium).toInt(), UiHelper.dpToPx(18f).toInt()),
    TAG_MEDIUM_SIZE(UiHelper.getResourceDimension(R.dimen.text_small_medium).toInt(), UiHelper.getResourceDimension(R.dimen.spacing_medium).toInt()),
    TAG_LARGE_SIZE(UiHelper.getResourceDimension(R.dimen.text_medium_small).toInt(), UiHelper.dpToPx(40f).toInt()),
    ;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TagTextSize> {
        override fun createFromParcel(parcel: Parcel): TagTextSize {
            // Reads back the name written by writeToParcel; a null string fails at !! and a name
            // with no matching constant makes valueOf throw.
            return TagTextSize.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TagTextSize?> {
            return arrayOfNulls(size)
        }
    }
}
