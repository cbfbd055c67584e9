/*
 * Carries the full character list, the preselected ids and the ids that may not be removed into
 * the choose-characters screen through a Parcel.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

internal class CreateChatNovelChooseCharactersInitialData(
    val allCharacters: List<ChatNovelCharacterModel>,
    val selectedCharacterIds: List<Int>,
    val cantDeleteCharacterIds: List<Int>
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CreateChatNovelChooseCharactersInitialData> = ParcelCreator()
    }

    /**
     * Reads three count-prefixed runs in the order writeToParcel writes them: characters, then
     * selected ids, then undeletable ids. A count of 0 yields an empty list.
     */
    class ParcelCreator : Parcelable.Creator<CreateChatNovelChooseCharactersInitialData> {
        override fun createFromParcel(parcel: Parcel): CreateChatNovelChooseCharactersInitialData {
            // List(n) runs its builder n times in index order, so each character is read straight
            // after the one before it.
            val allCharacters = List(parcel.readInt()) {
                ChatNovelCharacterModel.CREATOR.createFromParcel(parcel)
            }
            val selected = List(parcel.readInt()) {
                parcel.readInt()
            }
            val cantDelete = List(parcel.readInt()) {
                parcel.readInt()
            }
            return CreateChatNovelChooseCharactersInitialData(allCharacters, selected, cantDelete)
        }

        override fun newArray(size: Int): Array<CreateChatNovelChooseCharactersInitialData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Characters are written through their own writeToParcel with no per-item marker, matching the
     * reader's direct CREATOR calls.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(allCharacters.size)
            allCharacters.forEach {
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
