/*
 * Holds the states of a chapter purchase, one subclass per case: a chapter or webtoon purchase,
 * too few coins with a url and optional message, a donation, or a pin-code step tied to a
 * transaction. Each subclass is Parcelable and writes its fields straight into the parcel with no
 * class tag, so a parcel can only be read back by the CREATOR of the same subclass that wrote it.
 * Subclasses that wrap another Parcelable hand off to its writeToParcel and its CREATOR, so both
 * sides share one field order.
 */
package com.dorvoza.readawrite.ui.reader.buychapter

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.donate.model.DonateItem

sealed class BuyChapterStateType : Parcelable {

    class BuyChapter(val data: BuyChapterData) : BuyChapterStateType() {
        /**
         * Reads the wrapped data in the order BuyChapterData writes it: article guid, article
         * name, then the chapter type with its class name.
         */
        constructor(parcel: Parcel) : this(BuyChapterData.CREATOR.createFromParcel(parcel))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BuyChapter> {
                override fun createFromParcel(parcel: Parcel): BuyChapter = BuyChapter(parcel)
                override fun newArray(size: Int): Array<BuyChapter?> = arrayOfNulls(size)
            }
        }
    }

    class NotEnoughCoin(val url: String, val message: String?) : BuyChapterStateType() {
        /**
         * The url is read with a non-null assertion, so a parcel holding a null there throws; the
         * message may come back null.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(message)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NotEnoughCoin> {
                override fun createFromParcel(parcel: Parcel): NotEnoughCoin = NotEnoughCoin(parcel)
                override fun newArray(size: Int): Array<NotEnoughCoin?> = arrayOfNulls(size)
            }
        }
    }

    class Donate(val data: BuyDonateData, val item: DonateItem?) : BuyChapterStateType() {
        /**
         * Reads the donate data first, then the presence flag: 0 gives a null item, and any other
         * value means the item's fields follow.
         */
        constructor(parcel: Parcel) : this(BuyDonateData.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else DonateItem.CREATOR.createFromParcel(parcel))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.writeToParcel(parcel, flags)
            // This flag must be written after data and before the item, matching the read
            // order in the Parcel constructor.
            if (item == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Donate> {
                override fun createFromParcel(parcel: Parcel): Donate = Donate(parcel)
                override fun newArray(size: Int): Array<Donate?> = arrayOfNulls(size)
            }
        }
    }

    class NeedPinCode(val transactionId: String, val pinCodeType: NeedPinCodeType) : BuyChapterStateType() {
        /**
         * The pin-code type was written with writeParcelable, so its class name is in the parcel
         * and readParcelable picks the matching CREATOR through this class loader.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readParcelable(NeedPinCode::class.java.classLoader)!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(transactionId)
            parcel.writeParcelable(pinCodeType, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NeedPinCode> {
                override fun createFromParcel(parcel: Parcel): NeedPinCode = NeedPinCode(parcel)
                override fun newArray(size: Int): Array<NeedPinCode?> = arrayOfNulls(size)
            }
        }
    }

    class Webtoon(val data: BuyChapterWebtoonData) : BuyChapterStateType() {
        /**
         * As in BuyChapter, the webtoon data is read inline with no class tag, in the field order
         * its writeToParcel uses.
         */
        constructor(parcel: Parcel) : this(BuyChapterWebtoonData.CREATOR.createFromParcel(parcel))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Webtoon> {
                override fun createFromParcel(parcel: Parcel): Webtoon = Webtoon(parcel)
                override fun newArray(size: Int): Array<Webtoon?> = arrayOfNulls(size)
            }
        }
    }
}
