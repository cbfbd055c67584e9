/*
 * Holds the novel editor's list items in two separate LiveData channels: a plain item list and a
 * state list that is wrapped in a new ConsumableEvent on every post.
 */
package app.briderix

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import app.model3.ListItem2

/**
 * ViewModel for Novel Editor screen
 */
class NovelEditorViewModel : ViewModel() {
    internal var article: Article? = null

    private val mutableItems = MutableLiveData<List<ListItem2>>()
    val items: LiveData<List<ListItem2>> = mutableItems

    private val mutableState = MutableLiveData<ConsumableEvent<List<ListItem2>>>()
    val state: LiveData<ConsumableEvent<List<ListItem2>>> = mutableState

    val characters = mutableListOf<ChatNovelCharacterModel>()

    private val loading = ObservableBoolean(false)

    /**
     * LiveData.setValue must be called on the main thread; calling this or postItems from a
     * background thread throws.
     */
    fun postItemsState(items: List<ListItem2>) {
        mutableState.setValue(ConsumableEvent(items))
    }

    fun postItems(items: List<ListItem2>) {
        mutableItems.setValue(items)
    }
}
