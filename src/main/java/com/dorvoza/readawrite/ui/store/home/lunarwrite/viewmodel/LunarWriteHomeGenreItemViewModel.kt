/*
 * Describes one genre entry for a list, holding a category id, two names, an accent color and an
 * optional extra value, and writes itself to and reads itself from a Parcel. Display colors are
 * picked from the current theme each time an instance is built, including instances rebuilt by
 * CREATOR.
 */
package com.dorvoza.readawrite.ui.store.home.lunarwrite.viewmodel

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class LunarWriteHomeGenreItemViewModel(
    val categoryId: Int,
    val categoryName: String,
    private val shortName: String,
    private val accentColor: Int,
    private val extraValue: Int?,
) : ListItem2, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<LunarWriteHomeGenreItemViewModel> {
            override fun createFromParcel(parcel: Parcel): LunarWriteHomeGenreItemViewModel {
                // Reads fields in exactly the order writeToParcel writes them; a leading 0 for
                // extraValue means null, otherwise the value follows, so a non-null 7 is stored as
                // 1 then 7.
                return LunarWriteHomeGenreItemViewModel(
                    categoryId = parcel.readInt(),
                    categoryName = parcel.readString()!!,
                    shortName = parcel.readString()!!,
                    accentColor = parcel.readInt(),
                    extraValue = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<LunarWriteHomeGenreItemViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val layoutId: Int get() = R.layout.recyclerview_item_lunar_home_genre

    /**
     * Identity rests on categoryId alone, so a renamed category keeps its row.
     */
    override fun areItemsTheSame(item: app.model3.ListItem2): Boolean {
        if (item !is LunarWriteHomeGenreItemViewModel) return false
        return this.categoryId == item.categoryId
    }

    override fun areContentsSame(item: app.model3.ListItem2): Boolean {
        if (item !is LunarWriteHomeGenreItemViewModel) return false
        return this.categoryName == item.categoryName
    }

    fun getDisplayName(): String = if (shortName.isEmpty()) categoryName else shortName

    /**
     * Evaluated once per instance and not parceled, so existing items keep their color after a
     * theme switch; theme 3 gets a fixed dark grey, every other theme the accentColor.
     */
    val textColor = when (ResourceUtils.currentTheme()) {
        3 -> Color.parseColor("#3B3B3B")
        else -> accentColor
    }

    val iconResId = when(ResourceUtils.currentTheme()) {
        3 -> ResourceUtils.getColor(R.color.cream_grey)
        else -> ResourceUtils.getThemeColor(R.attr.colorPrimary)
    }

    // Parcelable logic starts here
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categoryId)
        dest.writeString(categoryName)
        dest.writeString(shortName)
        dest.writeInt(accentColor)
        // The inner writeInt(1) runs while the when expression is evaluated, before the outer
        // writeInt stores extraValue, which gives the flag-then-value order that CREATOR reads.
        dest.writeInt(
            when (extraValue) {
                null -> 0
                else -> {
                    dest.writeInt(1)
                    extraValue
                }
            }
        )
    }
}
