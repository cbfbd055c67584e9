/*
 * Defines three options, each holding a string resource for its label, and makes them Parcelable
 * by writing only the constant name and restoring the constant from that name with valueOf.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.dorvoza.readawrite.R

internal enum class AfterSaveSelectOption(@StringRes private val labelRes: Int) : Parcelable {
    PREVIEW_CHAPTER(R.string.edit_article_after_save_select_option_preview_chapter),
    EDIT_END_CREDIT_CHAPTER(R.string.edit_article_after_save_select_option_edit_end_credit),
    SET_PUBLISH_CHAPTER(R.string.edit_article_after_save_select_option_set_publish);

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AfterSaveSelectOption> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<AfterSaveSelectOption> {
        /**
         * Reading depends on the name written in writeToParcel: a null string fails the !! check,
         * and an unknown name makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): AfterSaveSelectOption = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<AfterSaveSelectOption?> = arrayOfNulls(size)
    }
}
