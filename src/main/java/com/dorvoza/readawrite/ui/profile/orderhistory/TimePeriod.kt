/*
 * Lists the order history periods with their length in days and a position used to pick a label,
 * and writes each one to a Parcel by its name.
 */
package com.dorvoza.readawrite.ui.profile.orderhistory

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R
import app.utils.UiHelper

/**
 * index is each constant's position, 0 to 6, and has to follow the order of the dateRange array.
 */
enum class TimePeriod(val days: Int, val index: Int) : Parcelable {
    ONE_DAY(1, index = 0),
    SEVEN_DAYS(7, index = 1),
    FIFTEEN_DAYS(15, index = 2),
    THIRTY_DAYS(30, index = 3),
    SIXTY_DAYS(60, index = 4),
    NINETY_DAYS(90, index = 5),
    YEAR(365, index = 6);

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimePeriod> {
            override fun createFromParcel(parcel: Parcel): TimePeriod {
                // Read back by name: a null string throws at !!, and a name with no matching
                // constant makes valueOf throw.
                return TimePeriod.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TimePeriod?> {
                return arrayOfNulls(size)
            }
        }

        // Labels come from a string array resource, looked up by the period's index.
        fun getLabel(timePeriod: TimePeriod): String {
            // An index past the array end gives an empty string, for example YEAR at index 6 with
            // a six-entry array.
            return UiHelper.getStringArray(R.array.dateRange).getOrNull(timePeriod.index) ?: ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
