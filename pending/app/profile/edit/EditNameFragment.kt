/*
 * Runs a screen for editing the display name against a ProfileEditViewModel shared with the host
 * activity. The layout is inflated through data binding, and once the activity exists the view
 * model is fetched and bound before the toolbar, name input and current-name label are set up.
 * Each text change is handed to newDisplayName, and the toolbar save item follows the observed
 * isSaveEnabled flag and starts saving. Views are looked up through a cache that is emptied when
 * the view is destroyed.
 */
package app.profile.edit

import app.binding2.FragmentEditNameBinding
import com.dorvoza.readawrite.R
import app.ui.text.addTextChangedAction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

class EditNameFragment : Fragment() {

    private lateinit var binding: FragmentEditNameBinding
    private lateinit var viewModel: ProfileEditViewModel

    // Views found by id, kept until the fragment's view is destroyed
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        fun create() = EditNameFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = FragmentEditNameBinding.inflate(inflater, container, false)
        // Lets LiveData expressions in the layout update while this fragment is active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the same instance is returned to any other caller that asks
        // the same activity.
        viewModel = ViewModelProviders.of(requireActivity()).get(ProfileEditViewModel::class.java)
        binding.viewModel = viewModel
        // Runs here because every setup step needs both viewModel and the inflated view.
        setupUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun setupUi() {
        setupToolbar()
        bindNameInput()
        showCurrentName()
    }

    private fun setupToolbar() {
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.edit_name)
        // The toolbar belongs to the activity, so clearing it drops items from earlier screens and
        // avoids duplicate save items.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.edit_name)
        toolbar.menu.findItem(R.id.save_button).apply {
            setOnMenuItemClickListener { handleMenuItemClick(it) }
            // Observed with the fragment's view lifecycle as owner; a null value disables saving.
            viewModel.isSaveEnabled.observe(
                    viewLifecycleOwner) { enabled -> updateMenuItemEnabled(this, enabled) }
        }
    }

    private fun handleMenuItemClick(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.save_button -> {
                hideKeyboard()
                // The keyboard is hidden before saving starts.
                viewModel.saveDisplayName()
                true
            }
            else -> false
        }
    }

    private fun updateMenuItemEnabled(item: MenuItem, enabled: Boolean?) {
        item.isEnabled = enabled ?: false
    }

    /**
     * The !! throws if the view is gone or the layout has no such id.
     */
    private fun bindNameInput() = findCachedViewById<EditText>(R.id.displayNameEditText)!!
            .addTextChangedAction { nextInput ->
                viewModel.newDisplayName.p(nextInput)
            }

    private fun showCurrentName() {
        // The value is read once, so later changes to currentDisplayName do not update this label.
        findCachedViewById<TextView>(R.id.current_name_tv)!!.text = resources.getString(
                R.string.current_value_format, viewModel.currentDisplayName.value)
    }

    /**
     * Does nothing when no view has focus.
     */
    private fun hideKeyboard() = requireActivity().currentFocus?.let {
        val imm = requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, 0)
    }

    /**
     * Called from onDestroyView, so views from an old hierarchy are never returned after the view
     * is recreated.
     */
    fun clearViewCache() = viewCache.clear()

    /**
     * A miss searches the fragment's view and caches the hit. Null results are not cached, and
     * asking for the wrong T fails only where the result is used.
     */
    fun <T : View> findCachedViewById(id: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return (viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }) as T?
    }

}
