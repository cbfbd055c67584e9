/*
 * Describes the kind of success a purchase dialog reports: a paid Buy or a UsePass. Each case
 * exposes the article and chapter guids through the sealed parent. Each subclass writes only its
 * own fields and has its own CREATOR, and nothing in the parcel records which subclass it holds.
 */
package com.dorvoza.readawrite.ui.reader.buychapter

import android.os.Parcel
import android.os.Parcelable

sealed class BuySuccessDialogType : Parcelable {

    /**
     * These are nullable at the parent because Buy allows a null chapterGuid, while UsePass
     * overrides both as non-null.
     */
    abstract val articleGuid: String?
    abstract val chapterGuid: String?

    class Buy(val currentCyriTec: String, override val articleGuid: String, override val chapterGuid: String?) :
        BuySuccessDialogType() {
        companion object {
            @JvmField
            val CREATOR = BuyCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // currentCyriTec is written first, and BuyCreator reads it first as well.
            dest.writeString(currentCyriTec)
            dest.writeString(articleGuid)
            dest.writeString(chapterGuid)
        }

        class BuyCreator : Parcelable.Creator<Buy> {
            override fun createFromParcel(source: Parcel): Buy {
                // Reads currentCyriTec, articleGuid and chapterGuid in write order. Only
                // chapterGuid may come back null, and a null in either of the first two throws at
                // !!.
                return Buy(source.readString()!!, source.readString()!!, source.readString())
            }

            override fun newArray(size: Int): Array<Buy?> {
                return arrayOfNulls(size)
            }
        }

    }

    class UsePass(override val articleGuid: String, override val chapterGuid: String) : BuySuccessDialogType() {
        companion object {
            @JvmField
            val CREATOR = UsePassCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(articleGuid)
            dest.writeString(chapterGuid)
        }

        class UsePassCreator : Parcelable.Creator<UsePass> {
            override fun createFromParcel(source: Parcel): UsePass {
                // Both guids must be present. A null read for either throws at !!.
                return UsePass(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<UsePass?> {
                return arrayOfNulls(size)
            }
        }

    }
}
