/*
 * Shows the blocked-tag list. Each onCreateView inflates the binding, attaches the insets
 * listener, subscribes to the view model's list, loading and error streams, then binds the view
 * model and the shared adapter to the recycler. Lists flow from BlockTagListViewModel.tagsLiveData
 * into the adapter, and addTag pushes a longer list back through that same LiveData. While
 * attached, it registers BLOCK_LIST_TAG with the activity-scoped SettingsViewModel and removes it
 * in onDetach.
 */
package app.block

import com.dorvoza.readawrite.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ListLoadingBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.model3.ListItem2
import app.ui.util.getChildFragmentManagerOrNull
import app.ui.util.getContextOrAppContext
import app.ui.util.inflateFragmentBinding
import app.utils.ButtonConfig
import app.utils.DialogResult.CancelledResult
import app.utils.DialogResult.ConfirmedResult
import app.utils.InitialPadding
import app.utils.ObserverAdapter
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.utils.showDialogForFragmentWithCallback
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.dorvoza.readawrite.ui.settings.SettingsViewModel
import kotlin.math.roundToInt

class BlockTagListFragment : Fragment() {
    /**
     * Set in onCreateView; null before the first view is created.
     */
    private var binding: ListLoadingBinding? = null

    val viewModel: BlockTagListViewModel by viewModels()
    /**
     * Lazy so it is built on first use; it is tied to the fragment lifecycle, which outlives each
     * view, so item bindings keep updating after the view is recreated.
     */
    val adapter: ItemRecyclerAdapter by lazy {
        ItemRecyclerAdapter(viewModel, this)
    }

    /**
     * Scoped to the host activity, so the setting type added here is held by the activity's shared
     * instance.
     */
    private val settingsViewModel: SettingsViewModel by activityViewModels()

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner. observeViewModel is called again from each
        // onCreateView, so the observers of a destroyed view are removed with it.
        viewModel.tagsLiveData.observe(viewLifecycleOwner, ObserverAdapter {
            // Each list set on tagsLiveData, from loadTags or addTag, is handed to the adapter
            // whole.
            adapter.submitItems(it!!)
        })
        // The emitted value is not read; any event from showLoading opens one of the two dialogs.
        viewModel.loadingState.observe(viewLifecycleOwner, ObserverAdapter {
            // Tag search is offered only while fewer than 200 tags are blocked
            if (adapter.getItems().size < 200) {
                showSearchBlockTagDialog()
            } else {
                showConfirmDialog()
            }
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, ObserverAdapter {
            showToast(it!!)
        })
    }

    private fun applyInsets(
        binding: ListLoadingBinding,
        insets: Insets,
        initialPadding: InitialPadding
    ) {
        // Left and right margin come from card_padding, rounded to whole pixels.
        val space = UiHelper.getResourceDimension(getContextOrAppContext(), R.dimen.card_padding).roundToInt()

        val marginBottomInDp = UiHelper.dpToPx(27f, getContextOrAppContext())
        // Bottom margin is 27dp in pixels plus the bottom inset, keeping the retry button above
        // the system bar; if dpToPx gives 54 and the inset is 48, the margin is 102.
        val margin = marginBottomInDp.roundToInt() + insets.bottom

        (binding.retryButton.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            space,
            0,
            space,
            margin
        )
    }

    private fun showConfirmDialog() {
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(
                text = UiHelper.getString(R.string.settings_tag_dropdown_to_remove),
                subtext = UiHelper.getString(R.string.limit_description),
                link = UiHelper.getString(R.string.select_tag_to_remove)
            )
        ) { _, result ->
            when (result) {
                ConfirmedResult -> {}
                CancelledResult -> {}
            }
        }
    }

    private fun showSearchBlockTagDialog() {
        // When no child fragment manager is returned, no dialog is shown.
        getChildFragmentManagerOrNull()
            ?.let { fm ->
                val dialog: TagSelectDialog? =
                    fm.findFragmentByTag("SearchBlockTagDialog") as? TagSelectDialog
                // Looking the dialog up by tag keeps a second copy from opening when one is
                // already added, for example after a repeated loading event.
                if (dialog == null || !dialog.isAdded) {
                    TagSelectDialog().show(
                        fm, "SearchBlockTagDialog"
                    )
                }
            }
    }

    private fun showToast(message: String) {
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before the fragment is created, so the call is deferred until its
        // lifecycle reaches CREATED.
        lifecycleScope.launchWhenCreated {
            settingsViewModel.addSettingType(SettingsActivity.SettingType.BLOCK_LIST_TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutBinding: ListLoadingBinding = inflateFragmentBinding(R.layout.fragment_block_tag_list, container)
        val view = layoutBinding.root

        view.setInsetsListener { _: View, insets: Insets, initialPadding: InitialPadding ->
            applyInsets(layoutBinding, insets, initialPadding)
        }
        binding = layoutBinding
        observeViewModel()

        binding?.setViewModel(viewModel)
        // Lets LiveData used in the layout's binding expressions update views for this view's
        // lifetime only.
        binding?.lifecycleOwner = viewLifecycleOwner
        // The same adapter is attached to each recreated recycler, so its items carry over.
        binding?.recyclerView?.adapter = adapter
        return binding?.root
    }

    override fun onDetach() {
        // Undoes the registration made in onAttach before the fragment leaves its activity.
        settingsViewModel.removeSettingType(SettingsActivity.SettingType.BLOCK_LIST_TAG)
        super.onDetach()
    }

    /**
     * Copies the adapter's current items rather than changing its list in place, appends one row,
     * and sets the result on tagsLiveData, which returns it to the adapter through the observer;
     * the new row starts blocked.
     */
    fun addTag(tagData: TagData) {
        val newList = arrayListOf<ListItem2>()
        newList.addAll(adapter.getItems())
        newList.add(
            BlockTagItemViewModel(tagData.tag_name ?: "", tagData)
        )
        viewModel.tagsLiveData.value = newList
    }

    companion object {
        /**
         * Arguments are enter, exit, pop enter and pop exit, so going back slides the other way.
         */
        fun withAnimations(ft: FragmentTransaction): FragmentTransaction =
            ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
    }
}
