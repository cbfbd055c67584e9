/*
 * Callback for an author-list request, which ends in authors, an empty outcome, or a failure
 * message.
 */
package authorsearch

import com.dorvoza.readawrite.business.velrino.model.AuthorList

interface AuthorListCallback {
    fun onSuccess2(list: List<AuthorList>)

    fun onEmpty()

    fun onFailure2(message: String)
}
