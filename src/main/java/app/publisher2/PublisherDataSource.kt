/*
 * Declares the publisher-page operations. PublisherInfoResolver calls buildInitialData, which
 * turns a publisher id, an optional author guid and an optional collaborator list into
 * PublisherPageActivity.InitialData, or null. The other methods show or load author information,
 * or load an AuthorFollowItem.
 */
package app.publisher2

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType
import app.article.list2.ShareMenuState
import collaboration.AuthorFollowItem

interface PublisherDataSource {
    fun showAuthorInfo(type: AuthorInfoType)
    fun buildInitialData(
        userIdPublisher: String,
        authorGuid: String?,
        collaboratorList: List<UserSearchCollaborationList.UserCollaboratorData>?,
        item: AuthorFollowItem
    ): PublisherPageActivity.InitialData?

    fun loadAuthorInfo(type: AuthorInfoType, callback: ShareMenuState)
    fun loadItem(item: AuthorFollowItem)
}
