/*
 * Shows a social item's comments in a list inside a fragment built through newInstance. Its
 * arguments carry the item, which back stack to pop, and a censor flag, and they are read lazily
 * later. onCreateView inflates the binding, sizes the top bar and list padding from window insets,
 * wires the adapter and fills the item list. Expanding a comment inserts its replies after it and
 * resubmits the list, while onClose or an isActive call pops the chosen back stack.
 */
package app.chatnovel.social2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.PagerBinding3
import app.binding.adapters.ActiveProvider
import app.binding.adapters.ItemRecyclerAdapter
import app.callback3.ManagerLocator
import app.ui.util.childFragmentManagerOrNull
import app.ui.util.getContextOrAppContext
import app.ui.util.fragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.ui.util.setBooleanValue
import app.utils.setInsetsListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel
import app.chatnovel.social.buildItemList
import app.model3.ListItem2

class SocialCommentFragment : Fragment(), CommentExpandListener, ActiveProvider {
    companion object Factory {
        /**
         * The keys written here must match those read by the lazy properties below; without them,
         * the first read fails on a null assertion.
         */
        fun newInstance(
            model: ChatNovelSocialItemModel,
            useChildFM: Boolean,
            forceCensor: Boolean
        ): SocialCommentFragment {
            return SocialCommentFragment().also {
                it.arguments = Bundle().also {
                    it.putParcelable("argItemModel", model)
                    it.putBoolean("argIsUseChildFM", useChildFM)
                    it.putBoolean("argForceCensorContent", forceCensor)
                }
            }
        }
    }

    /**
     * Evaluated on first access; the !! throws if there are no arguments or the parcel is missing.
     */
    private val itemModel: ChatNovelSocialItemModel by lazy { arguments!!.getParcelable("argItemModel")!! }
    private val useChildFm: Boolean by lazy { arguments!!.getBoolean("argIsUseChildFM") }
    private val forceCensor: Boolean by lazy { arguments!!.getBoolean("argForceCensorContent") }
    private var binding: PagerBinding3? = null
    private var adapter: ItemRecyclerAdapter? = null
    private lateinit var modelHolder: CommentModelHolder
    /**
     * This is the list submitted to the adapter; populateItems rebuilds it and onCommentExpanded
     * inserts into it before resubmitting.
     */
    private val items = mutableListOf<ListItem2>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        adapter = ItemRecyclerAdapter(this)
        modelHolder = CommentModelHolder(itemModel)
        inflateFragmentBinding<PagerBinding3>(R.layout.fragment_chat_social_preview, container).apply {
            binding = this
        }?.also {
            val context = getContextOrAppContext()
            // If top_bar_height resolves to 56px and the top inset is 24, the indicator becomes
            // 80px tall with 24px top padding.
            val appBarHeight = context.resources.getDimension(R.dimen.top_bar_height).toInt()
            it.pagerIndicator.rootLayout.setInsetsListener { view, insets, _ ->
                view.layoutParams.height = appBarHeight + insets.top
                view.setPadding(insets.left, insets.top, insets.right, 0)
            }
            // The list keeps only the bottom inset as padding, so its last items clear the bottom
            // system inset.
            it.pagerList.setInsetsListener { view, insets, initialPadding ->
                view.setPadding(0, 0, 0, insets.bottom)
            }
            it.pagerState = modelHolder
            it.pagerList.adapter = adapter
            it.pagerHandler = this
        }
        // Items are replaced, not appended, so a recreated view shows the built items once.
        populateItems(itemModel.yourName)
        return binding?.root
    }

    private fun populateItems(version: YourNameWithVersion?) {
        // Unpromoted images show only when the setting allows them and the caller did not force
        // censoring.
        items.clear()
        items.addAll(
            itemModel.buildItemList(
                allowUnpromotedInSetting = ManagerLocator.getSettingManager().isShowAllCoverEnabled && !forceCensor
            )
        )
        adapter?.submitItems(items)
    }

    /**
     * With useChildFm the parent's child fragment manager is popped, otherwise this fragment's own
     * manager; if the chosen manager is null, nothing happens.
     */
    private fun closeFragment() {
        (if (useChildFm) parentFragment?.childFragmentManagerOrNull else
            fragmentManagerOrNull)?.popBackStack()
    }

    override fun onCommentExpanded(comment: SocialComment) {
        comment.expandedState.setBooleanValue(true)
        // The comment is marked expanded before the lookup, so an id not in the list still sets
        // the flag but adds no replies.
        val index = items.indexOfFirst { (it is SocialComment) && (it.id == comment.id) }
        if (index == -1) return
        // Replies go directly after the comment; for a comment at index 2 with three replies, they
        // take indices 3 to 5 and later items shift down by three.
        items.addAll(index + 1, comment.replies)
        adapter?.submitItems(items)
    }

    /**
     * Every call closes the fragment and returns true.
     */
    override fun isActive(): Boolean {
        closeFragment()
        return true
    }

    override fun onClose() {
        closeFragment()
    }
}
