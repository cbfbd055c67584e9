package app.mynovel

import android.view.View
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList.UserCollaboratorStatus
import com.dorvoza.readawrite.ui.mynovel.MyNovelArticleType
import com.dorvoza.readawrite.ui.mynovel.information.NovelInformation

/**
 * Declares what the my-novel list code asks its view to do: loading state, selection, dialogs,
 * toasts, menus and detail screens.
 */
interface MyNovelCallbacks {
    fun clearSelection()
    fun hideLoading()
    /**
     * isDangerous marks the confirmation as one for a destructive action.
     */
    fun showConfirmDialog(
        title: String,
        message: String,
        isDangerous: Boolean
    )

    fun showArticleDetail(article: Article)
    fun showInformation(information: NovelInformation)
    /**
     * types maps each article type to its count, for a menu anchored to the anchor view.
     */
    fun showTypeCountMenu(
        anchor: View,
        types: Map<MyNovelArticleType, Int>
    )

    fun showToast(message: String)
    fun showMessage(message: String)
    fun showErrorDialog()
    /**
     * Shows the collaborator status of the given row.
     */
    fun showCollaboratorStatus(
        item: MyNovelListItemViewModel,
        status: UserCollaboratorStatus
    )

    fun showLoading()
}
