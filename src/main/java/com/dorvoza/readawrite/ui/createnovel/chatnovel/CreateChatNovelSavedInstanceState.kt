/*
 * Snapshot of the chat editor's input state, written to a Parcel and read back field by field.
 * Reader and writer share one fixed order, so a change to any field must be made in both at the
 * same place, or every later field is read from the wrong bytes. Only chapterName is required.
 * Nullable ints, booleans, lists and direct parcelables each get a 0 or 1 presence marker.
 * displayType, callInput and currentMessage rely on the Parcel's own null handling.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

data class CreateChatNovelSavedInstanceState(
    val chapterName: String,
    val editingMessageId: Int?,
    val editingDescriptionId: Int?,
    val insertingMessageId: Int?,
    val insertingDescriptionId: Int?,
    val displayType: ChatInputDisplayType?,
    val callInput: Triple<String, String, String>?,
    val currentMessage: String?,
    val currentImageUri: ChatImageInputAreaData?,
    val currentCharacter: ChatNovelCharacterModel?,
    val isShowAdditionalInput: Boolean?,
    val character: List<CreateChatNovelCharacterSelectViewModel>?,
    val isShowSelectCharacterList: Boolean?,
    val isShowAtSelectCharacterList: Boolean?,
    val atCharacter: List<CreateChatNovelCharacterAtSelectViewModel>?,
    val isMoreButtonEnabled: Boolean?,
    val isStickerButtonEnabled: Boolean?,
    val isImageButtonEnabled: Boolean?,
    val currentUserChatImage: UserChatImage?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateChatNovelSavedInstanceState> = object : Parcelable.Creator<CreateChatNovelSavedInstanceState> {
            // Kotlin evaluates arguments left to right, which keeps each presence marker read
            // before the value it guards. The suppression covers casting the Serializable read
            // back into a Triple.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): CreateChatNovelSavedInstanceState = CreateChatNovelSavedInstanceState(
                source.readString()!!,
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readParcelable(CreateChatNovelSavedInstanceState::class.java.classLoader),
                source.readSerializable() as Triple<String, String, String>?,
                source.readString(),
                if (source.readInt() == 0) null else ChatImageInputAreaData.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else ChatNovelCharacterModel.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else {
                    // Items are written without per-item presence flags
                    val size = source.readInt()
                    // Sized from the count written after the list's marker. The loop reads exactly
                    // that many items, and a count of 0 gives an empty list rather than null.
                    val list = ArrayList<CreateChatNovelCharacterSelectViewModel>(size)
                    var i = 0
                    while (i != size) {
                        list.add(CreateChatNovelCharacterSelectViewModel.CREATOR.createFromParcel(source))
                        i++
                    }
                    list
                },
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else {
                    // Same layout as the character list: marker, then count, then the items.
                    val size = source.readInt()
                    val list = ArrayList<CreateChatNovelCharacterAtSelectViewModel>(size)
                    var i = 0
                    while (i != size) {
                        list.add(CreateChatNovelCharacterAtSelectViewModel.CREATOR.createFromParcel(source))
                        i++
                    }
                    list
                },
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else UserChatImage.CREATOR.createFromParcel(source),
            )

            override
            fun newArray(size: Int): Array<CreateChatNovelSavedInstanceState?> = arrayOfNulls(size)
        }
    }

    override
    fun describeContents() = 0

    override
    fun writeToParcel(dest: Parcel, flags: Int) {
        // Written unconditionally and read back with a non-null assertion, so chapterName has no
        // presence marker.
        dest.writeString(chapterName)
        // A nullable int takes two ints when set and one when null, e.g. 42 is written as 1, 42
        // and null as 0.
        if (editingMessageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(editingMessageId)
        }
        if (editingDescriptionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(editingDescriptionId)
        }
        if (insertingMessageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(insertingMessageId)
        }
        if (insertingDescriptionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(insertingDescriptionId)
        }
        // Goes through writeParcelable, which records null itself, so no marker comes before it;
        // the reader uses readParcelable with this class's class loader.
        dest.writeParcelable(displayType, flags)
        // Kotlin's Triple is Serializable, so callInput, which holds Strings, is written whole,
        // including when it is null.
        dest.writeSerializable(callInput)
        dest.writeString(currentMessage)
        if (currentImageUri == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written in place after its marker, so the reader calls
            // ChatImageInputAreaData.CREATOR directly instead of readParcelable.
            currentImageUri.writeToParcel(dest, flags)
        }
        if (currentCharacter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentCharacter.writeToParcel(dest, flags)
        }
        // A nullable boolean becomes a marker followed by a value, e.g. false is written as 1, 0,
        // true as 1, 1, and null as 0.
        if (isShowAdditionalInput == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isShowAdditionalInput == true) 1 else 0)
        }
        // Items are written one after another after the count, each through its own writeToParcel.
        if (character == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(character.size)
            for (item in character) {
                item.writeToParcel(dest, flags)
            }
        }
        if (isShowSelectCharacterList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isShowSelectCharacterList == true) 1 else 0)
        }
        if (isShowAtSelectCharacterList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isShowAtSelectCharacterList == true) 1 else 0)
        }
        // atCharacter uses the same marker, count and items layout as character.
        if (atCharacter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(atCharacter.size)
            for (item in atCharacter) {
                item.writeToParcel(dest, flags)
            }
        }
        if (isMoreButtonEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMoreButtonEnabled == true) 1 else 0)
        }
        if (isStickerButtonEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isStickerButtonEnabled == true) 1 else 0)
        }
        if (isImageButtonEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isImageButtonEnabled == true) 1 else 0)
        }
        // This is the last field, and the reader's final argument consumes it, so any field added
        // here must be added there in the same place.
        if (currentUserChatImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentUserChatImage.writeToParcel(dest, flags)
        }
    }
}
