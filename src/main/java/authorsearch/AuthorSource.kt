package authorsearch

import app.callback3.MaintenanceListener
import app.callback3.ResultCallback
import app.donate5.DonateBook
import app.donate5.DonateCard
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.ListMebBookCacheData

/**
 * Where the author screens read a user's page and the signed-in user's pen names from.
 */
internal interface AuthorSource {
    fun fetchUserPageInfo(userId: Int, callback: BookListCallback)

    fun fetchAuthorList(callback: AuthorListCallback)

    fun fetchPurchaseBooks(userId: Int, callback: ResultCallback<DonateBook>)

    fun fetchReceiveBooks(userId: Int, callback: ResultCallback<DonateBook>)

    fun fetchDonateCards(callback: ResultCallback<List<DonateCard>>)

    fun fetchBooks(page: Int, publisherId: Int, callback: MaintenanceListener<ListMebBookCacheData>)
}
