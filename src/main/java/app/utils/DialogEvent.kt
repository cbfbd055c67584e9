package app.utils

import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems

/**
 * Sealed, so a when over DialogEvent must cover PageChanged.
 */
sealed class DialogEvent {
    // The shown page changed to the given page type.
    class PageChanged(
        val pageType: PageType,
        val sameItemsType: Map<UserListArticleTopPageItems.Data.ItemsData, Boolean>
    ) : DialogEvent()
}
