/*
 * Shows one trophy's detail as a full-screen dialog without a title. The TrophyModel comes in
 * through newInstance's "data" argument. onCreateView starts loading the image into the observable
 * cover holder, inflates and binds the layout, and pads the root and list for system bars. It then
 * fills a list with the header and child rows from toItems. Tapping the image closes the dialog.
 */
package trophy.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ImageRecyclerBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.utils.setInsetsListener
import app.ui.util.inflateFragmentBinding
import app.viewbinding.loadDrawableInto
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.publisher.trophydetail.TrophyModel

class TrophyDetailFragment : DialogFragment() {
    /**
     * Read lazily on first use. requireArguments and the non-null assertion throw if the fragment
     * wasn't built through newInstance.
     */
    private val trophy: TrophyModel by lazy { requireArguments().getParcelable<TrophyModel>("data")!! }
    private val state: TrophyCoverHolder by lazy { TrophyCoverHolder() }

    private var binding: ImageRecyclerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate, so the dialog built after it already uses the
        // full-screen theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullscreenDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The load is started before inflation; because the cover is observable, the image view
        // shows it once binding sees the value.
        loadDrawableInto(state.cover, trophy.imageUrl)

        val tc = inflateFragmentBinding(R.layout.fragment_trophy_detail, null) as ImageRecyclerBinding
        tc.apply {
            viewModel = state
        }

        // The root keeps clear of the status bar.
        tc.root.setInsetsListener { view, insets, initialPadding ->
            view.setPadding(
                initialPadding.left,
                initialPadding.top + insets.top,
                initialPadding.right,
                initialPadding.bottom
            )
        }

        // The list keeps clear of the navigation bar.
        tc.recyclerView.setInsetsListener { view, insets, initialPadding ->
            view.setPadding(
                initialPadding.left,
                initialPadding.top,
                initialPadding.right,
                initialPadding.bottom + insets.bottom
            )
        }

        tc.recyclerView.apply {
            // The adapter has no presenter and gets its items only once, from the model in the
            // arguments.
            adapter = ItemRecyclerAdapter().apply {
                submitItems(trophy.toItems())
            }
        }

        tc.imageView.setOnClickListener {
            dismiss()
        }

        binding = tc
        return tc.root
    }

    companion object Factory {
        fun newInstance(trophy: TrophyModel): TrophyDetailFragment {
            return TrophyDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", trophy)
                }
            }
        }
    }
}
