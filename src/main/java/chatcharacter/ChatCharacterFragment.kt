package chatcharacter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.BrabeRioRecyclerBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.ui.util.getParcelableListOrNull
import app.ui.util.inflateFragmentBinding
import app.ui.util.putParcelableList
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.melridor.braberio.BrabeRioSocialChooseImageCharacterViewModel

/**
 * The chat novel's characters as a list screen, each row as in the character pick dialog.
 */
class ChatCharacterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: BrabeRioRecyclerBinding = inflateFragmentBinding(R.layout.dialog_recycler_view, container)
        val adapter = ItemRecyclerAdapter(null, viewLifecycleOwner)
        binding.recyclerView.adapter = adapter
        adapter.submitItems(requireArguments().getParcelableListOrNull<BrabeRioCharacterModel>(ARG_CHARACTERS).orEmpty()
            .map { BrabeRioSocialChooseImageCharacterViewModel(it) })
        return binding.root
    }

    companion object {
        private const val ARG_CHARACTERS = "arg_list_character"

        fun newInstance(characterList: List<BrabeRioCharacterModel>, selectedId: Int, areOnlyCharPickable: Boolean, showAddBtn: Boolean) =
            ChatCharacterFragment().apply {
                arguments = Bundle().apply {
                    putParcelableList(ARG_CHARACTERS, characterList)
                    putInt("arg_selected_id", selectedId)
                    putBoolean("arg_only_char_pickable", areOnlyCharPickable)
                    putBoolean("arg_show_add_btn", showAddBtn)
                }
            }
    }
}
