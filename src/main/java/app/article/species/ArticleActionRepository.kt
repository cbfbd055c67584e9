package app.article.species

import app.callback3.ApiError
import app.callback3.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.myreading.myshelf.ShelfSortOrder

/**
 * Abstraction for saving, checking and loading shelf articles, with errors surfaced as ApiError
 * results.
 */
interface ArticleActionRepository {
    /**
     * Save an [Article]
     *
     * @param article Article
     * @return Save result
     */
    suspend fun saveArticle(article: Article): Result<out ApiError, Unit>

    /**
     * Checks the article with the given [articleId]
     *
     * @param articleId The article Id
     */
    suspend fun hasArticle(articleId: String): Boolean

    /**
     * Observes the state of the article with the given [articleId]
     *
     * @param articleId The article Id
     * @return A [Flow] of Boolean
     */
    fun observeArticle(articleId: String): Flow<Boolean>

    /**
     * Save a list of [Article]
     *
     * @param articles Articles' list
     * @return Save result
     */
    suspend fun saveArticles(articles: List<Article>): Result<out ApiError, Unit>

    /**
     * Removes a list of [Article] from the `Shelf`
     *
     * @param articles Articles' list
     * @return Remove result
     */
    suspend fun removeFromShelf(articles: List<Article>): Result<out ApiError, Unit>

    /**
     * Loads articles of the `Shelf`
     *
     * @param species An [ArticleSpecies]
     * @param category A filter's category, see [SpeciesCategory]
     * @param page Page
     * @param sortOrder Sort order
     * @return A [Result] of list [Article] paired with a Boolean.
     */
    suspend fun loadShelf(
        species: ArticleSpecies,
        category: SpeciesCategory,
        page: Int,
        sortOrder: ShelfSortOrder
    ): Result<out ApiError, Pair<List<Article>, Boolean>>

    /**
     * Checks the article with the given [articleId]
     *
     * @param articleId The article Id
     */
    fun isRemovable(articleId: String): Boolean


    /**
     * Observes the set of ids
     *
     * @return An [StateFlow] of the ids
     */
    fun observeIds(): StateFlow<Set<String>>
}
