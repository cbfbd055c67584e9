/*
 * Carries the two flags and the styled message for a save-draft success dialog, and can travel in
 * a Parcel or Bundle. writeToParcel and the Parcel constructor must stay in step: two ints for the
 * booleans come first, then the message through TextUtils char-sequence parceling, which keeps its
 * spans.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.TextUtils
import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.BaseFragmentDialogViewModel

class SaveDraftSuccessDialogViewModel(
    val isShowReleaseTime: Boolean,
    val isArticlePublished: Boolean,
    val notificationMessage: Spanned,
) : BaseFragmentDialogViewModel(), Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them; an int equal to 1 means true.
     */
    constructor(source: Parcel) : this(
        1 == source.readInt(),
        1 == source.readInt(),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source) as Spanned
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (isShowReleaseTime) 1 else 0))
        writeInt((if (isArticlePublished) 1 else 0))
        TextUtils.writeToParcel(notificationMessage, dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaveDraftSuccessDialogViewModel) return false

        if (isShowReleaseTime != other.isShowReleaseTime) return false
        if (isArticlePublished != other.isArticlePublished) return false
        if (notificationMessage != other.notificationMessage) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = isShowReleaseTime.hashCode()
        result = 31 * result + isArticlePublished.hashCode()
        result = 31 * result + notificationMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "SaveDraftSuccessDialogViewModel(isShowReleaseTime=$isShowReleaseTime, isArticlePublished=$isArticlePublished, notificationMessage=$notificationMessage)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveDraftSuccessDialogViewModel> = object : Parcelable.Creator<SaveDraftSuccessDialogViewModel> {
            override fun createFromParcel(source: Parcel): SaveDraftSuccessDialogViewModel = SaveDraftSuccessDialogViewModel(source)
            override fun newArray(size: Int): Array<SaveDraftSuccessDialogViewModel?> = arrayOfNulls(size)
        }
    }
}
