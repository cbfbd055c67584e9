/*
 * Inflates a data-binding layout whose resource id comes from TopDonorViewModel, then attaches the
 * view model to it. While the view is at least STARTED, it collects events from two donor sections
 * and opens a donor list dialog for the section that fired. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.donors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.SimpleItemBinding3
import kotlinx.coroutines.launch
import topdonor.TopDonorSection
import topdonor.TopDonorViewModel

class TopDonorFragment : Fragment() {

    companion object {

        // Keys
        private const val ARG_PUBLISHER_ID = "arg_publisher_id"

        /**
         * Stores the publisher id in the arguments bundle, which the framework keeps when it
         * recreates the fragment.
         */
        fun newInstance(publisherId: Int) = TopDonorFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_PUBLISHER_ID, publisherId)
            }
        }
    }

    private val viewModel by viewModels<TopDonorViewModel>()

    /**
     * Nullable because the view can be destroyed while the fragment lives on; cleared in
     * onDestroyView so the old view tree is not retained.
     */
    private var binding: SimpleItemBinding3? = null

    /**
     * Passes only each donor's data plus the section dates; using childFragmentManager ties the
     * dialog to this fragment.
     */
    private fun showSeeAllBottomSheet(donorSection: TopDonorSection) {
        DonorListDialog.newInstance(
            donorSection.donors.map { it.data },
            donorSection.startDate,
            donorSection.endDate,
            donorSection.expiryDate,
        ).show(childFragmentManager, "SeeAllGarsaRelBottomSheetDialog")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            TopDonorViewModel.layoutResId,
            container,
            false
        )

        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.viewModel = viewModel

        // Both sections open the same "see all" sheet when their event fires
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes on restart, so no
            // dialog opens while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.topDonorSection.eventFlow.collect {
                    showSeeAllBottomSheet(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.donorSection.eventFlow.collect {
                    showSeeAllBottomSheet(it)
                }
            }
        }
    }

}
