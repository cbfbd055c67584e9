package app.galdevel

import app.callback3.Result
import app.callback3.ResultCallback
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchMyPurchaseChapterGroupByArticleData
import com.dorvoza.readawrite.ui.profile.galdevel.mypurchasedarticle.MyPurchaseException

/**
 * Adds search, login and removal to purchase lookup.
 */
interface PurchasedArticleRepository : PurchaseStore {
    /**
     * An empty categoryId or sortKey is the default, and page may be null.
     */
    suspend fun searchPurchasedSuspend(
        query: String,
        categoryId: String = "",
        sortKey: String = "",
        page: Int?
    ): Result<MyPurchaseException, UserSearchMyPurchaseChapterGroupByArticleData>

    /**
     * The error side of the result carries a String.
     */
    suspend fun checkLogin(): Result<String, Boolean>

    fun refreshStatus(callback: ResultCallback<Boolean>)

    fun hasPurchased(articleId: String): Boolean

    /**
     * Takes a list of ids so several articles are removed in one call.
     */
    suspend fun removeArticles(articleIds: List<String>)
}
