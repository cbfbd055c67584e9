/*
 * Shows a top-chart list whose contents come from TopChartFragmentViewModel: its state LiveData is
 * drawn into the binding by renderState, and its events open the article detail or category
 * screens. The view model is built from the fragment arguments and from the species selected in
 * the activity-scoped StoreCategoryViewModel. Later species changes reach it through a
 * property-changed callback that is added in onBindingCreated and removed in onDestroyView.
 * Resume, pause and hidden or shown changes are passed to the view model as visibility events.
 */
package com.dorvoza.readawrite.ui.store.topchart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.BaseBindingFragment
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.store.storecategory.NewStoreCategoryActivity
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.VisibilityEvent
import app.utils.InitialPadding
import app.utils.setInsetsListener
import app.ui.util.hide
import app.ui.util.setVisible
import extensions.setup
import app.ui.util.show
import storecategory.StoreCategoryViewModel
import app.binding.TopChartBinding
import androidx.core.graphics.Insets

class TopChartFragment : BaseBindingFragment<TopChartBinding>() {

    companion object {
        /**
         * The initial data is stored under "argInitialData". The factory below passes these
         * arguments as its default arguments, so the view model's SavedStateHandle can read the
         * data under that key.
         */
        fun newInstance(initialData: TopChartActivity.InitialData) = TopChartFragment().apply {
            arguments = Bundle().apply {
                putParcelable("argInitialData", initialData)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_top_chart_new

    val articleViewModel: StoreCategoryViewModel by activityViewModels()
    private val topChartViewModel: TopChartFragmentViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            /**
             * The species is read only once, when the view model is created. Later changes arrive
             * through speciesCallback.
             */
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                @Suppress("UNCHECKED_CAST")
                return TopChartFragmentViewModel(handle, articleViewModel.getSelectedSpecies().get()) as T
            }
        }
    }

    /**
     * Holds the last state that was rendered. renderState uses it to decide whether a loading
     * state should hide the list.
     */
    private var previousState: TopChartState? = null

    private var speciesCallback: Observable.OnPropertyChangedCallback? = null

    // Adapter
    private val pageAdapter by lazy { ItemRecyclerAdapter(topChartViewModel, this) }

    override fun onBindingCreated(binding: TopChartBinding, savedInstanceState: Bundle?) {
        // Each time insets are delivered, the bottom inset is added to the list's original bottom
        // padding, and the other sides keep their initial values. The padding therefore does not
        // grow with each pass, and the last rows can scroll clear of the inset.
        binding.chartList.setInsetsListener { view: View, insets: Insets, initialPadding: InitialPadding ->
            view.setPadding(
                initialPadding.left,
                initialPadding.top,
                initialPadding.right,
                initialPadding.bottom + insets.bottom
            )
        }
        binding.setItem(topChartViewModel)
        binding.chartList.setup()
        binding.chartList.adapter = pageAdapter

        // State updates go to renderState, and one-off navigation requests go to handleEvent.
        topChartViewModel.state.observe(this, Observer(::renderState))
        topChartViewModel.events.observe(this, Observer(::handleEvent))

        speciesCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The cast holds because this callback is only ever added to getSelectedSpecies().
                val observableField = sender as ObservableField<ArticleSpecies>
                topChartViewModel.setArticleSpecies(observableField.get())
            }
        }.also { articleViewModel.getSelectedSpecies().addOnPropertyChangedCallback(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The bus is registered before the superclass inflates the view. onDestroyView later calls
        // the view model's matching teardown.
        topChartViewModel.registerBus()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        topChartViewModel.onDestroyView()
        // The species field outlives this view because it belongs to the activity's view model.
        // Removing the callback stops it from calling into this fragment after the view is gone,
        // and clearing it to null prevents a second removal.
        speciesCallback?.let { articleViewModel.getSelectedSpecies().removeOnPropertyChangedCallback(it) }
        speciesCallback = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        topChartViewModel.onVisibilityEvent(if (hidden) VisibilityEvent.hidden() else VisibilityEvent.shown())
    }

    override fun onPause() {
        topChartViewModel.onVisibilityEvent(VisibilityEvent.paused())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        topChartViewModel.onVisibilityEvent(VisibilityEvent.resumed())
    }

    private fun handleEvent(event: TopChartRequest) {
        when (event) {
            is TopChartRequest.ManageDataRequest -> {
                // If the fragment is detached there is no context, so the request is dropped.
                val context = context ?: return
                ArticleDetailActivity.start(context, event.manageData)
            }
            is TopChartRequest.QueryRequest -> {
                val context = context ?: return
                NewStoreCategoryActivity.startMultipleTab(
                    context,
                    event.categoryId,
                    event.subCategoryId,
                    event.tagId,
                    event.title,
                    event.cacheType,
                    event.pageType,
                    event.categoryStyle,
                    event.enabled,
                    event.categoryGroupType,
                    event.filter,
                    event.articleSpecies
                )
            }
        }
    }

    private fun renderState(state: TopChartState) {
        val displayData = state.toPageState()
        binding?.apply {
            // Title
            titleText.setVisible(displayData.refreshable)

            // The previous-button controller drives iconImage, and the next-button controller
            // drives coverImage.
            displayData.previousButtonController.bindButtonVisibility(iconImage)
            displayData.nextButtonController.bindButtonVisibility(coverImage)

            rankText.setVisible(displayData.refreshable)
            rankText.text = displayData.title

            // List
            coverFrame.setVisible(displayData.refreshable)
            // When the page data carries a view model, the empty frame is shown and bound to it,
            // and the list is hidden.
            displayData.viewModel?.let { viewModel ->
                emptyFrame.show()
                moreInclude?.setItem(viewModel)
                chartList.hide()
            } ?: run {
                emptyFrame.hide()

                // The list is hidden only when a LoadingState with loading set to true follows a
                // DisplayState. For example, a DisplayState followed by loading=true hides the
                // list. The same loading state with no previous state, or after a non-display
                // state, shows the list.
                if (previousState is TopChartState.DisplayState) {
                    when (state) {
                        is TopChartState.LoadingState -> {
                            if (displayData.loading) {
                                chartList.hide()
                            } else
                                chartList.show()
                        }
                        else -> chartList.show()
                    }
                } else {
                    chartList.show()
                }
            }

            // Loading
            badgeInclude?.root?.setVisible(displayData.loading)
            // A null or empty item list leaves the adapter's current rows in place. A non-empty
            // list replaces them, and the list scrolls back to the top.
            displayData.items?.let {
                if (it.isNotEmpty()) {
                    pageAdapter.submitItems(
                        items = displayData.items
                    )
                    chartList.scrollToPosition(0)
                }
            }
        }

        // The state is recorded after rendering, so the next call compares against the state that
        // was just shown.
        previousState = state
    }
}
