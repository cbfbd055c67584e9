/*
 * A selectable category row for a list adapter. It holds the category's id, name, species,
 * thumbnail and description, plus a bindable selected flag and view properties derived from those
 * fields. The item can be written to a Parcel and rebuilt from one.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.ObservableField
import agerating.AgeRating
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import app.model3.ListItem2

class CreateCategoryAdapterItem(
    val id: Int = 0,
    val name: String = "",
    private val species: ArticleSpecies?,
    private val categoryThumnail: String = "",
    val description: String = "",
) : ListItem2, Parcelable {
    /**
     * Observable, so bound views follow selection changes. It is not written to the Parcel, so a
     * restored item starts unselected.
     */
    val selected = ObservableField(false)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateCategoryAdapterItem> {
            override fun createFromParcel(source: Parcel): CreateCategoryAdapterItem {
                return CreateCategoryAdapterItem(source)
            }

            override fun newArray(size: Int): Array<CreateCategoryAdapterItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Two items of this type count as the same item when their ids match, and as having the same
     * contents when all their fields match.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is CreateCategoryAdapterItem && item.id == id

    /**
     * Compares every data field, so a change to any of them counts as new contents; selected is
     * left out of the comparison.
     */
    override fun areContentsSame(item: ListItem2): Boolean =
        item is CreateCategoryAdapterItem && item.id == id && item.name == name &&
            item.species == species && item.categoryThumnail == categoryThumnail &&
            item.description == description

    override val layoutRes: Int get() = R.layout.create_chat_novel_select_category

    // A stored -1 (no species) is read back as null
    constructor(source: Parcel) : this(
        id = source.readInt(),
        name = source.readString().orEmpty(),
        species = source.readInt().let { if (it == -1) null else ArticleSpecies.values()[it] },
        categoryThumnail = source.readString().orEmpty(),
        description = source.readString().orEmpty(),
    )

    /**
     * Field order must match the Parcel constructor. Species is stored as its enum ordinal, so
     * rebuilding depends on ArticleSpecies keeping the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(species?.ordinal ?: -1)
        dest.writeString(categoryThumnail)
        dest.writeString(description)
    }

    override fun describeContents(): Int = 0

    // Custom Properties
    val isAdultOnly: Boolean
        get() = this.id == AgeRating.ADULT_ONLY_18_AGES.id || this.id == AgeRating.ADULT_ONLY_20_AGES.id

    /**
     * GONE rather than INVISIBLE, so an empty description takes up no space; since description is
     * non-null, only the empty case applies.
     */
    val descriptionVisibility: Int
        get() = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE

    val isDescriptionEmpty: Boolean
        get() = description.isNullOrEmpty()
}
