/*
 * Holds the article and chapter identifiers, a social item model, the character list and two
 * edition numbers, and carries them across Android component boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor must use the same field order, and CREATOR is what
 * rebuilds an instance from a parcel. equals and hashCode compare all six values, so two
 * separately built objects with equal fields count as equal.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.os.Parcel
import android.os.Parcelable

class CreateChatSocialInitialData(
    val articleGuid: String,
    val chapterGuid: String,
    val chatNovelSocialItemModel: ChatNovelSocialItemModel,
    val characterModels: List<ChatNovelCharacterModel>,
    val articleEdition: Int,
    val chapterEdition: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateChatSocialInitialData> =
            object : Parcelable.Creator<CreateChatSocialInitialData> {
                override fun createFromParcel(source: Parcel): CreateChatSocialInitialData = CreateChatSocialInitialData(source)

                override fun newArray(size: Int): Array<CreateChatSocialInitialData?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateChatSocialInitialData) return false

        if (articleGuid != other.articleGuid) return false
        if (chapterGuid != other.chapterGuid) return false
        // Equality of the model and the character list depends on the equals methods of
        // ChatNovelSocialItemModel and ChatNovelCharacterModel.
        if (chatNovelSocialItemModel != other.chatNovelSocialItemModel) return false
        if (characterModels != other.characterModels) return false
        if (articleEdition != other.articleEdition) return false
        if (chapterEdition != other.chapterEdition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = articleGuid.hashCode()
        result = 31 * result + chapterGuid.hashCode()
        result = 31 * result + chatNovelSocialItemModel.hashCode()
        result = 31 * result + characterModels.hashCode()
        // The edition ints feed in directly, e.g. a running result of 10 with articleEdition 3
        // gives 31*10+3 = 313.
        result = 31 * result + articleEdition
        result = 31 * result + chapterEdition
        return result
    }

    /**
     * The labels printed for the social item model and the two editions differ from the property
     * names, so logs show those labels.
     */
    override fun toString(): String =
        "CreateChatSocialInitialData(articleGuid=$articleGuid, chapterGuid=$chapterGuid, brabeRioSocialItemModel=$chatNovelSocialItemModel, " +
                "characterModels=$characterModels, articleContentThumbnailEdition=$articleEdition, " +
                "chapterContentThumbnailEdition=$chapterEdition)"

    /**
     * The write order here must exactly match the read order in the Parcel constructor below;
     * reordering either side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleGuid)
        dest.writeString(chapterGuid)
        dest.writeParcelable(chatNovelSocialItemModel, 0)
        dest.writeTypedList(characterModels)
        dest.writeInt(articleEdition)
        dest.writeInt(chapterEdition)
    }

    /**
     * Null strings read back as empty. A missing social item model throws through the non-null
     * assertion. A missing list becomes an empty list.
     */
    constructor(source: Parcel) :
            this(
                articleGuid = source.readString().orEmpty(),
                chapterGuid = source.readString().orEmpty(),
                chatNovelSocialItemModel = source.readParcelable(ChatNovelSocialItemModel::class.java.classLoader)!!,
                characterModels = source.createTypedArrayList(ChatNovelCharacterModel.CREATOR).orEmpty(),
                articleEdition = source.readInt(),
                chapterEdition = source.readInt(),
            )
}
