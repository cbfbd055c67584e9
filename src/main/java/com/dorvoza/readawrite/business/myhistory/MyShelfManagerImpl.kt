/*
 * Keeps the signed-in user's shelf in two places: the web service, which saveArticles,
 * removeFromShelf and loadShelf call with the user's token, and a local table with an in-memory
 * set of article guids. After the server accepts a call, the set and the table are updated.
 * hasArticle, isRemovable, observeArticle and observeIds answer from the set alone and never touch
 * the network. Loading pages adds guids to the set but never drops guids the server no longer
 * returns.
 */
package com.dorvoza.readawrite.business.myhistory

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.article.species.ArticleActionRepository
import app.article.species.SpeciesCategory
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.CrashLog
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.MyShelfDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.myapi.AddArticleToMyShelfRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DeleteArticleFromMyShelfRequest
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchArticleInMyShelf
import com.dorvoza.readawrite.ui.myreading.myshelf.ShelfSortOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The signed-in user's shelf: added on the web service (My api), read back page by page from it,
 * and the guids of the shelved articles kept in the local "myshelf" table so that screens can tell
 * at once whether an article is on the shelf.
 */
class MyShelfManagerImpl(
        private val webService: ApiRegistry,
        private val localDatabase: LocalDatabase,
        private val userManager: UserManager,
        private val historyManager: MyHistoryManager,
) : ArticleActionRepository {

    /**
     * Seeded once from the rows of the user signed in when this object is built. After that it
     * changes only through keepLocally and removeFromShelf.
     */
    private val shelfIds = MutableStateFlow(loadLocalIds())

    /**
     * Null when nobody is signed in. Callers then skip the local table.
     */
    private fun username(): String? = userManager.getUser()?.username

    /**
     * Gives an empty set when there is no user, and also when the query throws; the error is
     * logged first. Rows with a null guid are dropped.
     */
    private fun loadLocalIds(): Set<String> {
        val username = username() ?: return emptySet()
        return runCatching {
            localDatabase.getMyShelfDao().queryForEq("username", username).mapNotNull { it.article_guid }.toSet()
        }.onFailure { CrashLog.logException(it) }.getOrDefault(emptySet())
    }

    /**
     * Returns before touching either the table or the set when there is no user. A failed database
     * write is logged, and the set is still updated, so screens follow what the server accepted.
     */
    private fun keepLocally(articles: List<Article>) {
        val username = username() ?: return
        runCatching {
            val dao = localDatabase.getMyShelfDao()
            articles.forEach { dao.createOrUpdate(MyShelfDBRecord(username, it)) }
        }.onFailure { CrashLog.logException(it) }
        // Articles with a null guid are not added to the set.
        shelfIds.update { it + articles.mapNotNull { article -> article.articleGuid } }
    }

    override suspend fun saveArticle(article: Article): Result<out ApiError, Unit> = saveArticles(listOf(article))

    /**
     * Sends one add request per article, in order, and stops at the first failure. The articles
     * accepted before it are still recorded: with five articles and a failure on the third,
     * take(2) keeps the first two. A missing or empty token fails with NoConnection before any
     * request is sent.
     */
    override suspend fun saveArticles(articles: List<Article>): Result<out ApiError, Unit> = withContext(Dispatchers.IO) {
        val token = userManager.getUserToken()
        if (token.isNullOrEmpty()) return@withContext failure(ApiError.NoConnection)
        val api = webService.fetchMyApi()
        for ((index, article) in articles.withIndex()) {
            val answer = api.addArticleToMyShelf(AddArticleToMyShelfRequest(token, article.articleGuid)).awaitWithStatus()
            if (answer.isFailure) {
                keepLocally(articles.take(index))
                return@withContext failure(answer.failure!!.parseToGenericWebServiceFailure())
            }
        }
        keepLocally(articles)
        success(Unit)
    }

    /**
     * One delete request carries all the guids, with the first one also sent alone. Local rows and
     * set entries are removed only after the server accepts. Rows are deleted by the id username +
     * "_" + guid.
     */
    override suspend fun removeFromShelf(articles: List<Article>): Result<out ApiError, Unit> = withContext(Dispatchers.IO) {
        val token = userManager.getUserToken()
        if (token.isNullOrEmpty()) return@withContext failure(ApiError.NoConnection)
        val guids = articles.mapNotNull { it.articleGuid }
        val request = DeleteArticleFromMyShelfRequest(token, guids.firstOrNull(), guids)
        val answer = webService.fetchMyApi().deleteArticleFromMyShelf(request).awaitWithStatus()
        if (answer.isFailure) return@withContext failure(answer.failure!!.parseToGenericWebServiceFailure())
        val username = username()
        if (username != null) {
            runCatching {
                val dao = localDatabase.getMyShelfDao()
                guids.forEach { dao.deleteById(username + "_" + it) }
            }.onFailure { CrashLog.logException(it) }
        }
        // Runs even when there is no username, so the set still drops the guids.
        shelfIds.update { it - guids.toSet() }
        success(Unit)
    }

    /**
     * Answers from the in-memory set, the same as isRemovable.
     */
    override suspend fun hasArticle(articleId: String): Boolean = isRemovable(articleId)

    /**
     * Emits only when this id's membership in the set flips, not on every change to the set.
     */
    override fun observeArticle(articleId: String): Flow<Boolean> =
            shelfIds.map { articleId in it }.distinctUntilChanged()

    /** One page of the shelf as the web service holds it, and whether another page follows. */
    override suspend fun loadShelf(
            species: ArticleSpecies,
            category: SpeciesCategory,
            page: Int,
            sortOrder: ShelfSortOrder
    ): Result<out ApiError, Pair<List<Article>, Boolean>> = withContext(Dispatchers.IO) {
        val token = userManager.getUserToken()
        if (token.isNullOrEmpty()) return@withContext failure(ApiError.NoConnection)
        val request = UserSearchArticleInMyShelf.Request(
                token = token,
                article_species = species.nameArticle.ifEmpty { null },
                page_no = page,
                result_per_page = PAGE_SIZE,
                chapter_change_log = emptyList(),
                order_by = sortOrder.key,
                get_count = 1,
        )
        val answer = webService.fetchMyApi().searchArticleInMyShelf(request).awaitWithStatus()
        if (answer.isFailure) return@withContext failure(answer.failure!!.parseToGenericWebServiceFailure())
        val data = answer.success
        val articles = data?.articleList.orEmpty().map { Article(it) }
        // Articles loaded from the server are recorded locally, so screens show them as shelved.
        keepLocally(articles)
        val count = data?.count ?: articles.size
        // Another page follows when page * 20 is below the total and this page was not empty. With
        // a count of 45, page 2 gives 40 < 45, so true; page 3 gives 60, so false. Without a
        // count, the page's own size is used: 20 articles on page 1 gives 20 < 20, so false.
        success(articles to (page * PAGE_SIZE < count && articles.isNotEmpty()))
    }

    /** An article can be taken off the shelf when it is on it. */
    override fun isRemovable(articleId: String): Boolean = articleId in shelfIds.value

    override fun observeIds(): StateFlow<Set<String>> = shelfIds.asStateFlow()

    companion object {
        // Used both as result_per_page and in the check for another page.
        private const val PAGE_SIZE = 20
    }
}
