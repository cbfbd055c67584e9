/*
 * Shows every character from the initial data in a grid and lets the user choose which ones are
 * selected, with a presenter deciding each toggle. The initial data comes from the arguments, the
 * presenter is built from that data, and the adapter from both, all lazily and in that order.
 * Between onCreateView and onDestroyView the fragment is bound as the presenter's view. During
 * that time the presenter calls back to read the items, warn that a character can't be deselected,
 * or close the screen by popping the back stack.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.binding.adapters.ItemRecyclerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.chatnovel.create.CharacterItem
import app.chatnovel.create.CharacterSelectPresenter
import app.chatnovel.create.CharacterSelectPresenterImpl
import app.chatnovel.create.SelectionView
import com.dorvoza.readawrite.R
import app.binding.RecyclerListBinding3
import app.ui.util.fragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.utils.DialogChoiceListener
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.utils.showMessageDialog
import common.MessageDialogData

class ChatNovelChooseCharactersFragment : Fragment(), SelectionView {

    companion object Factory {
        /**
         * Stores the data under the same key that readInitialData looks up, so the two must stay
         * in step.
         */
        internal fun newInstance(initialData: CreateChatNovelChooseCharactersInitialData) =
            ChatNovelChooseCharactersFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("argInitialData", initialData)
                }
            }
    }

    /**
     * The lazy fields live on the fragment instance, so a view recreated from the back stack
     * reuses the same presenter and adapter, with their current selection.
     */
    private val initialData: CreateChatNovelChooseCharactersInitialData by lazy { readInitialData() }
    private val presenter: CharacterSelectPresenter by lazy { createPresenter() }
    private val adapter: ItemRecyclerAdapter by lazy { createAdapter() }

    /**
     * Throws if the arguments or the parcelable are missing, so create this fragment only through
     * newInstance.
     */
    private fun readInitialData() =
        arguments!!.getParcelable<CreateChatNovelChooseCharactersInitialData>("argInitialData")!!

    /**
     * Top padding adds the inset to the view's initial padding, e.g. a 24 px inset over 8 px gives
     * 32; bottom padding is forced to 0.
     */
    private fun applyInsetPadding(view: View, insets: Insets, padding: InitialPadding) {
        view.updatePadding(
            left = padding.left,
            top = insets.top + padding.top,
            right = padding.right,
            bottom = 0,
        )
    }

    /**
     * Ids in cantDeleteCharacterIds become the ids the presenter will not deselect.
     */
    private fun createPresenter() =
        CharacterSelectPresenterImpl(cantDeselectIds = initialData.cantDeleteCharacterIds)

    private fun createAdapter(): ItemRecyclerAdapter {
        return ItemRecyclerAdapter(presenter).apply {
            val items = initialData.allCharacters
                .map { CharacterItem(it, isSelected = it.id in initialData.selectedCharacterIds) }
            submitItems(items)
        }
    }

    override val items: List<CharacterItem> get() = adapter.items.filterIsInstance<CharacterItem>()

    override fun showCantDeselectMessage() {
        val dialogConfig = UiHelper.getString(R.string.char_cant_deselect_title).let {
            MessageDialogData(
                title = it,
                message = UiHelper.getString(R.string.char_cant_deselect_content),
                buttonText = UiHelper.getString(R.string.dialog_button_confirm_understand),
            )
        }

        showMessageDialog(
            cancelable = false,
            data = dialogConfig,
            listener = DialogChoiceListener { _, _ -> },
        )
    }

    override fun onSelectionFinished() {
        // Does nothing when no fragment manager is available.
        fragmentManagerOrNull?.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Bind to the content view.
        val vBinding = inflateFragmentBinding(R.layout.fragment_create_chat_novel_choose_characters, container) as RecyclerListBinding3

        // Update top padding for status bar inset.
        vBinding.root.setInsetsListener { view, insets, padding ->
            applyInsetPadding(view, insets, padding)
        }

        // Configure the recycler grid: four columns when the boolean resource is set, two otherwise.
        vBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, if (resources.getBoolean(R.bool.is_tablet)) 4 else 2)
            this.adapter = this@ChatNovelChooseCharactersFragment.adapter
        }

        vBinding.listModel = presenter

        presenter.attachView(this)

        return vBinding.root
    }

    override fun onDestroyView() {
        // Detaches first so the presenter stops calling into a fragment whose view is gone.
        presenter.attachView(null)
        super.onDestroyView()
    }

}
