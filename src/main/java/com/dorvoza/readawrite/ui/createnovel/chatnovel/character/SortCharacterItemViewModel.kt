/*
 * Wraps one chat-novel character as a RecyclerView row for a sorting list, copying its name and
 * description into display fields when built. List diffing calls areItemsTheSame and
 * areContentsSame. The item saves itself to a Parcel, and CREATOR rebuilds it by reading the same
 * fields in the same order.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import app.model3.ListItem2

class SortCharacterItemViewModel (
        private val position: Int,
        val selected: Boolean,
        val characterModel: ChatNovelCharacterModel
) : ListItem2, Parcelable {

    /**
     * Starts from the constructor position. writeToParcel saves that constructor value, so any
     * later value set here is not parceled.
     */
    val observablePosition: ObservableInt = ObservableInt(position)

    val name: String

    val subtitle: String

    /**
     * Never parceled, so a restored item starts unchecked. areContentsSame still compares it.
     */
    val checkedState: ObservableBoolean = ObservableBoolean(false)

    val placeholderRes: Int

    init {
        name = characterModel.name
        subtitle = characterModel.description
        placeholderRes = ResourceUtils.getResourceId(R.drawable.placeholder_character)
    }

    override val layoutId: Int get() = R.layout.recyclerview_item_sort_character

    /**
     * Reads the show-all-covers setting on every call, so the URL follows the current setting.
     */
    fun getCoverUrl(): String {
        val model = characterModel
        return model.unPromotedCoverType.getBindingAdapterUrl(
                model.imageUrl1X,
                ManagerLocator.getSettingManager().isShowAllCoverEnabled
        )
    }

    override fun describeContents(): Int = 0

    /**
     * The order must match createFromParcel: position, then selected as 1 or 0, then the character
     * model's own fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeInt(if (selected) { 1 } else { 0 })
        characterModel.writeToParcel(dest, flags)
    }

    /**
     * Identity is the character id alone, so the same character at a new position counts as the
     * same item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is SortCharacterItemViewModel && item.characterModel.id == characterModel.id
    }

    /**
     * Cover changes are caught through primaryImageUrl, not the imageUrl1X that getCoverUrl uses.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return when (item) {
            is SortCharacterItemViewModel -> {
                item.name == name &&
                        item.subtitle == subtitle &&
                        item.characterModel.primaryImageUrl == characterModel.primaryImageUrl &&
                        item.selected == selected &&
                        item.checkedState.get() == checkedState.get()
            }
            else -> false
        }
    }

    companion object CREATOR: Parcelable.Creator<SortCharacterItemViewModel> {
        override fun createFromParcel(parcel: Parcel): SortCharacterItemViewModel {
            // Kotlin evaluates these arguments left to right, so each read consumes the next
            // parceled field in order.
            return SortCharacterItemViewModel(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    ChatNovelCharacterModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SortCharacterItemViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
