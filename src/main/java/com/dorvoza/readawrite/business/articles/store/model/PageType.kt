/*
 * Models the kinds of page a listing can show as a sealed hierarchy of four singletons and a
 * FANFIC class that may carry an ArticleSpecies, each with a key, title and description. Text
 * values come from UiHelper.getString when the object is first built. Each subtype parcels itself
 * and owns its own CREATOR; the sealed base declares none, so a reader must use the concrete
 * subtype's creator. fromKey maps a stored key string back to a subtype.
 */
package com.dorvoza.readawrite.business.articles.store.model

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import app.utils.UiHelper

sealed class PageType(val key: String, val title: String, val description: String) : Parcelable {
    object ALL : PageType("", "", UiHelper.getString(2131953734)) {
        @JvmField
        val CREATOR: Parcelable.Creator<ALL> = object : Parcelable.Creator<ALL> {
            override fun createFromParcel(parcel: Parcel): ALL? {
                // The marker int is read only so the parcel position moves past what writeToParcel
                // wrote; its value is ignored and the singleton is returned, so there is still one
                // instance.
                parcel.readInt().apply {
                    return ALL
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<ALL>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Singleton: only a presence marker is written
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object ORIGINAL : PageType(
        "ORIGINAL",
        UiHelper.getString(2131953960),
        UiHelper.getString(2131953737),
    ) {
        @JvmField
        val CREATOR: Parcelable.Creator<ORIGINAL> = object : Parcelable.Creator<ORIGINAL> {
            override fun createFromParcel(parcel: Parcel): ORIGINAL? {
                parcel.readInt().apply {
                    return ORIGINAL
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<ORIGINAL>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * fromKey has no branch for this key, so "TRANSLATEOTHER" resolves to ORIGINAL there.
     */
    object TRANSLATEOTHER : PageType("TRANSLATEOTHER", "", "") {
        @JvmField
        val CREATOR: Parcelable.Creator<TRANSLATEOTHER> = object : Parcelable.Creator<TRANSLATEOTHER> {
            override fun createFromParcel(parcel: Parcel): TRANSLATEOTHER? {
                parcel.readInt().apply {
                    return TRANSLATEOTHER
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<TRANSLATEOTHER>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object CARTOON : PageType(
        "CARTOON",
        UiHelper.getString(2131953956),
        UiHelper.getString(2131953735),
    ) {
        @JvmField
        val CREATOR: Parcelable.Creator<CARTOON> = object : Parcelable.Creator<CARTOON> {
            override fun createFromParcel(parcel: Parcel): CARTOON? {
                parcel.readInt().apply {
                    return CARTOON
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<CARTOON>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * This is a class, not an object, so each FANFIC() is a new instance, and two instances are
     * not equal by == even when their species match.
     */
    class FANFIC(val species: ArticleSpecies? = null) : PageType(
        "FANFIC",
        UiHelper.getString(2131953959),
        UiHelper.getString(2131953736),
    ) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes 0 for no species, or 1 followed by the species' own fields; createFromParcel
         * reads them in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (species == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                species.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FANFIC> = object : Parcelable.Creator<FANFIC> {
                override fun createFromParcel(parcel: Parcel): FANFIC? {
                    return FANFIC(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Reached only for the flag 1; the ArticleSpecies creator then reads
                            // the fields written right after the flag.
                            ArticleSpecies.CREATOR.createFromParcel(parcel)
                        },
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<FANFIC>(size)
            }
        }
    }

    companion object Factory {
        /**
         * Null, empty and unknown keys all give ORIGINAL, so ALL, whose key is empty, is never
         * returned. For example, "FANFIC" builds a new FANFIC with a null species, and "CARTOON"
         * gives the CARTOON singleton.
         */
        fun fromKey(key: String?): PageType {
            return when {
                key.isNullOrEmpty() -> ORIGINAL
                key == ORIGINAL.key -> ORIGINAL
                // A temporary FANFIC is built only to read its key, which is the same for every
                // instance.
                key == FANFIC().key -> FANFIC()
                key == CARTOON.key -> CARTOON
                else -> ORIGINAL
            }
        }
    }
}
