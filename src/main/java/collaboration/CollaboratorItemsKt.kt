/*
 * Turns web-service collaboration data into CollaboratorItem rows. A null id becomes 0, and a null
 * string becomes empty. Collaborator entries take isPublisher and isSelected from the caller. The
 * publisher entry is built from the publisher fields and always marked as publisher and default.
 */
package collaboration

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList.UserCollaboratorData

fun List<UserCollaboratorData>.toCollaboratorItems(
    isPublisher: Boolean,
    isSelected: Boolean
): List<CollaboratorItem> {
    // Makes one item per entry, in the same order. Entries with no ids end up sharing userId 0 and
    // an empty author id.
    return map { collaboratorData ->
        CollaboratorItem(
            userId = collaboratorData.userIdCollaborator ?: 0,
            authorIdCollaborator = collaboratorData.authorGuidCollaborator.orEmpty(),
            thumbnailUrl = collaboratorData.userCollaboratorThumbnailEdition?.toString(),
            authorName = collaboratorData.authorNameCollaborator.orEmpty(),
            displayName = collaboratorData.displayNameCollaborator.orEmpty(),
            isPublisher = isPublisher,
            isSelected = isSelected
        )
    }
}

/**
 * Reads the publisher fields, not the collaborator ones. A null thumbnail edition stays null
 * instead of becoming text.
 */
fun UserCollaboratorData.toPublisherItem(
    isSelected: Boolean
): CollaboratorItem {
    return CollaboratorItem(
        userId = userIdPublisher ?: 0,
        authorIdCollaborator = authorGuid.orEmpty(),
        thumbnailUrl = publisherThumbnailEdition?.toString(),
        authorName = authorName.orEmpty(),
        displayName = publisherDisplayName.orEmpty(),
        isPublisher = true,
        isSelected = isSelected,
        isDefault = true
    )
}
