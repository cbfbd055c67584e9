package com.dorvoza.readawrite.dataaccess.webservice.articleapi

sealed class VerifyInvitationStatus {
    /**
     * OpenInvitation has no error code below, so fromErrorCode never returns it.
     */
    object OpenInvitation : VerifyInvitationStatus()
    object CloseInvitation : VerifyInvitationStatus()
    object AddInQueue : VerifyInvitationStatus()
    object OwnerArticle : VerifyInvitationStatus()
    object ApproveInviteGroup : VerifyInvitationStatus()

    companion object {
        // Maps an API error code to its invitation status, or null when the code has none.
        fun fromErrorCode(errorCode: Int): VerifyInvitationStatus? =
                when (errorCode) {
                    52 -> CloseInvitation
                    55 -> AddInQueue
                    56 -> OwnerArticle
                    57 -> ApproveInviteGroup
                    else -> null
                }
    }
}
