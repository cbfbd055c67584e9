/*
 * Models the three actions offered on a category item (edit, choose a background colour, delete)
 * as a sealed Parcelable hierarchy. Each case holds the ManageCategoryAdapterItem it acts on and a
 * title looked up from string resources when it is constructed. Parcelling writes only the item,
 * through the item's own writeToParcel, and each Creator rebuilds the case by reading the item
 * back with ManageCategoryAdapterItem.CREATOR. The title is never written, so it is fetched from
 * resources again whenever an instance is recreated from a parcel.
 */
package com.dorvoza.readawrite.ui.main.managefeature

import android.os.Parcel
import android.os.Parcelable
import app.utils.UiHelper.getString
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem

sealed class ManageCategoryMenu(
    private val title: String,
    private val data: Any
) : Parcelable {

    class SelectCategory(
        private val item: ManageCategoryAdapterItem
    ) : ManageCategoryMenu(getString(R.string.manage_feature_edit), item) {
        /**
         * describeContents returns 0 because none of the written data carries file descriptors.
         */
        override fun describeContents() = 0

        /**
         * Only the item goes into the parcel, and the constructor resolves the title again on
         * read. Anything written here must be read back in the same order by
         * SelectCategoryCreator.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = item.writeToParcel(dest, flags)

        companion object {
            // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable
            // machinery looks for it.
            @JvmField
            val CREATOR: Parcelable.Creator<SelectCategory> = SelectCategoryCreator()
        }

        class SelectCategoryCreator : Parcelable.Creator<SelectCategory> {
            override fun createFromParcel(parcel: Parcel): SelectCategory {
                // This reads back exactly what writeToParcel wrote, namely one
                // ManageCategoryAdapterItem, so the two methods must stay in step.
                return SelectCategory(ManageCategoryAdapterItem.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<SelectCategory?> = arrayOfNulls(size)
        }
    }

    class SelectColorBackground(
        private val item: ManageCategoryAdapterItem
    ) : ManageCategoryMenu(getString(R.string.manage_feature_select_color_background), item) {
        override fun describeContents() = 0

        /**
         * This writes the same layout as SelectCategory, so only the class chosen on read tells
         * the two cases apart.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = item.writeToParcel(dest, flags)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelectColorBackground> = SelectColorBackgroundCreator()
        }

        class SelectColorBackgroundCreator : Parcelable.Creator<SelectColorBackground> {
            override fun createFromParcel(parcel: Parcel): SelectColorBackground {
                // This mirrors writeToParcel by rebuilding the item, after which the constructor
                // restores the background-colour title.
                return SelectColorBackground(ManageCategoryAdapterItem.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<SelectColorBackground?> = arrayOfNulls(size)
        }
    }

    class Delete(
        private val item: ManageCategoryAdapterItem
    ) : ManageCategoryMenu(getString(R.string.manage_feature_delete), item) {
        override fun describeContents() = 0

        /**
         * Only the item is written, and the delete title comes back from resources when the Delete
         * is recreated.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = item.writeToParcel(dest, flags)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Delete> = DeleteCreator()
        }

        class DeleteCreator : Parcelable.Creator<Delete> {
            override fun createFromParcel(parcel: Parcel): Delete {
                // This reads the single item written by Delete.writeToParcel.
                return Delete(ManageCategoryAdapterItem.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Delete?> = arrayOfNulls(size)
        }
    }
}
