/*
 * Hosts the author picker: it inflates a bound list layout, passes the view model's author lists
 * to a RecyclerView adapter, and turns the view model's one-shot events into actions. A selection
 * goes to the parent fragment as a fragment result, and then the parent dialog is dismissed.
 * Requests to add or manage authors open a create-novel page or the manage-authors screen. The
 * view model reads its initial data from the arguments set by newInstance.
 */
package app.authorlist.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GuidelineButtonBaseBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.createnovel.selectcategory.CreateNovelPageDialogFragment
import app.ui.util.parentFragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.authorlistdialog.AuthorListDialogFragmentInitialData
import com.dorvoza.readawrite.ui.createnovel.CreateNovelFragmentPageType
import com.dorvoza.readawrite.ui.manageauthor.ManageAuthorsActivity
import com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction
import app.model3.ListItem2

class AuthorListDialogFragment : Fragment() {
    /**
     * The factory seeds the view model's SavedStateHandle with these arguments, which is how it
     * reads the initial data stored under selectWriterNameInitialData.
     */
    private val viewModel: AuthorListDialogViewModel by viewModels {
        AuthorListDialogViewModelFactory(this, arguments)
    }
    /**
     * Rebuilt with each view in onCreateView, so submitItems does nothing while it is still null.
     */
    private var adapter: ItemRecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = inflateFragmentBinding<GuidelineButtonBaseBinding>(
            R.layout.fragment_select_writer_lnw,
            container
        )
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = viewModel

        adapter = ItemRecyclerAdapter(viewModel)
        binding.itemListView.adapter = adapter
        binding.itemListView.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)

        observeViewModel()

        // Runs after the observers are attached, so lists produced by loading reach submitItems.
        viewModel.loadAuthors()

        return binding.root
    }

    private fun observeViewModel() {
        // These observers use the view lifecycle owner, so they are removed when the view is
        // destroyed and a recreated view attaches fresh ones.
        viewModel.authors.observe(viewLifecycleOwner, ::submitItems)
        viewModel.navigateToAddAuthor.observe(viewLifecycleOwner) {
            // With no parent fragment manager the request is dropped and nothing is shown.
            CreateNovelPageDialogFragment.newInstance(CreateNovelFragmentPageType.AddEditWriterName(AuthorAction.Create("", "", "")))
                .show(parentFragmentManagerOrNull ?: return@observe, "")
        }
        viewModel.selectedAuthor.observe(viewLifecycleOwner, ::returnSelectedAuthor)
        viewModel.navigateToManageAuthors.observe(viewLifecycleOwner) { context?.run { ManageAuthorsActivity.start(this, false) } }
    }

    /**
     * Does nothing without a parent fragment; otherwise the parent receives the AuthorModel under
     * selectWriterName and is then closed.
     */
    private fun returnSelectedAuthor(item: AuthorListDialogItemViewModel) {
        val parent = parentFragment ?: return
        parent.setFragmentResult(
            "fragmentResultKey",
            bundleOf(
                "selectWriterName" to item.model
            )
        )
        (parent as CreateNovelPageDialogFragment).dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the EventBus.register in loadAuthors, which runs again for every new view.
        viewModel.onDestroyView()
    }

    private fun submitItems(items: List<ListItem2>) {
        adapter?.submitItems(items)
    }

    companion object Factory {
        fun newInstance(initialData: AuthorListDialogFragmentInitialData): AuthorListDialogFragment {
            return AuthorListDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable("selectWriterNameInitialData", initialData)
                    }
                }
        }
    }
}
