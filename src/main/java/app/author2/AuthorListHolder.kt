/*
 * Stores one AuthorList reference given at construction, readable but never reassigned.
 */
package app.author2

import com.dorvoza.readawrite.business.velrino.model.AuthorList

class AuthorListHolder(author: AuthorList) {
    val authorList = author
}
