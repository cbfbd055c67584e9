/*
 * Keeps the ordered list of characters being edited and republishes it, preceded by one fixed
 * footer item, to registered listeners whenever it changes. Each mutator changes the characters
 * list and then calls notifyItemsChanged. That method builds the combined list and sets it on an
 * observable field.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.chatnovel.reader.CreateChatNovelCharacterModel
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import app.model3.ListItem2

class CharacterListManager {

    var articleType: SelectArticleType.ArticleType? = null
    var name: String = ""
    var description: String = ""

    /**
     * Listeners only hear later changes; the current list is not delivered on registration.
     */
    fun addItemChangeListener(onItemChangeListener: (list: List<ListItem2>) -> Unit) {
        observableItems.addOnPropertyChangedCallback(ItemChangeCallback(onItemChangeListener))
    }

    private class ItemChangeCallback(
        private val listener: (list: List<ListItem2>) -> Unit
    ) : Observable.OnPropertyChangedCallback() {

        @Suppress("UNCHECKED_CAST")
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            (sender as ObservableField<List<ListItem2>>).get()?.let(listener)
        }
    }

    private val headerItem = CharacterFooterItem()
    val characters: MutableList<CreateChatNovelCharacterModel> = ArrayList()
    private val observableItems = ObservableField<List<ListItem2>>(arrayListOf())

    fun addCharacter(characterViewModel: CreateChatNovelCharacterModel) {
        characters.add(characterViewModel)
        notifyItemsChanged()
    }

    fun setCharacters(initialCharacterViewModel: List<CreateChatNovelCharacterModel>) {
        characters.clear()
        characters.addAll(initialCharacterViewModel)
        notifyItemsChanged()
    }

    fun notifyItemsChanged() {
        val itemList = ArrayList<ListItem2>()
        itemList.add(headerItem)
        itemList.addAll(characters)
        observableItems.set(itemList)
    }

    fun updateCharacter(updateModel: CreateChatNovelCharacterModel) {
        // Iterates over a snapshot and replaces every entry whose id matches with a copy at the
        // same index. With no match the list is unchanged, but listeners are still notified.
        for ((index, character) in characters.toList().withIndex()) {
            if (updateModel.id == character.id) {
                characters.removeAt(index)
                characters.add(index, updateModel.copy())
            }
        }
        notifyItemsChanged()
    }

}
