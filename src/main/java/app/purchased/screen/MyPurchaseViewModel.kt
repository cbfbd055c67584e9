/*
 * Holds the selected article species and publishes one paging flow for each species that is
 * selected. setSpecies updates a StateFlow, SpeciesPagingFlow turns each new value into a Pager
 * over MyPurchasePagingSource, and pagingData exposes the latest of those flows. The user manager
 * and purchase manager are created once per view model and shared by every paging source it
 * builds.
 */
package app.purchased.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.mypurchase.MyPurchaseManager
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.stateIn

class MyPurchaseViewModel : ViewModel() {

    private val speciesNames = MutableStateFlow<List<String>>(emptyList())
    private val speciesNamesFlow = speciesNames.asStateFlow()
    private val userManager = ManagerLocator.getUserManager()
    private val myPurchaseManager = MyPurchaseManager(
        ServiceLocator.getWebServiceManager(),
        ServiceLocator.getLocalDBManager(),
        userManager
    )

    /**
     * Starts at ALL, so the first pager is built for ALL as soon as pagingData begins collecting.
     */
    private val mutableSpecies = MutableStateFlow(ArticleSpecies.ALL)
    val species: StateFlow<ArticleSpecies> get() = mutableSpecies
    fun setSpecies(newSpecies: ArticleSpecies) {
        // Setting an equal species leaves the state untouched, so the current pager and its cache
        // are kept.
        if (mutableSpecies.value != newSpecies) mutableSpecies.value = newSpecies
    }

    // Maps every selected species to a fresh paging flow for that species.
    private class SpeciesPagingFlow(
        private val species: Flow<ArticleSpecies>,
        private val viewModel: MyPurchaseViewModel
    ) : Flow<Flow<PagingData<MyPurchaseArticle>>> {
        override suspend fun collect(collector: FlowCollector<Flow<PagingData<MyPurchaseArticle>>>) {
            species.collect(SpeciesFlowCollector(collector, viewModel))
        }

        private class SpeciesFlowCollector(
            private val collector: FlowCollector<Flow<PagingData<MyPurchaseArticle>>>,
            private val viewModel: MyPurchaseViewModel
        ) : FlowCollector<ArticleSpecies> {
            /**
             * Scope that holds the cachedIn cache for the current species; it is null until the
             * first species arrives.
             */
            private var pagerScope: CoroutineScope? = null
            override suspend fun emit(value: ArticleSpecies) {
                pagerScope?.cancel()
                val parentContext = viewModel.viewModelScope.coroutineContext
                // The new Job is a child of the viewModelScope job. Clearing the view model
                // cancels it, while cancelling it alone leaves viewModelScope running.
                val scope = CoroutineScope(parentContext + Job(parentContext[Job]))
                pagerScope = scope
                // The factory runs for each new paging source and passes the species name, with
                // null replaced by an empty string. The page sizes of 60 match the paging source's
                // page-count math.
                val newFlow = Pager(
                    config = PagingConfig(
                        pageSize = 60,
                        prefetchDistance = 1,
                        initialLoadSize = 60
                    ),
                    pagingSourceFactory = {
                        MyPurchasePagingSource(
                            viewModel.myPurchaseManager,
                            viewModel.userManager,
                            value.nameArticle ?: ""
                        )
                    }
                ).flow
                    .cachedIn(scope)

                // Each species change emits a new Pager flow cached in a child of viewModelScope;
                // the previous species' cache scope is cancelled when a new species arrives.
                collector.emit(newFlow)
            }
        }
    }

    /**
     * Eagerly starts collecting when the view model is constructed. emptyFlow() is only the value
     * seen before the first species is mapped.
     */
    val pagingData: StateFlow<Flow<PagingData<MyPurchaseArticle>>> =
        SpeciesPagingFlow(species, this)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyFlow())
}
