package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

/** The collaborators of an article, as a member (not the publisher) sees them. */
class UserSearchCollaborationList {
    class Request(
        val token: String?,
        @SerializedName("article_guid") val articleGuid: String?,
        val status: Int? = null,
    ) : BaseRequest()

    class Data(
        val count: Int?,
        val user_collaborator_list: List<UserCollaboratorData>?
    )

    class UserCollaboratorData(
        @SerializedName("user_id_collaborator") val userIdCollaborator: Int?,
        @SerializedName("display_name_collaborator") val displayNameCollaborator: String?,
        @SerializedName("author_name") val authorName: String?,
        @SerializedName("user_collaborator_thumbnail_edition") val userCollaboratorThumbnailEdition: Int?,
        @SerializedName("status") val status: Int?,
    )

    /** Where a collaborator's request stands; 0 (or an unknown code) is no request at all. */
    enum class UserCollaboratorStatus(val statusCode: Int) {
        WAIT(1),
        APPROVE(2),
        REJECT(3);

        companion object {
            @JvmStatic
            fun fromStatus(status: Int?): UserCollaboratorStatus? = values().firstOrNull { it.statusCode == status }
        }
    }
}
