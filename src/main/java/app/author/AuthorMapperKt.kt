/*
 * Converts between AuthorItem and AuthorList. The two constructors take name and guid in opposite
 * order, so argument positions matter.
 */
package app.author

import com.dorvoza.readawrite.business.velrino.model.AuthorList

/**
 * Copies the trophy's current value, including any change made through setTrophy.
 */
fun AuthorItem.toAuthorList() = AuthorList(authorName, authorGuid, facebookAddress, twitterAddress, trophy.get())

fun AuthorList.toAuthorItem() = AuthorItem(guid, name, facebookAddress, twitterAddress, trophy)

fun List<AuthorList>.toAuthorItems() = map { AuthorItem(it.guid, it.name,  it.facebookAddress, it.twitterAddress, it.trophy) }
