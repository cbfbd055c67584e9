/*
 * Edits one shortcut description and reports its saved or unsaved status to an activity-wide view
 * model that other screens in the same activity can also see. The fragment's own
 * CreateShortcutDescriptionViewModel holds the text; the shared ShortcutDescriptionViewModel gets
 * the screen mode and SaveState updates. Setup runs in three steps: onCreateView sets the mode and
 * inflates the binding, onViewCreated fills the view model from the arguments, and
 * onActivityCreated registers the observers. The observers turn view-model events into keyboard
 * changes, saves, toasts, dialogs and back navigation. The limit of 100 characters sets the text
 * colour, chooses the dialog after a save and is passed to the input watcher.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut

import app.utils.showDialogForFragment
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dorvoza.readawrite.R
import app.binding.InputBinding
import app.description.editor.addDelayedClearWatcher
import app.ui.util.dispatchBackPress
import app.ui.util.getFragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import androidx.core.graphics.Insets
import app.binding.adapters.ResourceUtils
import app.shortcutdescription.SaveState
import app.shortcutdescription.ShortcutDescriptionMode
import app.shortcutdescription.ShortcutDescriptionViewModel
import app.shortcutdescription.CreateShortcutDescriptionViewModel
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.EventObserver
import app.utils.InitialPadding
import app.utils.NoticeType
import app.utils.ObserverAdapter
import app.utils.UiHelper
import app.utils.setInsetsListener

class ManageShortcutDescriptionFragment : Fragment() {
    companion object {
        /**
         * The text and id are stored only when id is non-null, so create(null, "x") gives an empty
         * bundle, and the screen then starts with a null description.
         */
        fun create(id: Int?, content: String?): ManageShortcutDescriptionFragment {
            return ManageShortcutDescriptionFragment().apply {
                arguments = Bundle().apply {
                    if (id != null) {
                        putString("descriptionText", content)
                        putInt("descriptionId", id)
                    }
                }
            }
        }
    }

    /**
     * Scoped to the activity, so mode and save-state events reach whatever else shares that
     * activity.
     */
    private val manageViewModel by activityViewModels<ShortcutDescriptionViewModel>()

    private val descriptionViewModel by viewModels<CreateShortcutDescriptionViewModel>()
    /**
     * Set in onCreateView; every use goes through ?. so calls made when it is null do nothing.
     */
    private var binding: InputBinding? = null

    private fun hideKeyboard() {
        binding?.inputText?.let {
            UiHelper.hideKeyboard(activity, it)
        }
    }


    /**
     * Padding is rebuilt from the initial values and not the current ones, so repeated inset
     * callbacks never pile up; for example, an initial bottom of 16 with an inset of 48 gives 64
     * each time.
     */
    private fun applyInsets(v: View, insets: Insets, initialPadding: InitialPadding) {
        v.setPadding(
            initialPadding.left,
            initialPadding.top,
            initialPadding.right,
            initialPadding.bottom + insets.bottom
        )
    }


    private fun initFromArguments(savedInstanceState: Bundle?) {
        // The edit index is set only when text is present, and this block runs again on
        // recreation.
        arguments?.getString("descriptionText")?.let { description ->
            descriptionViewModel.setDescription2(description)
            descriptionViewModel.setEditIndex(arguments?.getInt("descriptionId"))
        }
        // Only on first creation, so text restored after recreation is not overwritten by the
        // arguments.
        if (savedInstanceState == null) {
            descriptionViewModel.setArticleGuid(manageViewModel.getArticleGuid())
            descriptionViewModel.setDescription(description = arguments?.getString("descriptionText"))
        }
        // Posted to the main looper so the cursor moves after the current setup pass has finished.
        Handler().post { moveCursorToEnd() }
    }


    /**
     * Puts the cursor after the last character; "Hello" gives position 5, and a null state gives
     * 0.
     */
    private fun moveCursorToEnd() = binding?.inputText?.setSelection(
        descriptionViewModel.descriptionState.value?.length ?: 0
    )

    private fun observeEvents() {
        descriptionViewModel.descriptionChanged.observe(viewLifecycleOwner, EventObserver {
            getFragmentManagerOrNull(this)?.popBackStack()
        })
        descriptionViewModel.errorMessages.observe(viewLifecycleOwner, EventObserver { error ->
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        })
        manageViewModel.addEvents.observe(viewLifecycleOwner, EventObserver {
            descriptionViewModel.checkDescriptionChanged()
        })
        descriptionViewModel.saveSuccessEvent.observe(viewLifecycleOwner, EventObserver {

            // More than 100 characters opens the exceed dialog; 101 characters gives the dismiss
            // dialog, while exactly 100 gives the confirm dialog.
            if ((descriptionViewModel.descriptionState.value?.length
                    ?: 0) > 100
            ) {
                showDismissDialog()
            } else {
                showConfirmDialog()
            }

        })
        descriptionViewModel.updateSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            UiHelper.showKeyboardDelayed(activity, binding?.inputText)
        })
    }

    private fun observeDescription() {
        // Compares against the view model's description baseline to choose between the unsaved and
        // saved state.
        descriptionViewModel.descriptionState.observe(this, ObserverAdapter {
            it?.let { description ->

                if (description != descriptionViewModel.description) {
                    manageViewModel.postModeEvent(SaveState.STATE_UNSAVED)
                } else {
                    manageViewModel.postModeEvent(SaveState.STATE_SAVED)
                }


                // The counter turns red only above 100 characters, matching the dialog threshold.
                binding?.messageText?.setTextColor(if (description.length > 100) {
                    ResourceUtils.getColor(R.attr.red100)
                } else {
                    ResourceUtils.getColor(R.attr.gray500)
                })
            }
        })
    }

    private fun observeSaveStatus() {
        // Hides the keyboard before saving so it is closed by the time any dialog that follows the
        // save appears.
        descriptionViewModel.descriptionUpdates.observe(viewLifecycleOwner, EventObserver {
            hideKeyboard()
            descriptionViewModel.save()
        })
        descriptionViewModel.createSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            manageViewModel.postModeEvent(SaveState.STATE_SAVED)
            descriptionViewModel.setSaving(false)

            val message = UiHelper.getString(R.string.chat_toast_shortcut_description_saved)

            // The success text travels through showError, so the errorMessages observer shows it
            // as a toast.
            descriptionViewModel.showError(message)

            descriptionViewModel.checkDescriptionChanged()

        })
    }

    private fun showConfirmDialog() {
        showDialogForFragment(
            data = ButtonData(
                UiHelper.getString(R.string.shortcuts_text_title),
                UiHelper.getString(R.string.shortcuts_text_message),
                UiHelper.getString(R.string.shortcuts_text_positive),
                UiHelper.getString(R.string.label_cancel)
            ),
            handleEvent = object : DialogChoiceListener {
                override fun onAction(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> {
                            // Confirming restores the description and keeps the user on the
                            // screen.
                            descriptionViewModel.restoreDescription()
                        }
                        // Dismissing marks the state saved before leaving, so the shared view
                        // model does not keep the unsaved state.
                        DialogChoice.DismissedChoice -> {
                            manageViewModel.postModeEvent(SaveState.STATE_SAVED)
                            hideKeyboard()
                            dispatchBackPress(this@ManageShortcutDescriptionFragment)
                        }
                    }
                }
            }
        )
    }

    private fun showDismissDialog() {
        showDialogForFragment(
            data = ButtonData(
                UiHelper.getString(R.string.shortcuts_exceed_title),
                UiHelper.getString(R.string.shortcuts_exceed_message),
                UiHelper.getString(R.string.shortcuts_exceed_positive),
                UiHelper.getString(R.string.label_cancel),
                NoticeType.SECONDARY
            ),
            handleEvent = object : DialogChoiceListener {
                override fun onAction(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        // Confirming does nothing, which leaves the over-long text in place for
                        // the user to shorten.
                        DialogChoice.ConfirmedChoice -> Unit
                        DialogChoice.DismissedChoice -> {
                            manageViewModel.postModeEvent(SaveState.STATE_SAVED)
                            hideKeyboard()
                            dispatchBackPress(this@ManageShortcutDescriptionFragment)
                        }
                    }
                }
            }
        )
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All observers are registered here, after onViewCreated has already filled the view model
        // from the arguments.
        observeSaveStatus()
        observeEvents()
        observeDescription()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets the shared mode before the view exists, so listeners see the create mode as soon as
        // the screen opens.
        manageViewModel.setScreenState(ShortcutDescriptionMode.CREATE_SHORTCUT_DESCRIPTION)
        return inflateFragmentBinding<InputBinding>(
            R.layout.screen_input,
            container
        ).apply {
            root.setInsetsListener { v, insets, initialPadding -> applyInsets(v, insets, initialPadding) }

        }
            .apply {
                // Stored so the other methods can reach the input; assigning viewModel and
                // lifecycleOwner lets the layout's bindings read and update the view model.
                binding = this
                viewModel = descriptionViewModel
                lifecycleOwner = viewLifecycleOwner
                inputText.requestFocus()
                activity?.let { UiHelper.toggleSoftKeyboard(it) }
            }
            .root
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Called before super so the view model's state is written out before the fragment's own
        // state is saved.
        descriptionViewModel.saveState()
        super.onSaveInstanceState(outState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFromArguments(savedInstanceState)
        binding?.inputText?.let {
            // The 100 is the same character limit used by the colour and dialog checks.
            it.addDelayedClearWatcher(
                this@ManageShortcutDescriptionFragment,
                100,
                UiHelper.getColor(R.color.overriddenRed),
                500L
            )
        }
    }
}
