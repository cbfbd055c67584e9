/*
 * Holds one AuthorList and exposes the constructor's reference as a read-only property.
 */
package app.author2

import com.dorvoza.readawrite.business.velrino.model.AuthorList

class AuthorListBox(authorList: AuthorList) {
    val authorList = authorList
}
