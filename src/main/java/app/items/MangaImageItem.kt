/*
 * Models one manga page image keyed by imageKey, with a load request built from the key and the
 * decryption data, and a state that tracks its download. Each assignment to state recomputes
 * selected, which is true only when a non-blank key exists and the state is DownloadedState.
 */
package app.items

import androidx.databinding.ObservableBoolean
import app.articles.usecase.GetContent
import com.dorvoza.readawrite.R
import app.model3.ListItem
import app.model3.ListItem2

class MangaImageItem(
    val imageKey: String?,
    private val width: Int?,
    private val height: Int?,
    override val position: Int,
    private val viewOptions: GetContent.DecryptionKeyData,
) : ArticleItemListener {

    override val layoutId: Int
        get() = R.layout.item_manga_image

    val hasSource = !imageKey.isNullOrBlank()

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is MangaImageItem && item.imageKey == imageKey
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return true
    }

    val stateHolder = ImageLoadRequest(imageKey!!, viewOptions)

    var state: MangaImageState = MangaImageState.IdleState
        set(value) {
            field = value
            selected.set(isReady)
        }

    /**
     * Declared after state; its first value comes from this initializer, since the setter runs
     * only on later assignments.
     */
    val selected = ObservableBoolean(isReady)

    private val isReady: Boolean
        get() {
            return if (!hasSource) false else state is MangaImageState.DownloadedState
        }

    sealed interface MangaImageState {
        object WaitingState : MangaImageState
        object IdleState : MangaImageState
        object DownloadedState : MangaImageState
        object FailedState : MangaImageState
    }
}
