/*
 * Shows a pageable list of articles from one ArticleListSource and lets the user mark them for
 * adding. newInstance puts the source's title into the arguments. onCreateView then inflates the
 * binding, runs setupData to build the presenter and adapter, and runs setupViews to wire them
 * into the layout. The presenter drives the screen through the ArticleListView callbacks
 * implemented here: list updates, loading state, messages, errors and retry state. Selections go
 * into the activity-scoped SearchViewModel's pendingItems, so other fragments of the same activity
 * see them. Scrolling near the end asks the presenter for the next page.
 */
package app.addtomylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.articlelist.ArticleAddPresenterContract
import app.articlelist.ArticleAddToMyListPresenter
import app.binding.ContentListBinding2
import app.binding.adapters.ItemRecyclerAdapter
import app.myreading.HeaderItem
import app.publisher.search.SearchViewModel
import app.utils.ButtonConfig
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.createChildScope
import app.utils.showDialogForFragmentWithCallback
import app.ui.util.inflateFragmentBinding
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import app.model3.TapToRetryItem

class AddToMyListFragment : Fragment(), ArticleListView {
    companion object Factory {
        /**
         * The source's resolved title, not the enum name, goes into the arguments. setupData reads
         * it back as both the screen title and the presenter's type string.
         */
        fun newInstance(type: ArticleListSource): AddToMyListFragment {
            val bundle = Bundle()
            val fragment = AddToMyListFragment()
            bundle.putString("ArticleAddToMyListType", type.title)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var listType: String? = ""
    private var titleModel: TitleModel? = null
    var adapter: ItemRecyclerAdapter? = null
        private set
    var presenter: ArticleAddPresenterContract? = null
        private set
    private var binding: ContentListBinding2? = null
    private var viewModel: SearchViewModel? = null
    /**
     * One lazily created retry state serves as both the items binding's item and the list view
     * model, so setArticleState updates both.
     */
    private val state: TapToRetryItem by lazy { TapToRetryItem(false, null) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding(R.layout.fragment_recycler_view_title_item, null) as ContentListBinding2?
        setupData()
        // setupData has to run first, because setupViews reads the adapter, presenter and title
        // model that it creates.
        setupViews()
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one after creation, passing false; a tap on
        // the loading layout passes true instead.
        presenter?.refresh(false)
    }

    private fun setupData() {
        arguments?.let {
            listType = it.getString("ArticleAddToMyListType")
        }
        // The view model is scoped to the activity, so pending selections and totalCount are
        // shared with that activity's other fragments; without an activity it stays null and
        // isArticleSaved never adds anything.
        viewModel = activity?.let { ViewModelProvider(it).get(SearchViewModel::class.java) }
        titleModel = TitleModel(listType ?: "")
        val type = listType ?: ""
        val created = viewModel?.selectedTags ?: emptyList()
        // The presenter receives the tags selected in the shared view model at this moment (empty
        // when there is none) and a scope derived from the view lifecycle's scope.
        presenter = ArticleAddToMyListPresenter(this, type, created, viewLifecycleOwner.lifecycleScope.createChildScope())
        adapter = ItemRecyclerAdapter(presenter)
    }

    private fun setupViews() {
        binding?.apply {
            itemsBinding?.item = state
            loadingLayout?.setOnClickListener { this@AddToMyListFragment.presenter?.refresh(true) }

            contentList?.apply {
                adapter = this@AddToMyListFragment.adapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // The cast requires the list to use a LinearLayoutManager or a subclass of
                        // it.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val pastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        // Example: with 20 items the threshold is 17, so a last visible position
                        // of 18 or 19 asks for the next page while the last item is a HeaderItem.
                        // Once the last item is something else, scrolling requests nothing.
                        val threshold = this@AddToMyListFragment.adapter?.itemCount?.minus(3)

                        // Ask for the next page once the list nears its loading row.
                        if (threshold != null) {
                            val item = this@AddToMyListFragment.adapter?.getItems()?.lastOrNull()
                            if (threshold < pastVisibleItem && item is HeaderItem) {
                                this@AddToMyListFragment.presenter?.loadNextPage()
                            }
                        }
                    }
                }
                )
            }

            contentViewModel = this@AddToMyListFragment.titleModel
            listViewModel = state
        }
    }

    override fun showMessage(statusText: String) {
        // Shares emptyText with setRefreshing, so a later setRefreshing(false) hides this message.
        binding?.emptyText?.text = statusText
        binding?.emptyText?.visibility = View.VISIBLE
    }

    private fun showLimitDialog() {
        val title = UiHelper.getString(R.string.article_add_to_my_list_limit_dialog_title)
        // The 900 passed into the dialog body is the same cap that isArticleSaved checks.
        val body = UiHelper.getFormattedString(R.string.article_add_to_my_list_limit_dialog_body, 900)
        val action = UiHelper.getString(R.string.ok)
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(title, body, action),
            callback = object : DialogResultListener {
                override fun onResult(dialogName: String, action: DialogResult) {
                    // Nothing to do once the dialog closes.
                }
            }
        )
    }

    override fun showArticles(itemList: List<ListItem2>) {
        adapter?.submitItems(itemList)
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            binding?.emptyText?.text = "Loading..."
            binding?.emptyText?.visibility = View.VISIBLE
        } else {
            binding?.emptyText?.visibility = View.GONE
        }
    }

    override fun showError(message: String) {
        ToastHelper.showToast(message)
    }

    override fun isArticleSaved(articleGuid: String): Boolean {
        // Returns true only when the guid is newly added to pendingItems. It returns false with no
        // view model or pending set, or when the guid is already pending. With totalCount at 900
        // or more it shows the limit dialog and also returns false. Example: totalCount 899 adds
        // the guid, 900 blocks it. totalCount itself is not changed here.
        var added = false
        viewModel?.let {
            val pending = it.pendingItems
            if (pending != null && !pending.contains(articleGuid)) {
                val size = viewModel?.totalCount ?: 0
                if (size >= 900) {
                    showLimitDialog()
                } else {
                    viewModel?.pendingItems?.add(articleGuid)
                    added = true
                }
            }
        }
        return added
    }

    override fun setArticleState(enabled: Boolean, message: String?) {
        // A null or empty message keeps the previous text, while enabled is always applied.
        message?.let {
            if (it.isNotEmpty()) {
                state.message.set(it)
            }
        }
        state.enabled.set(enabled)
    }
}
