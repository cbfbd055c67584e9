package com.dorvoza.readawrite.ui.melridor

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.ui.melridor.chatnovel.character.MelriDorCharacterInitialData

/**
 * Each subtype writes only its initialData with no type marker. A parcel must be read with the
 * CREATOR of the subtype that wrote it.
 */
sealed class MelriDorType : Parcelable {

    class CreateNew(
        val initialData: MelriDorInitialData = MelriDorInitialData.createEmpty(),
    ) : MelriDorType(), Parcelable {

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
         * lookup requires.
         */
        companion object CREATOR : Parcelable.Creator<CreateNew> {
            override fun createFromParcel(parcel: Parcel): CreateNew {
                // Reads exactly what writeToParcel wrote: one MelriDorInitialData and nothing
                // else.
                return CreateNew(initialData = MelriDorInitialData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<CreateNew?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            initialData.writeToParcel(dest, flags)
        }
    }

    class EditNovel(
        val initialData: MelriDorInitialData,
    ) : MelriDorType() {

        companion object CREATOR : Parcelable.Creator<EditNovel> {
            override fun createFromParcel(parcel: Parcel): EditNovel {
                return EditNovel(initialData = MelriDorInitialData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<EditNovel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            initialData.writeToParcel(dest, flags)
        }
    }

    class EditCharacter(
        val initialData: MelriDorCharacterInitialData,
    ) : MelriDorType() {

        companion object CREATOR : Parcelable.Creator<EditCharacter> {
            override fun createFromParcel(parcel: Parcel): EditCharacter {
                // Reads MelriDorCharacterInitialData, unlike the other two subtypes, so the
                // parcel layouts differ.
                return EditCharacter(initialData = MelriDorCharacterInitialData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<EditCharacter?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            initialData.writeToParcel(dest, flags)
        }
    }
}
