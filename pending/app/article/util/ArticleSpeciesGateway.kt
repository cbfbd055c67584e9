package app.article.util

import app.callback3.ResultCallback
import kotlinx.coroutines.flow.Flow
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

interface ArticleSpeciesGateway {

    companion object {
        var limit = 20
            private set
    }

    fun isAllowed(species: String): Boolean

    fun setSpecies(species: ArticleSpecies, id: Int, callback: SpeciesCallback?)

    fun loadDetail(species: String, callback: ResultCallback<Any>?)

    fun loadBatch(species: List<String>, callback: ResultCallback<Any>?)

    fun observeStatus(species: String): Flow<Boolean>
}
