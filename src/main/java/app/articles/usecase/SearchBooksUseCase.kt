/*
 * Searches books by title, optional author and page through the web service, and exposes the
 * callback-based request as a suspend function. searchBooks reads the user token and wraps the
 * enqueued request in suspendCancellableCoroutine. Each callback override resumes that
 * continuation with either success(SearchBooksSuccess) or failure(SearchBooksResult). Failures are
 * sorted by the server status message into the known SearchBooksFailure cases, maintenance, or
 * OtherFail carrying the raw message.
 */
package app.articles.usecase

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.Book
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.UserSearchBooks
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class SearchBooksUseCase(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
) {
    /**
     * These are the failure outcomes of a search. SearchBooksFailure covers the recognized server
     * messages and maintenance, and OtherFail holds any message that is not recognized.
     */
    sealed class SearchBooksResult {
        sealed class SearchBooksFailure : SearchBooksResult() {
            object ErrorDataFailure : SearchBooksFailure()
            object NotFoundFailure : SearchBooksFailure()
            class MaintenanceFailure(val message: String) : SearchBooksFailure()
            object UnknownErrorFailure : SearchBooksFailure()
        }

        data class OtherFail(val message: String) : SearchBooksResult()
    }

    class SearchBooksSuccess(
        val count: Int,
        val bookList: List<Book>
    )

    suspend fun searchBooks(
        title: String,
        author: String?,
        page: Int
    ): Result<SearchBooksResult, SearchBooksSuccess> {
        /**
         * The token is read once, on the calling coroutine, before the request is built.
         */
        val token = userManager.getUserToken()
        return suspendCancellableCoroutine { cont ->

            webService.getMebApi().userSearchMebBooks2(
                UserSearchBooks.Request(
                    title,
                    author,
                    page,
                    token
                )
            ).enqueue(
                object : BaseCallback<UserSearchBooks.Data>() {
                    override fun onSuccess(resBody: ResponseBody<UserSearchBooks.Data>) {
                        // Once the caller's coroutine has been cancelled or already resumed, this
                        // callback does nothing.
                        if (cont.isActive.not()) return

                        // A missing count falls back to 0 and a missing list to an empty one, so a
                        // success never carries nulls. toList returns a new list rather than the
                        // response's own.
                        val count = resBody.data.count ?: 0
                        val bookList = (resBody.data.bookList ?: emptyList()).toList()

                        cont.resume(
                            success(
                                SearchBooksSuccess(
                                    count = count,
                                    bookList = bookList
                                )
                            )
                        )
                    }

                    // Maintenance is reported as its own failure and carries the status
                    // description.
                    override fun onServerMaintenance(status: Status) {
                        if (cont.isActive.not()) return

                        val result = SearchBooksResult.SearchBooksFailure.MaintenanceFailure(
                            status.description
                        )

                        cont.resume(failure(result))
                    }

                    override fun onFailure(responseBody: ResponseBody<UserSearchBooks.Data>, e: Throwable?) {
                        if (cont.isActive.not()) return

                        // The status message is matched against the three known codes. Any other
                        // message, such as a server code not listed here, becomes OtherFail with
                        // that exact text.
                        val result = when (responseBody.status.message) {
                            WEB_SERVICE_SEARCH_BOOKS_NOT_FOUND_ERROR -> SearchBooksResult.SearchBooksFailure.NotFoundFailure
                            WEB_SERVICE_SEARCH_BOOKS_UNKNOWN_ERROR -> SearchBooksResult.SearchBooksFailure.UnknownErrorFailure
                            WEB_SERVICE_SEARCH_BOOKS_ERROR_DATA -> SearchBooksResult.SearchBooksFailure.ErrorDataFailure
                            else -> {
                                SearchBooksResult.OtherFail(
                                    responseBody.status.message!!
                                )
                            }
                        }

                        cont.resume(failure(result))
                    }
                }
            )
        }
    }

    companion object {
        /**
         * These are the status messages the server returns for this search. Each one maps to
         * exactly one SearchBooksFailure case in onFailure.
         */
        private const val WEB_SERVICE_SEARCH_BOOKS_NOT_FOUND_ERROR = "STOREUsSearchBkNotFoundBook"
        private const val WEB_SERVICE_SEARCH_BOOKS_UNKNOWN_ERROR = "STOREUsSearchBkUnknownError"
        private const val WEB_SERVICE_SEARCH_BOOKS_ERROR_DATA = "STOREUsSearchBkErrorData"
    }
}
