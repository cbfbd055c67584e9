/*
 * Builds the InitialData used to open a publisher page from an article, a chapter or raw
 * collaborator fields. The article and chapter paths only pick out the publisher id, author guid
 * and collaborator list and pass them to the data source's buildInitialData. The collaborator path
 * builds InitialData itself from the follow item's user id.
 */
package app.publisher2

import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import collaboration.AuthorFollowItem

object PublisherInfoResolver {

    fun resolveForArticle(
        dataSource: PublisherDataSource,
        article: Article,
        item: AuthorFollowItem
    ): PublisherPageActivity.InitialData? {
        // An article with no publisher user id yields null without consulting the data source.
        val publisherUserId = article.userIdPublisher ?: return null

        return dataSource.buildInitialData(
            userIdPublisher = publisherUserId,
            authorGuid = article.authorGuid,
            collaboratorList = article.collaboratorList,
            item = item
        )
    }

    fun resolveForChapter(
        dataSource: PublisherDataSource,
        chapter: ArticleChapter,
        item: AuthorFollowItem
    ): PublisherPageActivity.InitialData? {
        val publisherUserId = chapter.userIdPublisher

        return dataSource.buildInitialData(
            userIdPublisher = publisherUserId,
            authorGuid = chapter.authorGuid,
            collaboratorList = chapter.collaboratorList,
            item = item
        )
    }

    fun resolveCollaboratorInitialData(
        dataSource: PublisherDataSource,
        userIdPublisherOfArticle: String,
        authorGuid: String?,
        collaboratorList: List<UserSearchCollaborationList.UserCollaboratorData>?,
        item: AuthorFollowItem
    ): PublisherPageActivity.InitialData? {
        // The follow item's user id is compared as a string against the publisher id, but must
        // also parse as an Int; a non-numeric id returns null.
        val currentUserId = item.userId
        val isMainAuthor = userIdPublisherOfArticle == currentUserId
        val userIdCollaboratorInt =
            currentUserId.toIntOrNull() ?: return null

        // A collaborator opens their own page: prefer their collaborator guid over the plain author guid
        val selectedAuthorGuid = if (!isMainAuthor) {
            // Example: publisher "10" and follow item "25" finds the entry with userIdCollaborator
            // 25. If no entry matches, the list is null, or both of the entry's guids are null,
            // the result is null.
            collaboratorList
                ?.firstOrNull { it.userIdCollaborator == userIdCollaboratorInt }
                ?.let { it.authorGuidCollaborator ?: it.authorGuid }
        } else {
            // The main author uses the passed authorGuid, and a null guid returns null.
            authorGuid
        } ?: return null

        // The follow item's numeric id is used even when it matches the main author.
        return PublisherPageActivity.InitialData(
            userIdCollaboratorInt,
            selectedAuthorGuid
        )
    }
}
