/*
 * Inflates the dialog recycler layout and gives it a new ItemRecyclerAdapter tied to the view's
 * lifecycle. It then submits one ChatNovelSocialChooseImageCharacterViewModel per character from
 * the arguments, keeping the list's order.
 */
package chatcharacter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ChatNovelRecyclerBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.ui.util.getParcelableListOrNull
import app.ui.util.inflateFragmentBinding
import app.ui.util.putParcelableList
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelSocialChooseImageCharacterViewModel

/**
 * The chat novel's characters as a list screen, each row as in the character pick dialog.
 */
class ChatCharacterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ChatNovelRecyclerBinding = inflateFragmentBinding(R.layout.dialog_recycler_view, container)
        // viewLifecycleOwner is used so the adapter follows the view, which is recreated while the
        // fragment may stay.
        val adapter = ItemRecyclerAdapter(null, viewLifecycleOwner)
        binding.recyclerView.adapter = adapter
        // A missing character list gives an empty list, so the adapter gets no rows rather than a
        // null.
        adapter.submitItems(requireArguments().getParcelableListOrNull<ChatNovelCharacterModel>(ARG_CHARACTERS).orEmpty()
            .map { ChatNovelSocialChooseImageCharacterViewModel(it) })
        return binding.root
    }

    companion object {
        private const val ARG_CHARACTERS = "arg_list_character"

        /**
         * Stores the characters as a parcelable list, plus the selected id and the two flags, each
         * under its own key.
         */
        fun newInstance(characterList: List<ChatNovelCharacterModel>, selectedId: Int, areOnlyCharPickable: Boolean, showAddBtn: Boolean) =
            ChatCharacterFragment().apply {
                arguments = Bundle().apply {
                    putParcelableList(ARG_CHARACTERS, characterList)
                    // These keys are plain strings, not constants, so any code that reads them
                    // must spell them exactly the same.
                    putInt("arg_selected_id", selectedId)
                    putBoolean("arg_only_char_pickable", areOnlyCharPickable)
                    putBoolean("arg_show_add_btn", showAddBtn)
                }
            }
    }
}
