/*
 * Defines the kinds of rows a list bottom sheet can hold as one sealed Parcelable hierarchy:
 * Choice and Switch rows with a title and optional icon, a Description row with styled text, and
 * the stateless Line, Loading and TapToRetry singletons. Each variant writes its fields to a
 * Parcel in a fixed order, and its CREATOR reads them back in exactly that order. Any field added,
 * removed or reordered in a writeToParcel must be mirrored in the matching reader. The singletons
 * come back from a parcel as the same object instance.
 */
package com.dorvoza.readawrite.ui.view.listbottomsheet

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.TextUtils

sealed class ListBottomSheetItemType : Parcelable {

    /**
     * A selectable row where enumvalue and title are required and every other field is optional or
     * defaulted.
     */
    class Choice(
        val enumvalue: Parcelable,
        val icon: Bitmap?,
        val title: String,
        val id: Int? = null,
        val weight: Float? = null,
        val subtitle: String? = null,
        val description: String? = null,
        val progress: Float? = 0f,
        val selected: Boolean = false,
        val selectedIcon: SelectedIcon? = null,
        val enabled: Boolean = true
    ) : ListBottomSheetItemType() {

        /**
         * Fields are written in this order: enumvalue, icon, title, id, weight, subtitle,
         * description, progress, selected, selectedIcon, enabled. For example, id = null, weight =
         * 2f and the default progress = 0f produce 0, then 1 and 2.0, and later 1 and 0.0, because
         * 0f is a value and not null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(enumvalue, flags)
            // writeParcelable records the concrete class, so readParcelable can pick the right
            // CREATOR; a null icon is written as a null marker and read back as null.
            dest.writeParcelable(icon, flags)
            dest.writeString(title)
            // Nullable numbers are preceded by a 0/1 presence flag
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(id)
            }
            if (weight == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(weight)
            }
            dest.writeString(subtitle)
            dest.writeString(description)
            if (progress == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(progress)
            }
            // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
            dest.writeInt(if (selected) 1 else 0)
            // selectedIcon may be either SelectedIcon variant, and the class name stored here
            // selects its creator on read.
            dest.writeParcelable(selectedIcon, flags)
            dest.writeInt(if (enabled) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Choice> = ChoiceCreator()
        }

        /**
         * Nested Parcelables are resolved with the class loader that loaded Choice.
         */
        @SuppressLint("ParcelClassLoader")
        class ChoiceCreator : Parcelable.Creator<Choice> {
            override fun createFromParcel(parcel: Parcel): Choice {
                // Reads are positional and mirror writeToParcel. A 0 flag yields null, and any
                // other flag reads the number that follows. The !! on enumvalue and title throws a
                // NullPointerException if the parcel held null for either.
                return Choice(
                    parcel.readParcelable(Choice::class.java.classLoader)!!,
                    parcel.readParcelable(Choice::class.java.classLoader),
                    parcel.readString()!!,
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readFloat()
                    },
                    parcel.readString(),
                    parcel.readString(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readFloat()
                    },
                    parcel.readInt() != 0,
                    parcel.readParcelable(Choice::class.java.classLoader),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Choice?> = arrayOfNulls(size)
        }
    }

    /**
     * A row of styled text; enumvalue and dimmed are private, so outside code can read only
     * message and scale.
     */
    class Description(
        private val enumvalue: Parcelable,
        val message: Spanned,
        val scale: Float? = 0f,
        private val dimmed: Boolean = false
    ) : ListBottomSheetItemType() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Description> {
                override fun createFromParcel(source: Parcel): Description = Description(source)
                override fun newArray(size: Int): Array<Description?> = arrayOfNulls(size)
            }
        }

        /**
         * Used by CREATOR, this constructor consumes fields in the order writeToParcel produces
         * them, with message read through TextUtils.CHAR_SEQUENCE_CREATOR and cast to Spanned.
         */
        constructor(source: Parcel) : this(
            source.readParcelable<Parcelable>(Description::class.java.classLoader)!!,
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source) as Spanned,
            source.readFloat(),
            1 == source.readInt()
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(enumvalue, flags)
            // TextUtils.writeToParcel writes the text together with its spans, which writeString
            // on the plain text would drop.
            TextUtils.writeToParcel(message, dest, flags)
            // scale has no presence flag, so a null scale is written as 0f and comes back as 0f;
            // null does not survive a round trip.
            dest.writeFloat(scale ?: 0f)
            // This is read back as 1 == readInt(), so only the exact value 1 becomes true.
            dest.writeInt(if (dimmed) 1 else 0)
        }
    }

    /**
     * A toggle row using the same flag-prefixed encoding as Choice, with fewer fields.
     */
    class Switch(
        val enumvalue: Parcelable,
        val icon: Bitmap?,
        val title: String,
        val id: Int? = null,
        val subtitle: String? = null,
        val progress: Float? = 0f,
        val checked: Boolean = false
    ) : ListBottomSheetItemType() {

        /**
         * Fields are written in this order: enumvalue, icon, title, id, subtitle, progress,
         * checked, and SwitchCreator must read them in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(enumvalue, flags)
            dest.writeParcelable(icon, flags)
            dest.writeString(title)
            // Nullable numbers are preceded by a 0/1 presence flag
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(id)
            }
            dest.writeString(subtitle)
            if (progress == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(progress)
            }
            dest.writeInt(if (checked) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Switch> = SwitchCreator()
        }

        @SuppressLint("ParcelClassLoader")
        class SwitchCreator : Parcelable.Creator<Switch> {
            /**
             * This mirrors the write order, and a null enumvalue or title in the parcel throws on
             * the !!.
             */
            override fun createFromParcel(parcel: Parcel): Switch {
                return Switch(
                    parcel.readParcelable(Switch::class.java.classLoader)!!,
                    parcel.readParcelable(Switch::class.java.classLoader),
                    parcel.readString()!!,
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    },
                    parcel.readString(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readFloat()
                    },
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Switch?> = arrayOfNulls(size)
        }
    }

    /**
     * A stateless singleton that parcels as a single placeholder int.
     */
    object Line : ListBottomSheetItemType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Line> = LineCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value is ignored on read, but LineCreator still reads it so the parcel position
            // stays in step with what was written.
            dest.writeInt(1)
        }
    }

    object Loading : ListBottomSheetItemType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Loading> = LoadingCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This placeholder int is consumed and discarded by LoadingCreator.
            dest.writeInt(1)
        }
    }

    object TapToRetry : ListBottomSheetItemType() {
        @JvmField
        val CREATOR: Parcelable.Creator<TapToRetry> = TapToRetryCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This placeholder int is consumed and discarded by TapToRetryCreator.
            dest.writeInt(1)
        }
    }

    class LineCreator : Parcelable.Creator<Line> {
        override fun createFromParcel(parcel: Parcel): Line {
            parcel.readInt()
            // Returning the object itself means identity checks against Line still hold after
            // unparceling.
            return Line
        }

        override fun newArray(size: Int): Array<Line?> = arrayOfNulls(size)
    }

    class LoadingCreator : Parcelable.Creator<Loading> {
        override fun createFromParcel(parcel: Parcel): Loading {
            parcel.readInt()
            return Loading
        }

        override fun newArray(size: Int): Array<Loading?> = arrayOfNulls(size)
    }

    class TapToRetryCreator : Parcelable.Creator<TapToRetry> {
        override fun createFromParcel(parcel: Parcel): TapToRetry {
            parcel.readInt()
            return TapToRetry
        }

        override fun newArray(size: Int): Array<TapToRetry?> = arrayOfNulls(size)
    }
}
