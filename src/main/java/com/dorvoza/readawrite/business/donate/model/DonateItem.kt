/*
 * Holds one donate item and builds its image URLs from an optional base URL, the item id and name,
 * a UiHelper density suffix and an app_time query. The mutable selected flag drives displayName,
 * shadowImageUrl and largeImageUrl on every read, while imageUrl is fixed at construction.
 * writeToParcel writes the fields, and the Parcel constructor reads them back in the same order.
 * Companion factories build items from DonateCodeItemData or as fixed custom and unknown entries.
 */
package com.dorvoza.readawrite.business.donate.model

import android.os.Parcel
import android.os.Parcelable
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.s3api.DonateCodeItemData

class DonateItem constructor(
        //------------------------------
        // Data
        val donateItemId: Int,
        val itemName: String?,
        val itemNameTh: String?,
        val itemType: DonateItemType,
        val price: Double?,
        var selected: Boolean = false,
        val imageBaseUrl: String?,
            val appTime: Int? = null
) : Parcelable {
        //------------------------------
        // Private
        private fun appTimeQuery(): String {
                // A null appTime becomes 0, so the query is always present: null gives
                // "?app_time=0" and 7 gives "?app_time=7".
                return "?app_time=${appTime?:0}"
        }

        //------------------------------
        // Computed
        val displayName get() = if(selected) UiHelper.getString3(R.string.selected_heart_show) else itemNameTh

        /**
         * Computed once when the item is built, so it ignores later changes to selected, and it is
         * null without a base URL. Base "B/", id 5 and name "rose" give "B/5/rose_plus" + suffix +
         * ".png?app_time=0".
         */
        val imageUrl: String? = imageBaseUrl?.let { base -> "${base}${donateItemId}/${itemName}_plus" + UiHelper.getDensitySuffix() + ".png${appTimeQuery()}" }

        /**
         * This getter runs on every access. Selected items use the "_shadow" image and others use
         * the plain name image.
         */
        val shadowImageUrl get() = if(selected)
                imageBaseUrl?.let { base -> "${base}${donateItemId}/${itemName}_shadow" + UiHelper.getDensitySuffix() + ".png${appTimeQuery()}" }
        else imageBaseUrl?.let { base -> "${base}${donateItemId}/${itemName}" + UiHelper.getDensitySuffix() + ".png${appTimeQuery()}" }

        /**
         * Selected items use "_shadowL". Others take the name followed directly by "L", as in
         * "roseL".
         */
        val largeImageUrl get() = if(selected)
                imageBaseUrl?.let { base -> "${base}${donateItemId}/${itemName}_shadowL" + UiHelper.getDensitySuffix() + ".png${appTimeQuery()}" }
        else imageBaseUrl?.let { base -> "${base}${donateItemId}/${itemName}L" + UiHelper.getDensitySuffix() + ".png${appTimeQuery()}" }

        //------------------------------
        // Functions
        fun copy(price: Double, selected: Boolean = this.selected): DonateItem {
                // appTime is passed on, so the copy's image URLs carry the same app_time.
                return DonateItem(donateItemId, itemName, itemNameTh, itemType, price, selected, imageBaseUrl, appTime)
        }

        //------------------------------
        // Parcelable
        constructor(parcel: Parcel) : this(
                donateItemId = parcel.readInt(),
                itemName = parcel.readString(),
                itemNameTh = parcel.readString(),
                itemType = parcel.readParcelable(DonateItem::class.java.classLoader),
                price = parcel.readInt().let { bool -> if(bool == 0) null else parcel.readDouble() },
                selected = parcel.readInt() != 0,
                imageBaseUrl = parcel.readString(),
                appTime = parcel.readInt().let { bool -> if(bool == 0) null else parcel.readInt() }
        )

        /**
         * Parcels carry no field names, so this write order must match the Parcel constructor's
         * read order exactly. Any new field goes at the same position in both.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(donateItemId)
                dest.writeString(itemName)
                dest.writeString(itemNameTh)
                dest.writeParcelable(itemType, flags)
                // A nullable value is written as a 0/1 presence flag, followed by the value only
                // when the flag is 1. The reader checks the flag before reading a Double.
                price.let {
                        if(it == null) dest.writeInt(0)
                        else dest.writeInt(1).apply { dest.writeDouble(it) }
                }
                // The reader treats any non-zero int as true.
                dest.writeInt(if(selected) 1 else 0)
                dest.writeString(imageBaseUrl)
                // appTime uses the same flag scheme, so a null appTime comes back as null.
                appTime.let {
                        if(it == null) dest.writeInt(0)
                        else dest.writeInt(1).apply { dest.writeInt(it) }
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        class DonateItemCreator : Parcelable.Creator<DonateItem> {
                override fun createFromParcel(parcel: Parcel) = DonateItem(parcel)

                override fun newArray(size: Int): Array<DonateItem?> = arrayOfNulls(size)
        }

        companion object {
                @JvmField val CREATOR = DonateItemCreator()

                //------------------------------
                // Factory functions
                fun fromCodeData(data: DonateCodeItemData?): DonateItem {
                        // data!! throws on null input, and parseInt throws NumberFormatException
                        // on a non-numeric donate_item_id. appTime stays null and selected stays
                        // false.
                        return DonateItem(
                                donateItemId =  Integer.parseInt(data!!.donate_item_id),
                                itemName = data.donate_item_name,
                                itemNameTh = data.donate_item_name_th,
                                itemType = DonateItemType.CODE,
                                price = data.price.toDouble(),
                                imageBaseUrl = "https://cdn.app-assets.example/assets/donate/"
                        )
                }

                /**
                 * With no base URL, every image URL of this item is null.
                 */
                fun createCustomItem(): DonateItem {
                        return DonateItem(
                                donateItemId = -1,
                                itemName = "Customize",
                                itemNameTh = "กำหนดเอง",
                                itemType = DonateItemType.CUSTOM,
                                price = 0.0,
                                imageBaseUrl = null
                        )
                }

                /**
                 * A null itemId is stored in the type as -1, while the item's own id is always
                 * -99.
                 */
                fun createUnknownItem(itemId: Int?, price: Double): DonateItem {
                        return DonateItem(
                                donateItemId = -99,
                                itemName = "Coin",
                                itemNameTh = "คอยน์",
                                itemType = DonateItemType.UNKNOWN(itemId?:-1),
                                price = price,
                                imageBaseUrl = null
                        )
                }
        }

        /** The item's type (itemType), under the name the donate lists read. */
        val donateItemType: DonateItemType get() = itemType
}
