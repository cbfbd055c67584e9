/*
 * Shows a zoomed image in a bottom sheet. The layout is bound to a ZoomViewModel taken from the
 * host activity's ViewModelProvider. Because the model is activity-scoped, the sheet shares one
 * ZoomViewModel instance with anything else that gets it from the same activity's provider.
 */
package app.reader.chapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.ImageBinding8
import app.ui.util.inflateFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvoza.readawrite.R

class ReaderBottomSheet : BottomSheetDialogFragment() {

    private var binding: ImageBinding8? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ownerActivity = requireActivity()
        // Needs an attached activity, since requireActivity throws otherwise.
        val zoomViewModel = ViewModelProvider(ownerActivity).get(ZoomViewModel::class.java)
        binding = inflateFragmentBinding(R.layout.fragment_zoom_image_bottom_sheet, container)
        binding?.setViewModel(zoomViewModel)
        return binding?.root
    }
}
