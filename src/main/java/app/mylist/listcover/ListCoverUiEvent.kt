/*
 * The sealed set of actions a list cover screen can ask its host to carry out: opening dialogs,
 * going to publisher or edit pages, sharing a list and showing toasts. Each subclass carries only
 * the data its action needs. Because the class is sealed, a `when` over these events can cover
 * every case without an else branch.
 */
package app.mylist.listcover

import android.view.View
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateListThumbnailType
import com.dorvoza.readawrite.utils.ShareAction

sealed class ListCoverUiEvent {
    data object OpenSortDialog : ListCoverUiEvent()

    data class ShowLoginDialog(val actionTag: String) : ListCoverUiEvent()

    data class GoToPublisherPage(val publisherId: String) : ListCoverUiEvent()

    /**
     * anchor holds a View, so an event that is kept around also keeps that view alive.
     */
    data class ShowTitleDialog(
        val title: String,
        val anchor: View
    ) : ListCoverUiEvent()

    data class GoToEditMyListPage(
        val listGuid: String,
        val listTitle: String,
        val listDesc: String,
        val createListThumbnailType: CreateListThumbnailType,
        val isPublic: Boolean
    ) : ListCoverUiEvent()

    data class ShareList(val shareData: ShareAction.Builder.ShareData) : ListCoverUiEvent()

    /**
     * ratingInfo is nullable, so whoever handles this event must also accept null.
     */
    data class ShowRatingContentDialog(val ratingInfo: RatingInfo?, val anchor: View) : ListCoverUiEvent()

    data object ShowRatingSuccessDialog : ListCoverUiEvent()

    data class ShowToast(val message: String) : ListCoverUiEvent()
}
