/*
 * Shows a list of items in a RecyclerView and acts as the PrivacyView for a
 * PrivacySettingsPresenter. onCreateView creates the presenter on a child of the view-lifecycle
 * scope and binds it, along with the activity-scoped BlockViewModel, to the layout. onViewCreated
 * then either re-submits items the view model already holds or calls the presenter's onSave. The
 * presenter answers through the PrivacyView methods, which append items, set view-model flags,
 * open other screens or show a toast.
 */
package app.block

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ItemRecyclerBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.model3.ListItem2
import app.ui.util.fragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.utils.ToastHelper
import app.utils.createChildScope
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.dorvoza.readawrite.ui.webview.WebViewActivity

class BlockSettingsFragment : Fragment(), PrivacyView {
    /**
     * Set to the presenter in onCreateView, so it is already non-null when onViewCreated passes it
     * to the adapter and calls onSave on it.
     */
    private var itemHandler: SectionItemListener? = null

    // Shared with the hosting activity so the loaded items survive fragment replacement
    private val viewModel: BlockViewModel by activityViewModels()
    private var binding: ItemRecyclerBinding? = null
    private var adapter: ItemRecyclerAdapter? = null

    override fun showMessage(blockType: String) {
        val fragment = BlockListFragment.newInstance(blockType)

        // When no fragment manager is available, nothing happens; otherwise the list replaces the
        // content panel, and Back returns to this screen.
        val manager = fragmentManagerOrNull
        if (manager != null) {
            val transaction = manager.beginTransaction()
            BlockListFragment.applyAnimations(transaction)
            transaction.replace(R.id.content_panel, fragment)
            transaction.addToBackStack("blockedUserList")
            transaction.commit()
        }
    }

    override fun showLoading() {
        val fragment = BlockTagListFragment()

        val manager = fragmentManagerOrNull
        if (manager != null) {
            val transaction = manager.beginTransaction()
            BlockTagListFragment.withAnimations(transaction)
            transaction.replace(R.id.content_panel, fragment)
            transaction.addToBackStack("blockedTagList")
            transaction.commit()
        }
    }

    override fun showItems(items: List<ListItem2>) {
        // New items are appended to the cached list rather than replacing it, and the adapter then
        // receives the whole accumulated list.
        viewModel.addItems(items)
        adapter?.submitItems(viewModel.items)
    }

    override fun showTitle(message: String) {
        ToastHelper.showToast(message)
    }

    override fun showDescription(url: String) {
        (context ?: return).let { WebViewActivity.openInApp(it, url) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding<ItemRecyclerBinding>(R.layout.fragment_settings_privacy, container)

        // Derived from the view's lifecycle scope, so it follows the view rather than the
        // fragment, and a new presenter is built each time the view is recreated.
        val scope = viewLifecycleOwner.lifecycleScope.createChildScope()
        val presenter = PrivacySettingsPresenter(this, scope)
        itemHandler = presenter

        binding?.setPresenter(presenter)
        binding?.setViewModel(viewModel)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ItemRecyclerAdapter(itemHandler)
        binding?.recyclerView?.adapter = adapter

        // When the view is rebuilt, for example on returning from the back stack, the
        // activity-scoped view model still holds the items, so they are shown without asking the
        // presenter again.
        if (viewModel.items.isNotEmpty()) {
            adapter?.submitItems(viewModel.items)
        } else {
            itemHandler?.onSave()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached and both references are dropped so they do not outlive the
        // destroyed view; the view model keeps the data for the next view.
        binding?.recyclerView?.adapter = null
        adapter = null
        binding = null
    }

    override fun hideLoading() {
        viewModel.showEmpty()
    }

    override fun showEmpty() {
        viewModel.showError()
    }

    override fun showRetry() {
        val intent = (context ?: return)
            .let { SettingsActivity.createIntent(it, SettingsActivity.SettingType.CONSENT) }
        context?.startActivity(intent)
    }

    override fun showError() {
        val intent = (context ?: return)
            .let { SettingsActivity.createIntent(it, SettingsActivity.SettingType.NOTIFICATION) }
        context?.startActivity(intent)
    }
}
