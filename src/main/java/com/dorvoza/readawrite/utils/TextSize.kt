/*
 * A fixed set of reading text sizes. Each ties a label string and a dimension resource to a level
 * from 1 to 3 that rises with size. The enum is Parcelable so a size can travel in bundles; a
 * value is parceled as its constant name and restored by that name.
 */
package com.dorvoza.readawrite.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DimenRes
import com.dorvoza.readawrite.R

enum class TextSize(private val labelResId: Int, @DimenRes private val textSize: Int, private val level: Int) : Parcelable {
    NORMAL(R.string.normal_text_size, R.dimen.text_size_normal_body, 1),
    LARGE(R.string.large_text_size, R.dimen.text_size_large_body, 2),
    EXTRA_LARGE(R.string.extra_large_text_size, R.dimen.text_size_extra_large_body, 3);

    fun getLabelResId(): Int {
        return labelResId
    }

    @DimenRes
    fun getSizeResId(): Int {
        return textSize
    }

    fun getLevel(): Int {
        return level
    }

    /**
     * Only the name is written, so changing a constant's resources or order leaves parceled values
     * readable, but renaming a constant breaks them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextSize> {
            override fun createFromParcel(parcel: Parcel): TextSize {
                // valueOf throws IllegalArgumentException for a name with no matching constant,
                // and the !! throws on a null string.
                return TextSize.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TextSize?> {
                return arrayOfNulls(size)
            }
        }
    }
}
