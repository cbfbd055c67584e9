/*
 * Shows a full-screen dialog for editing a name entry, backed by a ReplaceYourNameViewModel built
 * from the fragment's arguments bundle. newInstance packs that bundle, and the lazily created view
 * model receives all of it through its factory. The layout binds directly to the view model, and
 * two view-model events drive the fragment: a save result closes the dialog, and a reset result
 * opens the image picker, whose cropped image goes back to the view model.
 */
package com.dorvoza.readawrite.ui.reader.detail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import app.binding.ProductCardBinding
import app.utils.EventObserver
import app.utils.ImagePickerOptions
import app.utils.launchImagePicker
import app.utils.registerImagePickerLauncher
import app.ui.util.getObservableValue
import app.ui.util.inflateFragmentBinding
import app.reader.detail.NameEditItem
import app.reader.detail.ReplaceYourNameViewModel
import app.reader.detail.ReplaceYourNameViewModelFactory

class YourNameDialogFragment : DialogFragment() {

    private var binding: ProductCardBinding? = null

    /**
     * Created on first access, which is the binding assignment in onCreateView or a picked image,
     * so the arguments set in newInstance must already be in place by then.
     */
    private val viewModel by viewModels<ReplaceYourNameViewModel> { createArgsFactory() }

    /**
     * Registered in a field initializer so it exists before any lifecycle callback runs; both
     * ratio values are 800f, a 1:1 crop, and each cropped Uri is passed to onImageSelected.
     */
    private val imagePickerLauncher: ActivityResultLauncher<String> =
        registerImagePickerLauncher(
            options = ImagePickerOptions(aspectRatio = Pair(800f, 800f)),
            onCropped = this::onImageSelected
        )

    /**
     * Keys of the arguments bundle, which is passed whole to the view model factory as args.
     */
    companion object {
        private const val articleKey = "articleGuidKey"
        private const val yourNameKey = "yourNameKey"
        private const val yourNameVersionKey = "yourNameVersionKey"
        private const val yourNameIsChatKey = "yourNameIsChatKey"
        private const val characterKey = "characterKey"

        // articleGuid and chatNovelCharacterModel may be null and are then stored as null entries;
        // the name, position and read-only flag are read once here, when the bundle is built.
        fun newInstance(
            articleGuid: String?,
            yourNameContentItemViewModel: NameEditItem,
            chatNovelCharacterModel: ChatNovelCharacterModel?,
        ): YourNameDialogFragment {
            return YourNameDialogFragment().apply {
                arguments = bundleOf(
                    articleKey to articleGuid,
                    yourNameKey to yourNameContentItemViewModel.nameState.getObservableValue(),
                    yourNameVersionKey to yourNameContentItemViewModel.position,
                    yourNameIsChatKey to yourNameContentItemViewModel.isReadOnly,
                    characterKey to chatNovelCharacterModel,
                )
            }
        }
    }

    private fun createArgsFactory(): ReplaceYourNameViewModelFactory {
        return ReplaceYourNameViewModelFactory(
            registryOwner = this,
            args = arguments
        )
    }

    private fun onImageSelected(
        uri: Uri
    ) {
        viewModel.onImagePicked(
            uri = uri
        )
    }

    private fun observeViewModelEvents() {
        // Observers are tied to viewLifecycleOwner and added again on each onCreateView, so a
        // recreated view gets fresh observers while the old ones go away with the old view.
        viewModel.saveResult.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })

        // A reset result starts the image picker; the chosen image comes back through
        // onImageSelected.
        viewModel.resetResult.observe(viewLifecycleOwner, EventObserver {
            imagePickerLauncher.launchImagePicker()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is null before this point, hence the safe calls that follow.
        binding = inflateFragmentBinding(R.layout.replace_your_name_dialog, container)
        // Giving the binding a lifecycle owner lets LiveData used in the layout update while the
        // view is alive.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.data = viewModel

        observeViewModelEvents()
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so it is stretched to fill the screen here on every
        // start.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.whiteLilac)

        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
    }
}
