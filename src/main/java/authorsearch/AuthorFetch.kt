/*
 * Turns two callback-based AuthorSource requests into suspend functions: each suspends, registers
 * an anonymous callback, and resumes once with a Result built from whichever callback fires. The
 * user-page fetch turns a null payload or any failure into a failure carrying a nullable message
 * string. The author-list fetch turns the empty and failure callbacks into AuthorSearchResult
 * cases. The source must call back exactly once, because resuming a suspendCoroutine continuation
 * a second time throws IllegalStateException.
 */
package authorsearch

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.userpage.UserPageInfo
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun AuthorSource.fetchUserPageInfo(userId: Int): Result<String?, UserPageInfo> {
    return suspendCoroutine { continuation ->
        this.fetchUserPageInfo(userId, object : BookListCallback {
            override fun onSuccess(info: UserPageInfo?) {
                val userPageInfo = info
                if (userPageInfo != null) {
                    continuation.resume(success(userPageInfo))
                } else {
                    continuation.resume(failure("userPageInfo is null"))
                }
            }

            // The code and error are dropped, and only the message, which may be null, becomes the
            // failure value.
            override fun onFailure(code: Int, message: String?, error: Throwable?) {
                continuation.resume(failure(message))
            }
        })
    }
}

internal suspend fun AuthorSource.fetchAuthorList(): Result<AuthorSearchResult, List<AuthorList>> {
    return suspendCoroutine { continuation ->
       this.fetchAuthorList(object : AuthorListCallback {
           override fun onSuccess2(authors: List<AuthorList>) {
               continuation.resume(success(authors))
           }

           // An empty outcome comes back as a failure (Empty), not as a success with an empty
           // list.
           override fun onEmpty() {
               continuation.resume(failure(AuthorSearchResult.Empty))
           }

           override fun onFailure2(message: String) {
               continuation.resume(failure(AuthorSearchResult.Fail(message)))
           }

       })
    }
}
