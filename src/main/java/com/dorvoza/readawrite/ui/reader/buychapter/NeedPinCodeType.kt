/*
 * Bundles the data needed after a PIN step for either buying a chapter or making a donation, as a
 * sealed Parcelable. BuyChapter stores BuyChapterData followed by the isPinRequired flag. Donate
 * stores BuyDonateData followed by an optional DonateItem. Each nested object is encoded and
 * decoded by its own writeToParcel and CREATOR, so its layout must be read back in exactly the
 * sequence it was written.
 */
package com.dorvoza.readawrite.ui.reader.buychapter

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.donate.model.DonateItem

sealed class NeedPinCodeType : Parcelable {

    class BuyChapter(
        val buyChapterData: BuyChapterData,
        val isPinRequired: Boolean
    ) : NeedPinCodeType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The nested data goes first, and BuyChapterCreator reads it before the flag.
            // Reversing these two writes would misalign every read.
            buyChapterData.writeToParcel(dest, flags)
            dest.writeInt(if (isPinRequired) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = BuyChapterCreator()
        }

        class BuyChapterCreator : Parcelable.Creator<BuyChapter> {
            override fun createFromParcel(parcel: Parcel): BuyChapter {
                return BuyChapter(
                    BuyChapterData.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BuyChapter?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Donate(
        val donateData: BuyDonateData,
        val donateItem: DonateItem?
    ) : NeedPinCodeType() {

        companion object {
            @JvmField
            val CREATOR = DonateCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            donateData.writeToParcel(dest, flags)
            // A presence flag of 0 or 1 comes before the optional item, so the reader knows
            // whether the item's fields follow.
            if (donateItem == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                donateItem.writeToParcel(dest, flags)
            }
        }

        class DonateCreator : Parcelable.Creator<Donate> {
            override fun createFromParcel(source: Parcel): Donate {
                return Donate(
                    BuyDonateData.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else DonateItem.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<Donate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
