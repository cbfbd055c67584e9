/*
 * Shows a full-screen dialog for editing a chat novel character, with state held in
 * CharacterEditViewModel, which is built from the arguments that create writes. onCreateView binds
 * the layout to the view model, then observeViewModel turns view-model events into UI actions:
 * counters, message dialogs, dismissal, the image picker and callbacks to a parent fragment that
 * implements CharacterEditListener. Cropped images from the picker go back into the view model.
 * Pressing back calls the view model's save action instead of closing the dialog.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import app.utils.DialogResultListener
import app.utils.showDialogForFragmentWithCallback
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.binding.ChatCharacterBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import app.chatnovel.reader.CreateChatNovelCharacterModel
import app.ui.util.FragmentHelper
import app.ui.util.inflateFragmentBinding
import app.ui.util.replaceMatchingText
import app.utils.AppContextHolder
import app.utils.ButtonConfig
import app.utils.DialogResult
import app.utils.ImagePickerOptions
import app.utils.UiHelper
import app.utils.launchImagePicker
import app.utils.registerImagePickerLauncher

class CharacterDialogFragment : DialogFragment() {
    /**
     * Events reach this only when the parent fragment implements it; the safe casts below drop
     * them otherwise.
     */
    interface CharacterEditListener {
        /**
         * Receives the URL carried by deletedImageUrlEvent, not a name.
         */
        fun onNameSelected(imageName: String)
        fun onCharacterSaved(character: CreateChatNovelCharacterModel)
    }

    /**
     * The factory gets this fragment's arguments bundle, so the view model starts from the keys
     * written in create.
     */
    private val viewModel: CharacterEditViewModel by viewModels {
        CharacterViewModelFactory(this, arguments)
    }

    private var binding: ChatCharacterBinding? = null

    /**
     * Cropped results, limited to 800 by 800, go straight to the view model; the launcher is
     * started from the dismissEvent observer.
     */
    private val imagePickerLauncher = registerImagePickerLauncher(
        options = ImagePickerOptions(
            maxResultSize = 800 to 800
        ),
        onCropped = { viewModel.onImageSelected(it) }
    )

    /**
     * Called from onCreateView after binding is assigned, because the counter observers write into
     * binding views.
     */
    private fun observeViewModel() {
        viewModel.errorMessageEvent.observe(this) {
            showErrorMessage(it)
        }
        // A null value counts as zero, so a null name shows "0/20" and "Anna" shows "4/20"; the
        // description counter works the same way with a limit of 80.
        viewModel.nameState.observe(this) { name ->
            updateCounter(name?.length ?: 0, 20, binding?.nameTitle)
        }
        viewModel.descriptionState.observe(this) { description ->
            updateCounter(description?.length ?: 0, 80, binding?.originTitle)
        }
        viewModel.saveCompleteEvent.observe(this) {
            dismiss()
        }
        viewModel.cancelEvent.observe(this) {
            showExitDialog()
        }
        viewModel.characterDataEvent.observe(this) { character ->
            (parentFragment as? CharacterEditListener)?.onCharacterSaved(character)
        }
        viewModel.deletedImageUrlEvent.observe(this) { imageUrl ->
            (parentFragment as? CharacterEditListener)?.onNameSelected(imageUrl)
        }
        // Despite its name, this event opens the image picker; the dialog is dismissed only by
        // saveCompleteEvent.
        viewModel.dismissEvent.observe(this) {
            imagePickerLauncher.launchImagePicker()
        }
    }

    private fun showErrorMessage(message: String) {
        // The message cannot be dismissed by tapping outside, and both result branches do nothing
        // further, so the user stays in the editor.
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(
                text = UiHelper.getString(R.string.chat_novel_incomplete_character),
                subtext = message,
                link = UiHelper.getString(R.string.default_approve_button)
            ),
            callback = DialogResultListener { _, action ->
                when (action) {
                    DialogResult.ConfirmedResult -> {
                    }

                    DialogResult.CancelledResult -> {
                    }
                }
            }
        )
    }

    private fun showExitDialog() {
        // Same pattern as the error dialog; neither result closes this fragment.
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(
                text = getString(R.string.character_leave_dialog),
                subtext = getString(R.string.character_leave_dialog_message),
                link = UiHelper.getString(R.string.default_approve_button)
            ),
            callback = DialogResultListener { _, action ->
                when (action) {
                    DialogResult.ConfirmedResult -> {
                    }

                    DialogResult.CancelledResult -> {
                    }
                }
            }
        )
    }

    /**
     * For example, a current value of 12 and a max of 80 give "12/80"; a null view is skipped.
     */
    private fun updateCounter(current: Int, max: Int, counterView: TextView?) {
        counterView?.text = "$current/$max"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the application-wide context when the fragment has no activity.
        val dialog = object : Dialog(
            activity ?: AppContextHolder.getInstance().getContext(),
            theme
        ) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                // Back is routed to the save action, so leaving goes through the view model's
                // checks and events.
                viewModel.onSaveClicked()
            }
        }
        // Must run before the dialog's content is set, which happens later in the fragment
        // lifecycle.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Orientation stays locked while the view exists; onDestroyView unlocks it, so the two
        // calls must stay paired.
        activity?.let { FragmentHelper.lockOrientation(it) }
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding = inflateFragmentBinding(
            layoutId = R.layout.dialog_chat_novel_character_description,
            parent = container
        )
        // The lifecycle owner lets LiveData expressions in the layout update the views.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)
        observeViewModel()
        return binding?.root
    }

    override fun onDestroyView() {
        activity?.let { FragmentHelper.unlockOrientation(it) }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The full-screen size is applied again once the dialog is shown, alongside the call in
        // onViewCreated.
        dialog?.window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.colorAlertDialogBg)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        // Turns escaped quote entities in the loaded text back into plain quote characters.
        binding?.nameEdit?.replaceMatchingText("&quot;", "\"")
        binding?.originStory?.replaceMatchingText("&quot;", "\"")
    }

    companion object {
        /**
         * The keys must match what CharacterViewModelFactory reads; the cover type is stored as
         * its int type, and hide is stored under "hidden".
         */
        fun create(
            name: String, description: String, imageUrl1X: String,
            imageUrl2X: String,
            characterId: Int,
            unPromotedCoverType: UnPromotedCoverType,
            hide: Boolean,
            articleGuid: String,
            isCanDelete: Boolean
        ): CharacterDialogFragment {
            val fragment = CharacterDialogFragment()
            val args = Bundle()
            args.putInt("unPromotedCoverType", unPromotedCoverType.type)
            args.putString("name", name)
            args.putString("description", description)
            args.putString("imageUrl1X", imageUrl1X)
            args.putString("imageUrl2X", imageUrl2X)
            args.putInt("characterId", characterId)
            args.putBoolean("hidden", hide)
            args.putString("articleGuid", articleGuid)
            args.putBoolean("isCanDelete", isCanDelete)
            fragment.arguments = args
            return fragment
        }
    }
}
