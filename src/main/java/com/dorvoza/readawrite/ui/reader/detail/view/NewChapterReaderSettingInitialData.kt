/*
 * Holds the initial state for a reader setting dialog: which page opened it, the dialog type and
 * three flags, parcelled in one fixed sequence.
 */
package com.dorvoza.readawrite.ui.reader.detail.view

import android.os.Parcel
import android.os.Parcelable

data class NewChapterReaderSettingInitialData(
    val pageType: ReaderSettingPageType,
    val type: ReaderSettingDialogType,
    val isTrial: Boolean,
    val isContentCanUseCommentInParagraph: Boolean,
    val isMtl: Boolean,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NewChapterReaderSettingInitialData> {
        override fun createFromParcel(parcel: Parcel): NewChapterReaderSettingInitialData {
            // Each enum reads one name string through its own CREATOR, matching writeToParcel, so
            // the two enums must stay first and in this order, followed by the three flags as
            // ints.
            return NewChapterReaderSettingInitialData(
                pageType = ReaderSettingPageType.CREATOR.createFromParcel(parcel),
                type = ReaderSettingDialogType.CREATOR.createFromParcel(parcel),
                isTrial = parcel.readInt() != 0,
                isContentCanUseCommentInParagraph = parcel.readInt() != 0,
                isMtl = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<NewChapterReaderSettingInitialData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        pageType.writeToParcel(parcel, flags)
        type.writeToParcel(parcel, flags)
        // Flags are written as 1 or 0, e.g. isTrial false writes 0.
        parcel.writeInt(if (isTrial) 1 else 0)
        parcel.writeInt(if (isContentCanUseCommentInParagraph) 1 else 0)
        parcel.writeInt(if (isMtl) 1 else 0)
    }
}
