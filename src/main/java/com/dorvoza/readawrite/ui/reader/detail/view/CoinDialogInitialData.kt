/*
 * Carries the coin dialog's starting data (url, optional donate item, label, note, selected flag)
 * as a Parcelable. writeToParcel and createFromParcel must keep the same field order, or every
 * field after a mismatch is read wrong.
 */
package com.dorvoza.readawrite.ui.reader.detail.view

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.donate.model.DonateItem

class CoinDialogInitialData(
    val url: String,
    private val donateItem: DonateItem? = null,
    private val label: String? = null,
    private val note: String? = null,
    val isSelected: Boolean = false,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CoinDialogInitialData> {
        override fun createFromParcel(parcel: Parcel): CoinDialogInitialData {
            // Reads in write order: url (must not be null), the presence marker and then the item
            // only when the marker is not 0, label, note, and a flag where any non-zero int means
            // selected.
            return CoinDialogInitialData(
                url = parcel.readString()!!,
                donateItem = if (parcel.readInt() == 0) null else DonateItem.CREATOR.createFromParcel(parcel),
                label = parcel.readString(),
                note = parcel.readString(),
                isSelected = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CoinDialogInitialData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // The 1 or 0 marker tells createFromParcel whether a DonateItem follows; without it the
        // reader could not tell an absent item from the next string.
        donateItem?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(label)
        parcel.writeString(note)
        parcel.writeInt(if (isSelected) 1 else 0)
    }
}
