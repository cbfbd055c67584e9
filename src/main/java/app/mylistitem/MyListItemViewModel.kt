/*
 * Presents one reading list as a recycler row. It turns the constructor data into display strings,
 * a preview image list and the parameters for an edit screen, all computed once when the object is
 * built. Clicks are sent as MyListUiEvent values into the shared channel. A text-size flow is
 * mapped to dimension resources. Row identity and content checks compare only the fields listed in
 * the two diff methods.
 */
package app.mylistitem

import android.graphics.drawable.Drawable
import app.model3.ListItem2
import app.mylist.ShowMoreListData
import app.utils.DateFormatter
import app.utils.UiHelper
import app.utils.mapState
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateListThumbnailType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

internal class MyListItemViewModel(
    private val listGuid : String,
    private val listThumbnail : String,
    private val listPreview : List<String>,
    private val itemCount : Int,
    val listTitle : String,
    private val listDesc : String,
    private val articleCount : Int,
    private val viewCount : Int,
    private val isPrivate : Boolean,
    private val editDate : Date,
    private val isAutoCreated : Boolean,
    textSizeFlow : MutableStateFlow<Int>,
    private val _myListItemUiEvent : Channel<MyListUiEvent>
) : ListItem2 {
    override val layoutRes : Int
        get() = R.layout.recyclerview_item_my_reading_list_a_write
    val articleCountText = UiHelper.getString(R.string.article_a_list_article_count, articleCount)
    val viewCountText = UiHelper.getString(R.string.article_a_list_view_count, viewCount)
    val editDateText = UiHelper.getString(R.string.article_a_list_edhit_date, DateFormatter.formatDate(editDate))
    val typeText = UiHelper.getString(
        when {
            isPrivate -> R.string.article_a_list_policy_private
            else -> R.string.article_a_list_policy_public
        }
    )
    val thumbnailDrawable : Drawable? = UiHelper.getDrawable(
        when {
            isPrivate -> R.drawable.ic_lock_gray_16dp
            else -> R.drawable.ic_articlelist_card_public
        }
    )
    /**
     * An auto-created list shows its preview images, falling back to the single thumbnail when
     * there are none; any other list always shows just the thumbnail.
     */
    val previewList : List<String?> = when {
        isAutoCreated -> listPreview.ifEmpty { null } ?: listOf(listThumbnail)
        else -> listOf(listThumbnail)
    }
    private val editParams = ShowMoreListData(listGuid, listTitle, listDesc, when {
        isAutoCreated -> CreateListThumbnailType.CreateAuto(listPreview)
        else -> CreateListThumbnailType.UploadImage(listPreview, listThumbnail)
    }, isPrivate)
    /**
     * A level of 2 maps to x2 and fontSize2, and a level of 3 maps to xl2 and fontSize4. Any other
     * value uses the defaults, fontSize1 and fontSize3.
     */
    val textSizeState : StateFlow<TextSizeUiState> = textSizeFlow.mapState {
        when (it) {
            2    -> TextSizeUiState(smallResId = R.dimen.x2, subBodyResId = R.dimen.fontSize2)
            3    -> TextSizeUiState(smallResId = R.dimen.xl2, subBodyResId = R.dimen.fontSize4)
            else -> {
                TextSizeUiState()
            }
        }
    }

    /**
     * trySend does not suspend; if the channel cannot take the event right now, the event is
     * dropped rather than queued.
     */
    fun onListClick() {
        _myListItemUiEvent.trySend(MyListUiEvent.OpenList(listGuid))
    }

    fun onEditClick() {
        _myListItemUiEvent.trySend(MyListUiEvent.EditList(editParams))
    }

    override fun areItemsTheSame(item : ListItem2) : Boolean {
        return when (item) {
            is MyListItemViewModel -> item.listGuid == listGuid
            else                   -> false
        }
    }

    /**
     * itemCount, the description and the raw preview list are not compared, so a change only to
     * these does not count as a content change.
     */
    override fun areContentsSame(item : ListItem2) : Boolean {
        return when (item) {
            is MyListItemViewModel -> {
                item.listTitle == listTitle &&
                    item.previewList == previewList &&
                    item.articleCount == articleCount &&
                    item.viewCount == viewCount &&
                    item.isPrivate == isPrivate &&
                    item.editDate == editDate
            }

            else                   -> false
        }
    }
}
