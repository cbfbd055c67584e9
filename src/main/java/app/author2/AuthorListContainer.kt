/*
 * Wraps one AuthorList, keeping the passed reference in an immutable property.
 */
package app.author2

import com.dorvoza.readawrite.business.velrino.model.AuthorList

class AuthorListContainer(author: AuthorList) {
    val authorList = author
}
