/*
 * Describes which screen ManageFeatureActivity should open, as a sealed Parcelable set of three
 * cases that all carry a PageType. The cases are the home categories with an optional item list, a
 * category group identified by an int id, and a see-all list. Each case writes its fields in a
 * fixed order, always starting with pageType, and its Creator reads them back in exactly that
 * order. Any change to a writeToParcel must be matched in the corresponding createFromParcel.
 */
package com.dorvoza.readawrite.ui.main.managefeature

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.settingcategory.CategoryItemAdapterItem

sealed class ManageFeatureType : Parcelable {
    /**
     * Every case supplies pageType, and SeeAllFeatureCategory hands it to FeatureCategoryFragment.
     */
    abstract val pageType: PageType

    data class ManageHomeFeatureCategory(
        override val pageType: PageType,
        val categoryList: List<CategoryItemAdapterItem>?
    ) : ManageFeatureType() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(pageType, flags)
            // A leading flag separates a null list from a present one. For example, a list of two
            // items is written as 1, 2, item, item, an empty list as 1, 0, and a null list as just
            // 0.
            if (categoryList == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(categoryList.size)
                categoryList.forEach { item: CategoryItemAdapterItem ->
                    item.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ManageHomeFeatureCategory> = HomeCategoryCreator()
        }

        class HomeCategoryCreator : Parcelable.Creator<ManageHomeFeatureCategory> {
            override fun createFromParcel(parcel: Parcel): ManageHomeFeatureCategory {
                // The !! throws if a null PageType was written.
                val pageType = parcel.readParcelable<PageType>(ManageHomeFeatureCategory::class.java.classLoader)!!
                // Only a flag of 0 yields null, and any other value is treated as a present list
                // followed by its size.
                val categoryList: List<CategoryItemAdapterItem>? = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val categoryListSize = parcel.readInt()

                        (0 until categoryListSize).map {
                            CategoryItemAdapterItem.CREATOR.createFromParcel(parcel)
                        }
                    }
                }
                return ManageHomeFeatureCategory(pageType, categoryList)
            }

            override fun newArray(size: Int): Array<ManageHomeFeatureCategory?> = arrayOfNulls(size)
        }
    }

    data class ManageFeatureGroup(
        override val pageType: PageType,
        val categoryGroupId: Int
    ) : ManageFeatureType() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(pageType, flags)
            // The group id follows pageType, and GroupCreator reads the two back in that same
            // order.
            dest.writeInt(categoryGroupId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ManageFeatureGroup> = GroupCreator()
        }

        class GroupCreator : Parcelable.Creator<ManageFeatureGroup> {
            override fun createFromParcel(parcel: Parcel): ManageFeatureGroup {
                return ManageFeatureGroup(
                    parcel.readParcelable<PageType>(ManageFeatureGroup::class.java.classLoader)!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ManageFeatureGroup?> = arrayOfNulls(size)
        }
    }

    data class SeeAllFeatureCategory(
        override val pageType: PageType
    ) : ManageFeatureType() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only pageType is written, so the parcel holds a single value for this case.
            dest.writeParcelable(pageType, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SeeAllFeatureCategory> = SeeAllCreator()
        }

        class SeeAllCreator : Parcelable.Creator<SeeAllFeatureCategory> {
            override fun createFromParcel(parcel: Parcel): SeeAllFeatureCategory {
                return SeeAllFeatureCategory(
                    parcel.readParcelable<PageType>(SeeAllFeatureCategory::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<SeeAllFeatureCategory?> = arrayOfNulls(size)
        }
    }
}
