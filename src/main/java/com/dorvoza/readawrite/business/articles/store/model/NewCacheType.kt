/*
 * Enumerates nine list kinds, each with a private key, a public sortName and a private label;
 * fromSortName turns a sort name back into a constant, and the Parcelable part writes and reads
 * the constant name.
 */
package com.dorvoza.readawrite.business.articles.store.model

import android.os.Parcel
import android.os.Parcelable

enum class NewCacheType constructor(private val key: String, val sortName: String, private val label: String) : Parcelable {
    NEW("new", "newentry", "NewEntry"),
    HIT("hit", "tophits", "TopHits"),
    BEST_SELLER("bestseller", "bestseller", "Bestseller"),
    POPULAR_NEW("popular_new", "popular_new", "PopularNewEntry"),
    UPDATE("update", "update", "Update"),

    TOP_CHART("", "", "TopChart"),
    END_LATEST("end", "end", "End"),
    TOP_FAN_TAG("", "", "TalvoZa"),
    EDIT(
        "",
        "edit",
        "Edit",
    );

    companion object Factory {
        /**
         * Only five constants can come back: "tophits" gives HIT, while "end" and "edit", the sort
         * names of END_LATEST and EDIT, fall through to else and give null, as does any unknown
         * string.
         */
        fun fromSortName(sortName: String): NewCacheType? {
            return when (sortName) {
                POPULAR_NEW.sortName -> POPULAR_NEW
                HIT.sortName -> HIT
                NEW.sortName -> NEW
                BEST_SELLER.sortName -> BEST_SELLER
                UPDATE.sortName -> UPDATE
                else -> null
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NewCacheType> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    class ParcelCreator : Parcelable.Creator<NewCacheType> {
        override fun createFromParcel(parcel: Parcel): NewCacheType {
            // Reads back the name that writeToParcel wrote; valueOf throws if no constant has that
            // name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NewCacheType?> {
            return arrayOfNulls(size)
        }
    }
}
