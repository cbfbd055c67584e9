package app.briderix

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.N_2
import androidx.lifecycle.T_2
import androidx.lifecycle.ViewModel
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import app.model3.ListItem2

/**
 * ViewModel for Novel Editor screen
 */
class NovelEditorViewModel : ViewModel() {
    internal var article: Article? = null

    /**
     * Backing holder kept private; observers only get the read-only items view.
     */
    private val mutableItems = T_2<List<ListItem2>>()
    val items: N_2<List<ListItem2>> = mutableItems

    /**
     * Wrapped in ConsumableEvent so each state list is handled once, not again after a
     * configuration change.
     */
    private val mutableState = T_2<ConsumableEvent<List<ListItem2>>>()
    val state: N_2<ConsumableEvent<List<ListItem2>>> = mutableState

    /**
     * Mutable and exposed directly, so callers change it in place.
     */
    val characters = mutableListOf<BrabeRioCharacterModel>()

    private val loading = ObservableBoolean(false)

    fun postItemsState(items: List<ListItem2>) {
        mutableState.p(ConsumableEvent(items))
    }

    fun postItems(items: List<ListItem2>) {
        mutableItems.p(items)
    }
}
