package authorsearch

import app.callback3.ResultCallback
import app.donate5.DonateBook
import app.donate5.DonateCard

/**
 * Where the author screens read a user's page and the signed-in user's pen names from.
 */
internal interface AuthorSource {
    fun fetchUserPageInfo(userId: Int, callback: BookListCallback)

    fun fetchAuthorList(callback: AuthorListCallback)

    fun fetchPurchaseBooks(userId: Int, callback: ResultCallback<DonateBook>)

    fun fetchReceiveBooks(userId: Int, callback: ResultCallback<DonateBook>)

    fun fetchDonateCards(callback: ResultCallback<List<DonateCard>>)
}
