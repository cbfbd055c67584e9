/*
 * Selectable character row for the chat editor that can travel through a Parcel. The selected flag
 * is held twice: initialSelected is used by equals, hashCode, copyWith and writeToParcel, while
 * selectedState is used for binding. updateSelection sets both from one id. In parcel form the row
 * is the character model followed by the flag as 1 or 0.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.util.setBooleanValue
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import app.model3.ListItem2

class CreateChatNovelCharacterSelectViewModel(model: ChatNovelCharacterModel, initialSelected: Boolean) : ChatNovelCharacterItem(
    model
), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateChatNovelCharacterSelectViewModel> =
            object : Parcelable.Creator<CreateChatNovelCharacterSelectViewModel> {
                override fun createFromParcel(source: Parcel): CreateChatNovelCharacterSelectViewModel? =
                    CreateChatNovelCharacterSelectViewModel(source)

                override fun newArray(size: Int): Array<CreateChatNovelCharacterSelectViewModel?> = arrayOfNulls(size)
            }
    }

    override val model: ChatNovelCharacterModel = model
    /**
     * Set from the constructor argument in init, because that argument is a plain parameter and
     * not a property.
     */
    private var initialSelected = false
    /**
     * Reads in the order writeToParcel writes: first the model, then the flag, where 1 means
     * selected and any other value means unselected.
     */
    constructor(source: Parcel) : this(
        checkNotNull(source.readParcelable<ChatNovelCharacterModel>(ChatNovelCharacterModel::class.java!!.getClassLoader())),
        1 == source.readInt()
    )

    override val layoutId: Int get() = R.layout.recyclerview_item_create_chat_novel_at_character_select

    /**
     * Holds the model's primaryImageUrl, not its name.
     */
    val nameState: ObservableField<String> = ObservableField(model.primaryImageUrl)

    /**
     * Built from the constructor argument, which the property initializer sees before init copies
     * it into the field.
     */
    val selectedState: ObservableBoolean = ObservableBoolean(initialSelected)

    val title = model.name

    init {
        this.initialSelected = initialSelected
    }

    /**
     * Selects this row only when its model id equals selectedId, e.g. a row with id 5 is selected
     * for selectedId 5 and not for 7.
     */
    fun updateSelection(selectedId: Int) {
        selectedState.setBooleanValue(model.id == selectedId)
        initialSelected = model.id == selectedId
    }

    /**
     * The defaults take the current flag, so a copy keeps any selection changed through
     * updateSelection.
     */
    fun copyWith(model: ChatNovelCharacterModel = this.model, initialSelected: Boolean = this.initialSelected): CreateChatNovelCharacterSelectViewModel {
        return CreateChatNovelCharacterSelectViewModel(
            model,
            initialSelected
        )
    }

    /**
     * Requires the same subclass and model id on top of the base image, name and hidden checks.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        val contentsSame = super.areContentsSame(item)
        return item is CreateChatNovelCharacterSelectViewModel && item.model.id == model.id && contentsSame
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CreateChatNovelCharacterSelectViewModel) return false

        if (model != other.model) return false
        if (initialSelected != other.initialSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + initialSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateBrabeRioCharacterSelectViewModel(model=$model, initialSelected=$initialSelected)"
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeParcelable(model, 0)
            writeInt(if (initialSelected) 1 else 0)
        }
    }
}
