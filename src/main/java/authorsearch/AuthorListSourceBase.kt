/*
 * Sends author, donation and book requests through the API registry's MyAPI, AuthorAPI,
 * AnalyticsAPI and MebAPI clients, and turns each asynchronous BaseCallback answer into a call on
 * the caller's callback. Each fetch method builds one request, enqueues it and maps the response:
 * user page data to UserPageInfo, pen-name rows to AuthorList, donation data to DonateBook or a
 * DonateCard list, and cached book pages passed on unchanged. The pen-name and donate-card
 * requests identify the caller by the signed-in user's token from UserManager, sending an empty
 * string when there is none.
 */
package authorsearch

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.callback3.MaintenanceListener
import app.callback3.ResultCallback
import app.donate5.DonateBook
import app.donate5.DonateCard
import app.userpage.toUserPageInfo
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetDonateItemBookData
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetDonateItemBookDataRequest
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetReceivedDonateCardData
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetReceivedDonateCardRequest
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.mapToDonateBook
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.mapToListDonateCard
import com.dorvoza.readawrite.dataaccess.webservice.authorapi.PublisherSearchAuthorData
import com.dorvoza.readawrite.dataaccess.webservice.authorapi.PublisherSearchAuthorRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.GetListCacheBookRequest
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.ListMebBookCacheData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.GetUserPageInfoData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.GetUserPageInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.mapToTrophyChildBusinessModel

/**
 * The web calls behind [AuthorSource]: a user's page through MyAPI, and the signed-in publisher's
 * pen names through AuthorAPI.
 */
internal abstract class AuthorListSourceBase(
    protected val webServiceManager: ApiRegistry,
    protected val localDBManager: LocalDatabase,
    protected val userManager: UserManager
) : AuthorSource {

    override fun fetchUserPageInfo(userId: Int, callback: BookListCallback) {
        webServiceManager.getMyApi().getUserPageInfo(GetUserPageInfoRequest(userId))
            .enqueue(object : BaseCallback<GetUserPageInfoData>() {
                override fun onSuccess(info: ResponseBody<GetUserPageInfoData>) {
                    // A response without data passes null to onSuccess rather than counting as a
                    // failure.
                    callback.onSuccess(info.data?.toUserPageInfo())
                }

                override fun onFailure(info: ResponseBody<GetUserPageInfoData>, t: Throwable?) {
                    // Failures forward the status code and description along with any throwable.
                    callback.onFailure(info.status.code, info.status.description, t)
                }
            })
    }

    override fun fetchAuthorList(callback: AuthorListCallback) {
        // The request carries the session token, or an empty string when there is none.
        webServiceManager.getAuthorApi()
            .publisherSearchAuthor(PublisherSearchAuthorRequest(userManager.token.orEmpty()))
            .enqueue(object : BaseCallback<PublisherSearchAuthorData>() {
                override fun onSuccess(info: ResponseBody<PublisherSearchAuthorData>) {
                    // Each row becomes an AuthorList with a null name, guid or address replaced by
                    // an empty string; missing data or a null author_list maps to an empty list.
                    val authors = info.data?.author_list.orEmpty().map {
                        AuthorList(
                            it.author_name.orEmpty(),
                            it.author_guid.orEmpty(),
                            it.facebook_address.orEmpty(),
                            it.twitter_address.orEmpty(),
                            it.author_trophy.mapToTrophyChildBusinessModel()
                        )
                    }
                    // An empty result, including one with no data block, goes to onEmpty instead
                    // of onSuccess2; zero rows from the server calls onEmpty.
                    if (authors.isEmpty()) callback.onEmpty() else callback.onSuccess2(authors)
                }

                override fun onFailure(info: ResponseBody<PublisherSearchAuthorData>, t: Throwable?) {
                    // Only the description reaches the callback, as an empty string when absent;
                    // the status code and throwable are dropped.
                    callback.onFailure2(info.status.description.orEmpty())
                }
            })
    }

    /**
     * Purchase and receive lookups share one request and differ only in the type string sent,
     * "purchase" or "receive".
     */
    override fun fetchPurchaseBooks(userId: Int, callback: ResultCallback<DonateBook>) =
        fetchDonateBooks(userId, "purchase", callback)

    override fun fetchReceiveBooks(userId: Int, callback: ResultCallback<DonateBook>) =
        fetchDonateBooks(userId, "receive", callback)

    private fun fetchDonateBooks(userId: Int, type: String, callback: ResultCallback<DonateBook>) {
        webServiceManager.getAnalyticsApi().userGetDonateItemBookData(UserGetDonateItemBookDataRequest(userId, type))
            .enqueue(object : BaseCallback<UserGetDonateItemBookData>() {
                override fun onSuccess(info: ResponseBody<UserGetDonateItemBookData>) {
                    val data = info.data
                    // A success with no data is reported as a failure with the response status and
                    // no throwable, since no DonateBook can be built from it.
                    if (data == null) callback.onFailure(info.status.code, info.status.description, null)
                    else callback.onSuccess(data.mapToDonateBook())
                }

                override fun onFailure(info: ResponseBody<UserGetDonateItemBookData>, t: Throwable?) {
                    callback.onFailure(info.status.code, info.status.description, t)
                }
            })
    }

    override fun fetchDonateCards(callback: ResultCallback<List<DonateCard>>) {
        webServiceManager.getAnalyticsApi().userGetReceivedDonateCard(UserGetReceivedDonateCardRequest(userManager.token.orEmpty()))
            .enqueue(object : BaseCallback<UserGetReceivedDonateCardData>() {
                override fun onSuccess(info: ResponseBody<UserGetReceivedDonateCardData>) {
                    // Missing data yields an empty card list rather than a failure.
                    callback.onSuccess(info.data?.mapToListDonateCard().orEmpty())
                }

                override fun onFailure(info: ResponseBody<UserGetReceivedDonateCardData>, t: Throwable?) {
                    callback.onFailure(info.status.code, info.status.description, t)
                }
            })
    }

    override fun fetchBooks(page: Int, publisherId: Int, callback: MaintenanceListener<ListMebBookCacheData>) {
        // Each page asks for 30 books and the publisher id is sent as text; for example page 2 of
        // publisher 7 sends (2, 30, "7").
        webServiceManager.getMebApi().getListCacheBookDeatil(GetListCacheBookRequest(page, 30, publisherId.toString()))
            .enqueue(object : BaseCallback<ListMebBookCacheData>() {
                override fun onSuccess(info: ResponseBody<ListMebBookCacheData>) {
                    // The data is passed on as received, which may be null.
                    callback.onSuccess(info.data)
                }

                override fun onFailure(info: ResponseBody<ListMebBookCacheData>, t: Throwable?) {
                    // A maintenance status goes to onServerMaintenance with the description alone;
                    // any other failure goes to onFailure.
                    if (info.status.isUnderMaintenance) callback.onServerMaintenance(info.status.description)
                    else callback.onFailure(info.status.code, info.status.description, t)
                }
            })
    }
}
