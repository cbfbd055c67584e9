/*
 * Represents one character suggestion in the @-mention picker, carrying the character, the
 * text-change data, the typed query and the index of the @ sign. It can be written to a Parcel and
 * rebuilt from one, with the same field order on both sides. Equality and hashing are written by
 * hand over those four fields. For list diffing it matches items by character id alone and always
 * reports changed contents, so each bind redraws the row.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableField
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.common.OnTextChangedListenerData
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class CreateChatNovelCharacterAtSelectViewModel(
    private val model: ChatNovelCharacterModel,
    private val data: OnTextChangedListenerData,
    val queryText: String,
    val indexOfAtSign: Int
) :
    ListItem2,
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateChatNovelCharacterAtSelectViewModel> =
            object : Parcelable.Creator<CreateChatNovelCharacterAtSelectViewModel> {
                // Delegates to the Parcel constructor, which throws if either nested parcelable
                // reads back as null.
                override fun createFromParcel(source: Parcel): CreateChatNovelCharacterAtSelectViewModel? =
                    CreateChatNovelCharacterAtSelectViewModel(source)

                // Returns an array of the requested size filled with nulls, as the
                // Parcelable.Creator contract expects.
                override fun newArray(size: Int): Array<CreateChatNovelCharacterAtSelectViewModel?> = arrayOfNulls(size)
            }
    }

    /**
     * Reads in the order writeToParcel writes: model, data, queryText, indexOfAtSign. A null model
     * or data throws IllegalStateException.
     */
    constructor(source: Parcel) : this(
        checkNotNull(source.readParcelable<ChatNovelCharacterModel>(ChatNovelCharacterModel::class.java!!.getClassLoader())),
        checkNotNull(source.readParcelable<OnTextChangedListenerData>(OnTextChangedListenerData::class.java!!.getClassLoader())),
        ArticleListHelper.nullToEmpty(source.readString()),
        source.readInt()
    )

    override val layoutId: Int get() = R.layout.dialog_create_chat_novel_characters_select

    /**
     * Bindable field that starts with the character's primary image URL.
     */
    val queryTextState: ObservableField<String> = ObservableField(model.primaryImageUrl)

    /**
     * Character name, read once when the item is built.
     */
    val title = model.name
    /**
     * Compares the same four fields that hashCode combines, so keep both in step when fields
     * change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CreateChatNovelCharacterAtSelectViewModel) return false

        if (model != other.model) return false
        if (data != other.data) return false
        if (queryText != other.queryText) return false
        if (indexOfAtSign != other.indexOfAtSign) return false

        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        // Standard 31-multiplier fold; e.g. with hashes 1, 2, 3 and index 4: (1·31+2)=33,
        // 33·31+3=1026, 1026·31+4=31810.
        result = 31 * result + data.hashCode()
        result = 31 * result + queryText.hashCode()
        result = 31 * result + indexOfAtSign
        return result
    }

    override fun setSelected(selected: Boolean) {
        // Selection state is handled by the shared binding helper rather than stored here.
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * Identity is the character id only, so the same character with a different query counts as
     * the same item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is CreateChatNovelCharacterAtSelectViewModel && item.model.id == model.id

    override fun areContentsSame(item: ListItem2): Boolean = false // Always render item

    override fun toString(): String {
        return "CreateBrabeRioCharacterAtSelectViewModel(model=$model, data=$data, queryText=$queryText, indexOfAtSign=$indexOfAtSign)"
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0
    /**
     * Flags 0 are passed for both nested parcelables. Order must match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeParcelable(model, 0)
            writeParcelable(data, 0)
            writeString(queryText)
            writeInt(indexOfAtSign)
        }
    }
}
