package app.mypurchase

import app.callback3.Result
import app.callback3.ResultCallback
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchMyPurchaseChapterGroupByArticleData
import com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedarticle.MyPurchaseException

/**
 * Adds search, login and removal to purchase lookup.
 */
interface PurchasedArticleRepository : PurchaseStore {
    /**
     * page may be null.
     */
    suspend fun searchPurchased(
        accessToken: String,
        articleGuid: String? = null,
        species: String = "",
        page: Int?
    ): Result<MyPurchaseException, UserSearchMyPurchaseChapterGroupByArticleData>

    /**
     * The error side of the result carries a String.
     */
    suspend fun checkLogin(): Result<String, Boolean>

    fun refreshStatus(callback: ResultCallback<Boolean>)

    fun hasPurchased(articleId: String): Boolean

    /**
     * Takes a list of chapter guids so several are recorded as bought in one call.
     */
    suspend fun addChapterGuidsToLocal(articleChapterGuidList: List<String>)
}
