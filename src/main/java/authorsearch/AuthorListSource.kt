/*
 * Author source that can also fetch one page of top-donor authors as a Result.
 */
package authorsearch

import app.callback3.Result
import app.velrino.GetTopDonorListUseCase

internal interface AuthorListSource : AuthorSource {
    suspend fun fetchAuthors(page: Int): Result<GetTopDonorListUseCase.GetTopDonorListResult, GetTopDonorListUseCase.Success>
}
