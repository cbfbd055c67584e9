/*
 * Pairs a count with collaborator data, and only the list can be read from outside.
 */
package collaboration

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList

class CollaboratorHolder(
        private val count: Int,
        val userCollaboratorList: List<UserSearchCollaborationList.UserCollaboratorData>) {
}
