/*
 * Represents how a selected row marks its icon, either by a drawableRes int or by an attrRes int.
 * Each variant parcels as exactly one int, which its own creator reads back. When written with
 * writeParcelable, as Choice does, the stored class name picks the variant, so no separate tag is
 * written. Because both are data classes, two instances holding the same int compare equal.
 */
package com.dorvoza.readawrite.ui.view.listbottomsheet

import android.os.Parcel
import android.os.Parcelable

sealed class SelectedIcon : Parcelable {

    data class Drawable(val drawableRes: Int) : SelectedIcon() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(drawableRes)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Drawable> = DrawableCreator()
        }

        class DrawableCreator : Parcelable.Creator<Drawable> {
            override fun createFromParcel(parcel: Parcel): Drawable {
                return Drawable(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Drawable?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AppThemeStyle(val attrRes: Int) : SelectedIcon() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Mirrors Drawable, and AppThemeStyleCreator reads this single int back.
            dest.writeInt(attrRes)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppThemeStyle> = AppThemeStyleCreator()
        }

        class AppThemeStyleCreator : Parcelable.Creator<AppThemeStyle> {
            override fun createFromParcel(parcel: Parcel): AppThemeStyle {
                return AppThemeStyle(parcel.readInt())
            }

            override fun newArray(size: Int): Array<AppThemeStyle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
