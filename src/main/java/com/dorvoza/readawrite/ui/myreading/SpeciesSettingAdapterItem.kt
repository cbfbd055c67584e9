/*
 * Backs a single list row that shows which article species is selected, with one observable flag
 * per species for data binding. updateSpecies changes the species and refreshes every flag. Only
 * the species itself is parceled, and the constructor rebuilds the flags from it on restore.
 */
package com.dorvoza.readawrite.ui.myreading

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

import app.model3.ListItem2

class SpeciesSettingAdapterItem(species: ArticleSpecies) : ListItem2, Parcelable {
    var species: ArticleSpecies = species
        private set
    /**
     * At most one of these flags is true; a species outside these five leaves all of them false.
     */
    val allSelected: ObservableBoolean = ObservableBoolean(this.species == ArticleSpecies.ALL)
    val fictionSelected: ObservableBoolean = ObservableBoolean(this.species == ArticleSpecies.FICTION)
    val chatSelected: ObservableBoolean = ObservableBoolean(this.species == ArticleSpecies.CHAT)
    val nonFictionSelected: ObservableBoolean = ObservableBoolean(this.species == ArticleSpecies.NONFICTION)
    val cartoonSelected: ObservableBoolean = ObservableBoolean(this.species == ArticleSpecies.CARTOON)

    // Layout resource id of this item
    override val layoutId: Int
        get() = 2131559398

    /**
     * Any two items of this type count as the same row, so a species change is treated as a
     * content change of that row rather than as a new item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is SpeciesSettingAdapterItem

    override fun areContentsSame(item: ListItem2): Boolean =
        item is SpeciesSettingAdapterItem && this.species == item.species

    fun updateSpecies(species: ArticleSpecies) {
        // The species is stored before the flags are set, so a binding that reacts to a flag
        // already reads the new species.
        this.species = species
        allSelected.set(species == ArticleSpecies.ALL)
        fictionSelected.set(species == ArticleSpecies.FICTION)
        chatSelected.set(species == ArticleSpecies.CHAT)
        nonFictionSelected.set(species == ArticleSpecies.NONFICTION)
        cartoonSelected.set(species == ArticleSpecies.CARTOON)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Delegates to ArticleSpecies so that the write matches the ArticleSpecies.CREATOR read
        // below.
        species.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpeciesSettingAdapterItem> {
            override fun createFromParcel(parcel: Parcel): SpeciesSettingAdapterItem {
                return SpeciesSettingAdapterItem(
                    species = ArticleSpecies.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SpeciesSettingAdapterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
