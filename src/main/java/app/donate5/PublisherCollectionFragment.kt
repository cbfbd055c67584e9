/*
 * Shows three fixed images, and its bound callbacks open further fragments in
 * R.id.fragment_container. onCreateView reads the publisher id, position and name from the
 * activity-scoped PublisherInfoViewModel. It restores the trophies from the saved Bundle or the
 * view model cache, binds a DonateActionListener and registers on the EventBus, and onDestroyView
 * unregisters it. While registered, event handlers keep authorTrophies and publisherTrophy
 * current, and onSaveInstanceState writes both out. Book callbacks push a DonateBookFragment for
 * the publisher, while position changes push a SortTrophyFragment with the cached trophy data,
 * each on the back stack.
 */
package app.donate5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.FrameImagesBinding3
import app.donate.callback.BookType
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel
import app.details.ProgressStep
import imageloader.ImageLoaders
import listeners.ItemActionListener
import org.greenrobot.eventbus.Subscribe
import sorttrophy.AuthorTrophyList
import sorttrophy.PublisherTrophyHolder
import sorttrophy.SortTrophyFragment
import app.ui.util.getFragmentManagerOrNull
import app.ui.util.getParcelableListOrNull
import app.ui.util.putParcelableList
import app.ui.util.EventBus

class PublisherCollectionFragment : Fragment(), ItemActionListener {

    private var publisherTrophy: AuthorTrophy? = null
    private var binding: FrameImagesBinding3? = null
    /**
     * Stays null until onCreateView copies it from the view model; onItemClick returns without
     * doing anything while it is null.
     */
    private var publisherId: Int? = null
    private var publisherName: String? = null
    /**
     * Replaced wholesale by each AuthorTrophyList event; it starts empty, so SortTrophyFragment is
     * always given a list.
     */
    private var authorTrophies: List<AuthorTrophy> = emptyList()
    private val viewModel: PublisherInfoViewModel by activityViewModels()

    companion object {
        private const val BUNDLE_AUTHOR_TROPHY_LIST = "save_state_author_trophy_list"
        private const val BUNDLE_PUBLISHER_TROPHY = "save_state_publisher_trophy"

        fun create() = PublisherCollectionFragment()
    }

    override fun onItemClick(bookType: BookType) {
        val publisherId = publisherId ?: return
        getFragmentManagerOrNull(this)?.also {
            it.beginTransaction().apply {
                add(R.id.fragment_container, DonateBookFragment.newInstance(publisherId, bookType))
                // The back stack entry lets Back remove the added DonateBookFragment and show this
                // screen again.
                addToBackStack("donate_book")
                commit()
            }
        }
    }

    /**
     * Delivered only while registered, which is between onCreateView and onDestroyView.
     */
    @Subscribe
    internal fun onAuthorTrophyListUpdate(event: AuthorTrophyList) {
        authorTrophies = event.authorTrophyList
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FrameImagesBinding3?>(inflater, R.layout.fragment_collection, container, false)?.apply {
            ImageLoaders.getLoaderForFragment(this@PublisherCollectionFragment).loadResource(R.drawable.writer_01).loadInto(imageC, null)
            ImageLoaders.getLoaderForFragment(this@PublisherCollectionFragment).loadResource(R.drawable.reader_02).loadInto(imageB, null)
            ImageLoaders.getLoaderForFragment(this@PublisherCollectionFragment).loadResource(R.drawable.reader_01).loadInto(imageA, null)
        }

        val position = viewModel.currentPosition
        publisherId = viewModel.publisherId
        // The !! throws if the view model has no publisher id yet; a null position falls back to
        // step 1.
        binding?.adapterData = ProgressStep(
            publisherId!!,
            position ?: 1
        )

        publisherName = viewModel.publisherName.value

        // Saved state takes precedence over the view model cache, so a recreated fragment keeps
        // the list from the last event; if neither has one, the list is empty.
        authorTrophies = (savedInstanceState?.getParcelableListOrNull(BUNDLE_AUTHOR_TROPHY_LIST)) ?: viewModel.cachedTrophies ?: emptyList()
        publisherTrophy = savedInstanceState?.getParcelable(BUNDLE_PUBLISHER_TROPHY) ?: viewModel.publisherTrophy

        binding?.itemData = DonateActionListener(this)

        // Registration is tied to the view's lifetime, and onDestroyView undoes it before the
        // binding is cleared.
        EventBus.register(this)

        return binding?.root
    }

    override fun onDestroyView() {
        EventBus.unregister(this)
        // Clearing the binding drops the references to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    @Subscribe
    internal fun onPublisherTrophyUpdate(event: PublisherTrophyHolder) {
        publisherTrophy = event.publisherTrophy
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableList(BUNDLE_AUTHOR_TROPHY_LIST, authorTrophies)
        outState.putParcelable(BUNDLE_PUBLISHER_TROPHY, publisherTrophy)
        super.onSaveInstanceState(outState)
    }

    override fun onPositionChanged(position: Int) {
        getFragmentManagerOrNull(this)?.also {
            it.beginTransaction().apply {
                // The arguments are enter, exit, pop-enter and pop-exit: the list slides up over a
                // fading screen, and popping fades this screen back in while the list slides down.
                setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.slide_out_down
                )
                // It is added rather than replaced, so this fragment stays underneath. A null name
                // becomes an empty string, and a null trophy becomes an AuthorTrophy built from
                // null and empty arguments.
                add(
                    R.id.fragment_container,
                    SortTrophyFragment.newInstance(
                        position,
                        publisherName ?: "",
                        authorTrophies,
                        publisherTrophy ?: AuthorTrophy(null, "", null),
                    )
                )
                addToBackStack("trophy_list")
                commit()
            }
        }
    }
}
