/*
 * Enum of background choices for the reader settings popup, each tied to a string resource.
 * Parcelling writes only the constant name, and the CREATOR restores the constant with valueOf.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.dorvoza.readawrite.R
import app.utils.UiHelper

enum class SettingBackgroundMenuListPopup(
    @StringRes private val stringRes: Int
) : Parcelable {

    DEFAULT_BACKGROUND(R.string.setting_popup_background_default),
    THUMBNAIL_BACKGROUND(R.string.setting_popup_background_blur_image);

    /**
     * Resolved through UiHelper on every access, so the text follows whatever resources are
     * current at read time.
     */
    val label: String get() = UiHelper.getString(stringRes)

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<SettingBackgroundMenuListPopup> = SettingBackgroundMenuListPopupCreator()
    }

    class SettingBackgroundMenuListPopupCreator : Parcelable.Creator<SettingBackgroundMenuListPopup> {
        /**
         * A name with no matching constant throws IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) = SettingBackgroundMenuListPopup.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<SettingBackgroundMenuListPopup>(size)
    }
}
