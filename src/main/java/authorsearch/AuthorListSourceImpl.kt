/*
 * Author list source built on the base class's web service, database and user managers, whose
 * author pages come from the top-donor use case.
 */
package authorsearch

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.velrino.GetTopDonorListUseCase
import com.dorvoza.readawrite.business.users.UserManager

internal class AuthorListSourceImpl(
    webServiceManager: ApiRegistry,
    localDBManager: LocalDatabase,
    userManager: UserManager
)
    : AuthorListSourceBase(webServiceManager, localDBManager, userManager),
    AuthorListSource {

    /**
     * A new use case is built on every call, and the page is passed through with the fixed second
     * and third arguments 30 and 1.
     */
    override suspend fun fetchAuthors(page: Int) = GetTopDonorListUseCase(
        webServiceManager,
        userManager
    ).execute(page, 30, 1)
}
