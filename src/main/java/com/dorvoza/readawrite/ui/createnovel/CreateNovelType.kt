/*
 * Describes the three ways the create-novel flow can start, and each way wraps one initial-data
 * object. Every case parcels itself by handing the parcel to its data object's writeToParcel. Its
 * CREATOR reads it back with the matching data class's CREATOR, so the write and read sides must
 * stay in step. No case tag is written, so the reader must already know which concrete class to
 * use.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CreateNovelCharacterInitialData

sealed class CreateNovelType : Parcelable {

    /**
     * With no argument, this case starts from CreateNovelInitialData.createEmpty().
     */
    class CreateNew(
        val initialData: CreateNovelInitialData = CreateNovelInitialData.createEmpty(),
    ) : CreateNovelType(), Parcelable {

        companion object CREATOR : Parcelable.Creator<CreateNew> {
            override fun createFromParcel(parcel: Parcel): CreateNew {
                // This mirrors writeToParcel below: the parcel holds only the
                // CreateNovelInitialData fields.
                return CreateNew(initialData = CreateNovelInitialData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<CreateNew?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returning 0 marks the parcel as holding no file descriptors. The same holds for the
         * other two cases.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            initialData.writeToParcel(dest, flags)
        }
    }

    class EditNovel(
        val initialData: CreateNovelInitialData,
    ) : CreateNovelType() {

        companion object CREATOR : Parcelable.Creator<EditNovel> {
            override fun createFromParcel(parcel: Parcel): EditNovel {
                return EditNovel(initialData = CreateNovelInitialData.CREATOR.createFromParcel(parcel))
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

    /**
     * Unlike the other two cases, this one carries CreateNovelCharacterInitialData, so its CREATOR
     * reads with that class's CREATOR.
     */
    class EditCharacter(
        val initialData: CreateNovelCharacterInitialData,
    ) : CreateNovelType() {

        companion object CREATOR : Parcelable.Creator<EditCharacter> {
            override fun createFromParcel(parcel: Parcel): EditCharacter {
                return EditCharacter(initialData = CreateNovelCharacterInitialData.CREATOR.createFromParcel(parcel))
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
