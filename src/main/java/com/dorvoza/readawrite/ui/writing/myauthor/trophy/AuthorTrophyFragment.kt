/*
 * Shows an author's trophy list. The view model, built from the fragment's arguments, loads
 * trophies and publishes items, visibility, messages, update results and a selected trophy, which
 * this fragment renders as list rows, a toast, a timed dialog or a detail dialog. onCreateView
 * wires the binding, adapter, refresh and observers before onViewCreated starts the first load. As
 * an ActiveProvider it answers a back press by returning the current AuthorTrophy as the activity
 * result and finishing.
 */
package com.dorvoza.readawrite.ui.writing.myauthor.trophy

import app.binding.adapters.ActiveProvider
import app.binding.adapters.ItemRecyclerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import authortrophy.AuthorTrophyViewModel
import authortrophy.AuthorTrophyViewModelFactory
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy
import app.model3.ListItem2
import app.binding.RefreshableListBinding
import app.binding.StringValueBinding
import app.binding.TextBinding2
import app.ui.util.createAlertDialog
import app.ui.util.dismissDialogIfShowing
import app.ui.util.getChildFragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.ui.util.putParcelableExtra
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import trophy.detail.TrophyDetailFragment
import trophy.detail.toTrophyModel
import app.utils.EventObserver
import app.utils.ObserverAdapter
import app.utils.UiHelper

class AuthorTrophyFragment :
    Fragment(),
    ActiveProvider {
    /**
     * Null until onCreateView inflates the layout, so every use goes through safe calls.
     */
    private var binding: RefreshableListBinding? = null
    private val viewModel: AuthorTrophyViewModel by viewModels {
        // The arguments carry the AuthorTrophy that newInstance stored under "ixleRelKey".
        AuthorTrophyViewModelFactory(this, arguments)
    }
    private var adapter: ItemRecyclerAdapter? = null

    private fun observeViewModel() {
        // All observers use the view lifecycle as owner, so they are removed when the view is destroyed.
        viewModel.getTrophyItems().observe(viewLifecycleOwner, ObserverAdapter { submitList(it) })
        viewModel.visibility.observe(viewLifecycleOwner, ObserverAdapter { binding?.contentFrame?.isVisible = it })
        viewModel.getMessageEvent().observe(viewLifecycleOwner, EventObserver { showToast(it) })
        // true shows the success dialog and false the error dialog.
        viewModel.getUpdatedEvent().observe(viewLifecycleOwner, EventObserver { showResultDialog(it) })
        viewModel.getTrophyEvent().observe(viewLifecycleOwner, EventObserver { showTrophyDetail(it) })
    }

    private fun onRefresh() {
        // The spinner is stopped at once rather than when loading ends; the new items arrive later
        // through the getTrophyItems observer.
        binding?.refreshLayout?.isRefreshing = false
        viewModel.loadTrophies()
    }

    private fun showTrophyDetail(trophyInfo: TrophyInfo) {
        // With no child fragment manager nothing is shown.
        getChildFragmentManagerOrNull()?.let { manager ->
            TrophyDetailFragment.newInstance(
                trophyInfo.toTrophyModel(),
            ).show(manager, "trophyDetail")
        }
    }

    private fun submitList(list: List<ListItem2>) {
        adapter?.submitItems(list)
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun showResultDialog(isSuccess: Boolean) {
        if (isSuccess) {
            // lifecycleScope cancels the coroutine when the fragment is destroyed, so a pending
            // dismissal is then dropped.
            lifecycleScope.launch {
                val dialogLayout = DataBindingUtil.inflate<TextBinding2>(
                    layoutInflater,
                    R.layout.recyclerview_item_with_title_header_webtoon,
                    null,
                    false,
                ).apply { setText(UiHelper.getString3(R.string.trophy_ixlerel_confirmation_message)) }

                // Not cancelable, so the user cannot close it during the delay.
                val dialog = createAlertDialog(true) {
                    setView(dialogLayout.root)
                        .setCancelable(false)
                }

                delay(1500)

                // A null dialog ends the coroutine with nothing to dismiss; otherwise the dialog
                // closes after 1500 ms.
                dismissDialogIfShowing(dialog ?: return@launch)
            }
        } else {
            lifecycleScope.launch {
                val dialog = createAlertDialog(true) {
                    val dialogLayout = inflateFragmentBinding<StringValueBinding>(R.layout.recyclerview_item_intro_header, null).apply {
                        setText(UiHelper.getString3(R.string.trophy_ixlerel_confirmation_error))
                    }
                    setView(dialogLayout.root)
                }

                delay(1500)

                dismissDialogIfShowing(dialog ?: return@launch)
            }
        }
    }

    override fun isActive(): Boolean {
        // The result is set only when the view model holds a trophy; with none the activity
        // finishes with its earlier result, RESULT_CANCELED by default.
        Intent().apply {
            viewModel.getAuthorTrophy()?.also {
                putParcelableExtra("ixleRelKey", it)
                activity?.setResult(Activity.RESULT_OK, this)
            }
        }.also { activity?.finish() }
        // Always true, so the activity's handleBack never runs its default back handling while
        // this fragment is found.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = inflateFragmentBinding<RefreshableListBinding>(
            R.layout.fragment_author_trophy,
            container,
        ).also {
            it.setListViewModel(viewModel)
            // A new adapter is made for each view, given the same view model the layout binds to.
            adapter = ItemRecyclerAdapter(viewModel)
            it.lifecycleOwner = viewLifecycleOwner
            it.recyclerView?.adapter = adapter
            it.recyclerView?.layoutManager = LinearLayoutManager(context)
            it.refreshLayout?.setOnRefreshListener { onRefresh() }
        }

        // Runs after binding is set, so the visibility observer can reach contentFrame.
        observeViewModel()

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for each new view, so a recreated view reloads the list.
        viewModel.loadTrophies()
    }

    companion object {

        fun newInstance(authorTrophy: AuthorTrophy?) = AuthorTrophyFragment().apply {
            arguments = Bundle().apply {
                // isActive returns the trophy under this same key.
                putParcelable("ixleRelKey", authorTrophy)
            }
        }
    }
}
