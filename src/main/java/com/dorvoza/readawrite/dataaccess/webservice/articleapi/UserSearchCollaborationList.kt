/*
 * Gson and Retrofit use these types for the collaborator search. A Request goes out with the
 * token, the article guid under the key article_guid and an optional status. The answer is read
 * into Data, whose list holds UserCollaboratorData entries. Each entry is Parcelable through the
 * Parcelize plugin, so it can travel in a Bundle or Intent, and fromStatus turns its status Int
 * into a UserCollaboratorStatus.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import android.os.Parcelable
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The collaborators of an article as a reader sees them (ArticleAPI.userSearchCollaborationList);
 * PublisherSearchCollaborationList answers the same entries to the publisher.
 */
class UserSearchCollaborationList {
    /**
     * status defaults to null, so callers that set no status can leave the argument out.
     */
    class Request(
        val token: String?,
        @SerializedName("article_guid") val articleGuid: String?,
        val status: Int? = null
    ) : BaseRequest()

    /**
     * Without SerializedName the JSON keys are the property names count and
     * user_collaborator_list, and either may arrive as null.
     */
    class Data(
        val count: Int?,
        val user_collaborator_list: List<UserCollaboratorData>?
    )

    /**
     * One collaborator of an article, with the article's publisher beside it.
     */
    @Parcelize
    class UserCollaboratorData(
        @SerializedName("article_guid") val articleGuid: String? = null,
        @SerializedName("article_name") val articleName: String? = null,
        @SerializedName("status") val status: Int? = null,
        @SerializedName("user_id_collaborator") val userIdCollaborator: Int? = null,
        @SerializedName("author_guid_collaborator") val authorGuidCollaborator: String? = null,
        @SerializedName("author_name_collaborator") val authorNameCollaborator: String? = null,
        @SerializedName("display_name_collaborator") val displayNameCollaborator: String? = null,
        @SerializedName("user_collaborator_thumbnail_edition") val userCollaboratorThumbnailEdition: Int? = null,
        @SerializedName("user_id_publisher") val userIdPublisher: Int? = null,
        @SerializedName("author_guid") val authorGuid: String? = null,
        @SerializedName("author_name") val authorName: String? = null,
        @SerializedName("publisher_display_name") val publisherDisplayName: String? = null,
        @SerializedName("publisher_thumbnail_edition") val publisherThumbnailEdition: Int? = null
    ) : Parcelable

    /**
     * A collaborator's state: invited and waiting, approved, or rejected.
     */
    enum class UserCollaboratorStatus(val statusCode: Int) {
        WAIT(0),
        APPROVE(1),
        REJECT(2);

        companion object {
            /**
             * Scans the values in declaration order and returns the first whose code equals
             * status, so fromStatus(2) gives REJECT, while null or an unknown code such as 3 gives
             * null. JvmStatic lets Java call it on the enum itself.
             */
            @JvmStatic
            fun fromStatus(status: Int?): UserCollaboratorStatus? = values().firstOrNull { it.statusCode == status }
        }
    }
}
