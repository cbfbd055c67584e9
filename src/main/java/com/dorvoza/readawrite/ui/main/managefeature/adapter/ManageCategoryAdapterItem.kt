/*
 * Models one category row of a list used to manage categories, both as a list item the adapter
 * diffs and binds and as a Parcelable that can travel through a Parcel. Row identity is the
 * categoryId, while content changes are judged by name and checked state; the observable wrappers
 * let bound views follow color and checked changes without rebuilding the item. The helper methods
 * turn the selected category id or checked flags into alpha, padding, icon and background values
 * for the layout picked by layoutId. writeToParcel and the creator must keep the same field order.
 */
package com.dorvoza.readawrite.ui.main.managefeature.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper

data class ManageCategoryAdapterItem(
    val categoryId: Int,
    val categoryName: String,
    val backgroundColor: ObservableInt,
    val shortName: String,
    val categoryGroupId: Int?,
    val isEditColorMode: Boolean,
    val isChecked: ObservableBoolean = ObservableBoolean(false),
    val currentSelectedCategoryId: ObservableField<Int>? = null,
    val isParentItem: Boolean = false,
    private val isCartoon: Boolean = false,
    val isCheckedParent: ObservableBoolean = ObservableBoolean(true),
    val isCanDrag: Boolean = false
) : ListItem2,
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManageCategoryAdapterItem> = ParcelCreator()

        class ParcelCreator : Parcelable.Creator<ManageCategoryAdapterItem> {
            override fun createFromParcel(parcel: Parcel): ManageCategoryAdapterItem {
                // Reads fields in exactly the order writeToParcel wrote them; the nullable group
                // id comes after a presence flag, so categoryGroupId 5 is stored as 1 then 5 and
                // null as a single 0.
                return ManageCategoryAdapterItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readParcelable(ManageCategoryAdapterItem::class.java.classLoader)!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    isEditColorMode = parcel.readInt() != 0,
                    parcel.readParcelable(ManageCategoryAdapterItem::class.java.classLoader)!!,
                    parcel.readSerializable() as ObservableField<Int>?,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    isCheckedParent = parcel.readParcelable(ManageCategoryAdapterItem::class.java.classLoader)!!,
                    isCanDrag = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ManageCategoryAdapterItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Two items are the same row when categoryId matches, whatever their name, color or checked
     * state.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ManageCategoryAdapterItem && item.categoryId == categoryId
    }

    /**
     * Declared in the body, so it is outside the constructor, the parcel and equality; an item
     * rebuilt from a Parcel has it null.
     */
    var payload: ManageCategoryGroupCallback? = null

    /**
     * Computed once when the item is created, so a later theme change shows only in items built
     * after it.
     */
    val textColor =
        if (ResourceUtils.getThemeMode() == 3) ResourceUtils.getColor(2131099708) else ResourceUtils.getThemeColor(
            com.dorvoza.readawrite.R.attr.primary_coin
        )

    /**
     * Edit-color mode takes precedence over isCartoon when choosing the row layout.
     */
    override val layoutId get() =
        if (isEditColorMode) 2131559301 else if (isCartoon) 2131559290 else 2131559300

    override fun setSelected(isSelected: Boolean) {
        ItemBindingUtils.bindSelected(this, isSelected)
    }

    /**
     * In edit-color mode any id other than this row's counts as other, e.g. categoryId 4 given 7
     * yields true; outside it, only a null id does.
     */
    fun isOtherCategory(integer: Int?) = if (isEditColorMode) integer != categoryId else integer == null

    /**
     * Full opacity when nothing is selected or this row is the selection; with categoryId 4,
     * passing 7 dims it to 0.3.
     */
    fun getAlphaForSelection(integer: Int?): Float {
        return if (integer == null || integer == categoryId) 1.0f else 0.3f
    }


    /**
     * Opaque only when both the item and its parent are checked; either one unchecked gives 0.3.
     */
    fun getCheckedAlpha(isChecked: Boolean, isCheckedParent: Boolean): Float = if (isChecked && isCheckedParent) 1.0f else 0.3f


    /**
     * Other rows get 7dp and the matching row 16dp, following isOtherCategory's mode-dependent
     * rule.
     */
    fun getItemPadding(integer: Int?) = if (isOtherCategory(integer)) UiHelper.dpToPx(7F) else UiHelper.dpToPx(16F)

    /**
     * Equality ignores categoryId and reads current observable values, so two items can stop being
     * equal once isChecked or the color changes.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ManageCategoryAdapterItem) {
            return categoryName == other.categoryName &&
                    backgroundColor.get() == other.backgroundColor.get() &&
                    isChecked.get() == other.isChecked.get()
        }

        return false
    }

    fun createBackground(backgroundColor: Int): Drawable {
        // Under theme mode 3 the passed color is replaced by a fixed one.
        val colorBg = if (ResourceUtils.getThemeMode() == 3) Color.parseColor("#3B3B3B") else backgroundColor
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = UiHelper.dpToPx(30F)
            setColor(colorBg)
        }
    }

    /**
     * Diffing looks only at name and checked state, so a change of color alone does not count as a
     * content change.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is ManageCategoryAdapterItem) {
            return categoryName == item.categoryName &&
                    isChecked.get() == item.isChecked.get()
        }
        return false
    }

    /**
     * The hash uses the same fields as equals, reading the current values held by the observable
     * wrappers.
     */
    override fun hashCode(): Int {
        var result = categoryName.hashCode()
        result = 31 * result + backgroundColor.get()
        result = 31 * result + isChecked.get().hashCode()
        return result
    }

    fun getIconDrawable(isChecked: Boolean): Drawable? = ResourceUtils.getDrawableOfAttribute(if (isChecked) com.dorvoza.readawrite.R.attr.drawable_on else com.dorvoza.readawrite.R.attr.drawable_off)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categoryId)
        parcel.writeString(categoryName)
        parcel.writeParcelable(backgroundColor, flags)
        parcel.writeString(shortName)
        // The 0/1 flag tells the reader whether a group id int follows.
        if (categoryGroupId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryGroupId)
        }
        parcel.writeInt(if (isEditColorMode) 1 else 0)
        parcel.writeParcelable(isChecked, flags)
        parcel.writeSerializable(currentSelectedCategoryId)
        parcel.writeInt(if (isParentItem) 1 else 0)
        parcel.writeInt(if (isCartoon) 1 else 0)
        parcel.writeParcelable(isCheckedParent, flags)
        parcel.writeInt(if (isCanDrag) 1 else 0)
    }
}
