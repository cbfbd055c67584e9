/*
 * Dialog that lists characters and reports the one the user taps. The characters travel in the
 * fragment arguments and are wrapped into row view models when the view is created. They are
 * handed to a recycler adapter whose handler is a CharacterPickPresenter. The presenter gets this
 * fragment as its Dismissable, so it closes the dialog after notifying the listener.
 */
package app.chatnovel.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.ChatNovelRecyclerBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.ui.util.getParcelableListOrNull
import app.ui.util.inflateFragmentBinding
import app.ui.util.putParcelableList
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelSocialChooseImageCharacterViewModel

class CreateChatCharacterDialogFragment : DialogFragment(), Dismissable {

    companion object {
        /**
         * Stores the list under arg_list_character, the same key onViewCreated reads back.
         */
        fun newInstance(characterModels: List<ChatNovelCharacterModel>): CreateChatCharacterDialogFragment {
            return CreateChatCharacterDialogFragment().also {
                it.arguments = Bundle().apply {
                    putParcelableList("arg_list_character", characterModels)
                }
            }
        }
    }

    private var binding: ChatNovelRecyclerBinding? = null
    private var presenter: ActionHandler? = null

    override fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Keeps the listener so that a presenter built later in onViewCreated receives it, and
     * forwards it at once if the presenter already exists.
     */
    fun setListener(listener: CharacterPickCallback) {
        this.listener = listener
        presenter?.setListener(listener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding(R.layout.dialog_recycler_view, container)
        dialog?.window?.setBackgroundDrawableResource(ResourceUtils.resolveAttr(R.attr.colorItemSelectionDialogBackground))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding?.root
    }

    private var listener: CharacterPickCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing list give null here, which becomes an empty list at
        // submitItems.
        val items = arguments?.getParcelableListOrNull<ChatNovelCharacterModel>("arg_list_character")?.map {
            ChatNovelSocialChooseImageCharacterViewModel(it)
        }
        presenter = CharacterPickPresenter(this).also { presenter ->
            presenter.setListener(listener)
        }
        binding?.viewModel = presenter
        // The binding and the adapter share one presenter, so both hold the same listener.
        val adapter = ItemRecyclerAdapter(presenter)
        binding?.recyclerView?.adapter = adapter
        adapter.submitItems(items.orEmpty())
    }
}
