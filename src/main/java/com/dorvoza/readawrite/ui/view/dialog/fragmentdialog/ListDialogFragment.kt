package com.dorvoza.readawrite.ui.view.dialog.fragmentdialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.dorvoza.readawrite.R

/**
 * A dialog that lists choices to pick one from; [Choice] is one row of it.
 */
class ListDialogFragment : DialogFragment() {

    data class Choice(
        val id: Int? = null,
        val enumvalue: Parcelable? = null,

        val label: String? = null,
        val icon: Bitmap? = null,
        val iconSelected: Bitmap? = null,
        @LayoutRes val layoutId: Int = R.layout.list_item_warning
    ) : Parcelable {

        /**
         * Fields are read in exactly the order writeToParcel writes them; reordering either side
         * shifts every later field.
         */
        @SuppressLint("ParcelClassLoader")
        private constructor(parcel: Parcel) : this(
            when (parcel.readInt()) {
                // A 0 flag means the id was null and no id int follows; any other flag means the next
                // int is the id.
                0 -> null
                else -> parcel.readInt()
            },
            parcel.readParcelable(Choice::class.java.classLoader),
            parcel.readString(),
            parcel.readParcelable(Choice::class.java.classLoader),
            parcel.readParcelable(Choice::class.java.classLoader),
            parcel.readInt()
        )

        /**
         * An id of 0 still round-trips as 0, because the presence flag, not the id value, carries
         * nullness.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A nullable id is preceded by a 0/1 presence flag
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            parcel.writeParcelable(enumvalue, flags)
            parcel.writeString(label)
            parcel.writeParcelable(icon, flags)
            parcel.writeParcelable(iconSelected, flags)
            parcel.writeInt(layoutId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Choice> = ChoiceCreator()
        }

        /**
         * Parcel reads go through this creator, which hands off to the private Parcel constructor.
         */
        class ChoiceCreator : Parcelable.Creator<Choice> {
            override fun createFromParcel(parcel: Parcel): Choice {
                return Choice(parcel)
            }

            override fun newArray(size: Int): Array<Choice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
