/*
 * Declares the operations for checking whether a guid is allowed, assigning an ArticleSpecies to
 * an id, loading one guid or a batch of chapter guids, and observing a chapter's Boolean status.
 */
package app.article.util

import app.callback3.ResultCallback
import kotlinx.coroutines.flow.Flow
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

interface ArticleSpeciesGateway {

    companion object {
        /**
         * Starts at 20, and its setter is private, so callers can read it but not change it.
         */
        var limit = 20
            private set
    }

    fun isAllowed(guid: String?): Boolean

    fun setSpecies(species: ArticleSpecies, id: Int, callback: ArticleSpeciesCallback?)

    fun loadDetail(guid: String?, callback: ResultCallback<Any?>)

    fun loadBatch(chapterGuidList: List<String>, callback: ResultCallback<Any?>)

    fun observeStatus(chapterGuid: String): Flow<Boolean>
}
