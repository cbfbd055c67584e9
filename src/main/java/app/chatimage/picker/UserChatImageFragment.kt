/*
 * Hosts a two-tab ViewPager2 of chat images and relays events from its own ChatImageViewModel to
 * an optional ImagePickerView callback. onCreateView inflates the binding, then attaches the pager
 * adapter, tab titles and page listener, and registers LiveData observers tied to the view
 * lifecycle. Page changes flow from the pager into the view model, and selectedCountEvent flows
 * back to set the current page. The activity-scoped UserChatImageViewModel is used only for the
 * full-page loading flag.
 */
package app.chatimage.picker

import com.dorvoza.readawrite.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvoza.readawrite.business.users.UserChatImage
import app.binding.TabPagerBaseBinding
import app.ui.util.inflateFragmentBinding
import app.utils.UiHelper
import kotlinx.coroutines.launch

class UserChatImageFragment : Fragment() {

    companion object {
        /**
         * The callback is assigned only when non-null; otherwise it stays null until setCallback,
         * and every callback call below is skipped. It is kept in a plain field, not in the
         * fragment's arguments.
         */
        fun newInstance(callback: ImagePickerView?): UserChatImageFragment {
            return UserChatImageFragment().apply { callback?.let { this.callback = it } }
        }
    }

    /**
     * Shared with the activity and its other fragments, unlike chatViewModel, which is scoped to
     * this fragment.
     */
    private val userChatImageViewModel: UserChatImageViewModel by activityViewModels()
    val chatViewModel: ChatImageViewModel by viewModels()
    /**
     * A getter, not a stored value: each read builds a new adapter, so it is read only once per
     * onCreateView.
     */
    private val pagerAdapter: ChatImagePagerAdapter get() = createPagerAdapter()
    private var callback: ImagePickerView? = null
    private var binding: TabPagerBaseBinding? = null

    private fun disableNestedScrolling(viewPager: ViewPager2) {
        // ViewPager2 holds its pages in an internal RecyclerView as its first child; the safe cast
        // makes this a no-op if that child is anything else.
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView
        recyclerView?.apply {
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun observeViewModel() {
        // Observers use the view lifecycle, so they are removed when the view is torn down and
        // registered again on each onCreateView.
        chatViewModel.imageSelectedEvent.observe(viewLifecycleOwner, Observer { image ->
            callback?.onImageSelected(image)
            // The image is handed to the callback before the picker is dismissed.
            callback?.dismissView()
        })

        chatViewModel.clearEvent.observe(viewLifecycleOwner, Observer {
            callback?.dismissView()
        })

        chatViewModel.backEvent.observe(viewLifecycleOwner, Observer {
            // Back confirms first and then dismisses, the same order as a selection.
            callback?.onConfirm()
            callback?.dismissView()
        })

        chatViewModel.messageEvent.observe(viewLifecycleOwner, Observer { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        })

        chatViewModel.loadingEvent.observe(viewLifecycleOwner, Observer { isLoading ->
            callback?.setLoading(isLoading)
        })

        chatViewModel.closeEvent.observe(viewLifecycleOwner, Observer {
            callback?.onViewReady()
        })

        // Drives the pager from the view model, the reverse direction of the onPageSelected
        // listener set in onCreateView.
        chatViewModel.selectedCountEvent.observe(viewLifecycleOwner, Observer { position ->
            binding?.viewPager?.currentItem = position
        })
    }

    fun setLoading(isLoading: Boolean) {
        // Runs in the fragment's lifecycleScope, so the launch is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            userChatImageViewModel.setShowLoadingFullPage(isLoading)
        }
    }

    fun resetState() {
        chatViewModel.done()
    }

    fun setFontScale(scale: Float) {
        chatViewModel.setZoomLevel(scale)
    }

    fun setPage(pag: Int) {
        chatViewModel.setSelectedPosition(pag)
    }

    fun setCallback(callback: ImagePickerView) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If inflation returns null, the apply block is skipped, binding stays null and a null
        // view is returned, though the observers are still registered.
        binding = inflateFragmentBinding<TabPagerBaseBinding>(R.layout.fragment_user_chat_image, container)
            ?.apply {
                tabViewModel = chatViewModel
                // Lets data-binding expressions observe LiveData only while this view exists.
                lifecycleOwner = viewLifecycleOwner

                // Setup control layout click
                tabContainer.setOnClickListener {
                    chatViewModel.dismiss()
                }

                viewPager.adapter = pagerAdapter

                // Positions 0 and 1 get titles; any further page gets an empty one.
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    when(position) {
                        0 -> tab.text = UiHelper.getString(R.string.all_chat_image)
                        1 -> tab.text = UiHelper.getString(R.string.all_success_chat)
                        else -> tab.text = ""
                    }
                }.attach()

                viewPager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        chatViewModel.setSelectedPosition(position)
                    }
                })

                disableNestedScrolling(viewPager)
            }
        observeViewModel()
        return binding?.root
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the pager drop the adapter built for this view; nulling
        // binding then turns later binding?. accesses, such as page updates, into no-ops.
        binding?.viewPager?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun createPagerAdapter(): ChatImagePagerAdapter {
        // Built with this fragment as owner; a new adapter is made for each view created for it.
        return ChatImagePagerAdapter(this)
    }
}
