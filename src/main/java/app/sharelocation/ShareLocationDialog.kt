/*
 * Shows a bottom sheet where a location's name, description, map image and pin image are picked
 * and sent on. newInstance puts the initial data into arguments. bindView links the binding to the
 * fragment-scoped ShareLocationViewModel, creates both adapters and seeds the view model.
 * onViewCreated attaches the adapters, and onActivityCreated then registers observers. These
 * observers feed item lists to the adapters and pass row clicks back for selection. They also
 * dismiss the sheet on back or save, and a save hands its payload to the activity-scoped
 * ChatNovelCreateViewModel.
 */
package app.sharelocation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.ContentBinding8
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.SpacingItemDecoration
import app.chatnovel.create.ChatNovelCreateViewModel
import app.utils.EventObserver
import app.utils.ObserverAdapter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.chatnovel.ShareLocationInitialData
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import com.dorvoza.readawrite.ui.view.button.SwitchIconButton

class ShareLocationDialog : BaseBindingBottomSheet<ContentBinding8>() {
    companion object {
        fun newInstance(initialData: ShareLocationInitialData) = ShareLocationDialog().apply {
            arguments = Bundle().apply {
                // bindView and observeLocationInitialData read this same key, so all three must
                // change together.
                putParcelable("locationInitialDataKey", initialData)
            }
        }
    }

    interface Callbacks

    override val dimAmount = 0.3f

    private var binding: ContentBinding8? = null

    private var mapAdapter: ItemRecyclerAdapter? = null

    private var pinAdapter: ItemRecyclerAdapter? = null

    /**
     * Scoped to this fragment, while shareViewModel below is shared with the host activity and
     * stays alive after the sheet is dismissed.
     */
    private val mapViewModel by viewModels<ShareLocationViewModel>()

    private val shareViewModel by activityViewModels<ChatNovelCreateViewModel>()

    override val layoutResId = R.layout.fragment_share_location

    override fun bindView(binding: ContentBinding8, savedInstanceState: Bundle?) {
        this.binding = binding

        binding?.let {
            it.setPresenter(mapViewModel)
            it.setLifecycleOwner(viewLifecycleOwner)
        }

        mapAdapter = ItemRecyclerAdapter(lifecycleOwner = viewLifecycleOwner)
        pinAdapter = ItemRecyclerAdapter(lifecycleOwner = viewLifecycleOwner)

        val locationInitialData = arguments?.getParcelable<ShareLocationInitialData>("locationInitialDataKey")
        // Name and description are seeded only on a fresh start, so after recreation the view
        // model's current values are not overwritten by the arguments.
        if (savedInstanceState == null && locationInitialData != null) {
            mapViewModel.locationName.value = locationInitialData.locationName
            mapViewModel.locationDescription.value = locationInitialData.locationDescription
        }
        // Unlike the seeding above, this runs on every bind that has arguments.
        if (locationInitialData != null) {
            mapViewModel.loadInitialData(locationInitialData)
        }
    }

    /**
     * Runs after onViewCreated, so viewLifecycleOwner exists and the adapters are attached before
     * the first lists arrive.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeMapState()
        observeSelectedState()
        observeDismissal()
        observeLocationInitialData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapViewModel.saveState()
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.mapList?.apply {
                adapter = mapAdapter

                // Adds the dpToPx result for 27f, truncated to an Int, at the start and end of the
                // list.
                addItemDecoration(
                    SpacingItemDecoration(
                        spacingStart = UiHelper.dpToPx(27f).toInt(),
                        spacingEnd = UiHelper.dpToPx(27f).toInt()
                    )
                )
            }
        }


        binding?.let {
            it.pinList?.apply {
                adapter = pinAdapter

                addItemDecoration(
                    SpacingItemDecoration(
                        spacingStart = UiHelper.dpToPx(27f).toInt(),
                        spacingEnd = UiHelper.dpToPx(27f).toInt()
                    )
                )
            }
        }
    }

    private fun observeMapState() {

        // Each emitted list replaces the adapter's contents; the safe call skips this if the
        // adapter was never created.
        mapViewModel.pinItemsLiveData.observe(viewLifecycleOwner, EventObserver {
            pinAdapter?.submitItems(it)
        })

        mapViewModel.mapItemsLiveData.observe(viewLifecycleOwner, EventObserver {
            mapAdapter?.submitItems(it)
        })

        // Rows never mark themselves selected; the clicked id comes back here and selectMapItem
        // applies the selection.
        mapViewModel.mapImage.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is ImageClickEvent.Selected -> {
                    mapViewModel.selectMapItem(event.imageId)
                }
            }
        })

        // navigationEvent carries pin row clicks, handled the same way as map clicks.
        mapViewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is PinImageEvent.Selected -> {
                    mapViewModel.selectPinItem(event.imageId)
                }
            }
        })

    }

    private fun observeSelectedState() {
        // The emitted state is ignored, and onSwitchStateChanged runs on every emission; the
        // observer is bound to the fragment, not its view lifecycle.
        mapViewModel.switchState.observe(this, ObserverAdapter { state: SwitchIconButton.State ->
            mapViewModel.onSwitchStateChanged()
        })
    }

    private fun observeDismissal() {
        mapViewModel.backEvent.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })

        mapViewModel.saveEvent.observe(viewLifecycleOwner, EventObserver {
            // sendLocation runs only when getCallbacks returns null; dismiss follows either way.
            getCallbacks() ?: run {
                shareViewModel.sendLocation(it)
            }

            dismiss()
        })
    }

    private fun observeLocationInitialData() {
        // The event payload is unused. The initial data is read from arguments again and reloaded,
        // and nothing happens without it.
        mapViewModel.closeEvent.observe(viewLifecycleOwner, EventObserver { event ->
            arguments?.getParcelable<ShareLocationInitialData>("locationInitialDataKey")?.also {
                mapViewModel.loadInitialData(it)
            }
        })
    }

    // No host callbacks are attached, so the location always goes to the shared view model.
    private fun getCallbacks(): Callbacks? {
        return null
    }
}
