/*
 * Enum of auto-scroll sound choices for the reader settings popup. Each choice pairs a label
 * string resource with an optional raw audio resource. Like the background enum, it is parcelled
 * by constant name and restored with valueOf, so renaming a constant breaks existing parcels while
 * reordering does not.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.dorvoza.readawrite.R
import app.utils.UiHelper

enum class SoundMenuListPopup(
    @StringRes private val stringRes: Int,
    @RawRes val rawResId: Int?
) : Parcelable {
    /**
     * MUTE is the only choice with a null raw resource, so callers must handle null before trying
     * to play rawResId.
     */
    MUTE(R.string.setting_popup_sound_mute, null),
    SOUND_TYPE_1(R.string.setting_popup_sound_1, R.raw.readawrite_auto_scroll_1_ambient),
    SOUND_TYPE_2(R.string.setting_popup_sound_2, R.raw.readawrite_auto_scroll_2_classic),
    SOUND_TYPE_3(R.string.setting_popup_sound_3, R.raw.readawrite_auto_scroll_3_electron),
    SOUND_TYPE_4(R.string.setting_popup_sound_4, R.raw.readawrite_auto_scroll_4_parrot),
    SOUND_TYPE_5(R.string.setting_popup_sound_5, R.raw.readawrite_auto_scroll_5_jingle),
    SOUND_TYPE_6(R.string.setting_popup_sound_6, R.raw.readawrite_auto_scroll_6_focus);

    /**
     * Looked up through UiHelper on each read, not cached.
     */
    val label: String get() = UiHelper.getString(stringRes)

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<SoundMenuListPopup> = SoundMenuListPopupCreator()
    }

    class SoundMenuListPopupCreator : Parcelable.Creator<SoundMenuListPopup> {
        /**
         * Reads back the name written above. An unknown name throws IllegalArgumentException, and
         * a null string fails at the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = SoundMenuListPopup.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<SoundMenuListPopup>(size)
    }
}
