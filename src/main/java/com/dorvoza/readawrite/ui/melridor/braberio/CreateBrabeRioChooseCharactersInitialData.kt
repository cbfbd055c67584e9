package com.dorvoza.readawrite.ui.melridor.braberio

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel

internal class CreateBrabeRioChooseCharactersInitialData(
    val allCharacters: List<BrabeRioCharacterModel>,
    val selectedCharacterIds: List<Int>,
    val cantDeleteCharacterIds: List<Int>
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CreateBrabeRioChooseCharactersInitialData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CreateBrabeRioChooseCharactersInitialData> {
        override fun createFromParcel(parcel: Parcel): CreateBrabeRioChooseCharactersInitialData {
            // Each list is read as a count followed by that many entries, in the order
            // writeToParcel writes them.
            val allCharacters = List(parcel.readInt()) {
                BrabeRioCharacterModel.CREATOR.createFromParcel(parcel)
            }
            val selected = List(parcel.readInt()) {
                parcel.readInt()
            }
            val cantDelete = List(parcel.readInt()) {
                parcel.readInt()
            }
            return CreateBrabeRioChooseCharactersInitialData(allCharacters, selected, cantDelete)
        }

        override fun newArray(size: Int): Array<CreateBrabeRioChooseCharactersInitialData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // An empty list writes only a zero count.
            writeInt(allCharacters.size)
            allCharacters.forEach {
                // Written inline without a class name, so reading uses
                // BrabeRioCharacterModel.CREATOR directly. Using writeParcelable here would break
                // that read.
                it.writeToParcel(this, flags)
            }
            writeInt(selectedCharacterIds.size)
            selectedCharacterIds.forEach {
                writeInt(it)
            }
            writeInt(cantDeleteCharacterIds.size)
            cantDeleteCharacterIds.forEach {
                writeInt(it)
            }
        }
    }
}
