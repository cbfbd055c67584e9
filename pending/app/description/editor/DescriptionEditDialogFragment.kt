/*
 * Shows a bottom sheet where the user edits a description text, starting from text passed in the
 * arguments and offering a list of shortcuts loaded for an article guid. ShortcutViewModel holds
 * the text and emits one-shot events, which onActivityCreated observes and turns into text
 * insertion, toasts, an activity launch or dismissal. The finished text goes to the
 * activity-scoped ChatNovelCreateViewModel through sendMessage, and every dismissal also calls
 * sendClose. The saving flag and the soft keyboard drive each other: a layout observer sets the
 * flag from keyboard visibility, and flag changes show or hide the keyboard. onViewCreated uses
 * the binding and adapter that bindView stores, and skips that setup while they are still null.
 */
package app.description.editor

import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.content.DialogInterface
import android.widget.Toast
import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.chatnovel.create.ChatNovelCreateViewModel
import app.tortator.LayoutObserver
import app.tortator.isKeyboardHidden
import app.tortator.isKeyboardVisible
import com.dorvoza.readawrite.R
import app.ui.util.replaceMatchingText
import app.ui.util.safeShowDialog
import app.utils.EventObserver
import app.utils.ObserverAdapter
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut.ManageShortcutDescriptionActivity
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.model3.TapToRetryItem

class DescriptionEditDialogFragment : BaseBindingBottomSheet<app.binding.CommentEditorBinding>() {

    companion object {
        /**
         * A null descriptionText is stored as is, and bindView then leaves the view model's text
         * untouched.
         */
        fun newInstance(articleGuid: String, descriptionText: String?): DescriptionEditDialogFragment {
            return DescriptionEditDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("articleGuid:key", articleGuid)
                    putString("descriptionText:key", descriptionText)
                }
            }
        }
    }

    interface Callback

    var binding: app.binding.CommentEditorBinding? = null
        private set
    var adapter: ItemRecyclerAdapter? = null
        private set
    val viewModel by viewModels<ShortcutViewModel>()
    val sharedViewModel by activityViewModels<ChatNovelCreateViewModel>()

    /**
     * Bound to the layout as its viewModel; starts disabled with no message, and the validation
     * observer later overwrites both values.
     */
    val descriptionState: TapToRetryItem =
        TapToRetryItem(false, null)

    val callback: Callback?
        get() = null

    override fun bindView(v: app.binding.CommentEditorBinding?, savedInstanceState: Bundle?) {
        binding = v

        v?.apply {
            lifecycleOwner = this@DescriptionEditDialogFragment
            mainModel = this@DescriptionEditDialogFragment.viewModel
            viewModel = descriptionState
        }

        adapter = ItemRecyclerAdapter()

        // A null savedInstanceState means a first creation, so restored text is not replaced by
        // the argument text after a rotation.
        if (savedInstanceState == null) {
            arguments?.getString("descriptionText:key")?.let { text ->
                viewModel.descriptionText.p(text)
                // Posted to the current thread's queue so the cursor moves only after the current
                // work that puts the text into the field has finished.
                Handler().post { moveCursorToEnd(v, text) }
            }
        }

        // Unlike the text, shortcuts are requested on every bind, including after a state restore.
        arguments?.getString("articleGuid:key")?.let { viewModel.loadShortcuts(it) }
    }

    override fun getDimAmount() = 0.3f
    override fun getLayoutId() = R.layout.comment_editor

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.itemsLive.observe(this, ObserverAdapter { items ->
            adapter?.updateItems(items)
        })

        // Saving true shows the keyboard if it is hidden, and false hides it if it is shown, so
        // the flag set by the layout observer and the keyboard state stay in step.
        viewModel.isSavingLive.observe(this, ObserverAdapter { loading ->
            if (loading) {
                activity?.let { a ->
                    if (isKeyboardHidden(a)) showKeyboard()
                }
            } else {
                activity?.let { a ->
                    if (isKeyboardVisible(a)) hideKeyboard()
                }
            }
        })

        // Text reaches the shared view model, and the sheet closes, only when the current text is
        // non-null; a null text leaves the sheet open.
        viewModel.dismissLive.observe(viewLifecycleOwner, EventObserver {
            viewModel.descriptionText.value?.let { finalText ->
                sharedViewModel.sendMessage(finalText)
                dismiss()
            }
        })

        viewModel.backLive.observe(viewLifecycleOwner, EventObserver {
            sharedViewModel.sendRetry()
        })

        viewModel.openLive.observe(viewLifecycleOwner, EventObserver {
            showEditDialog()
        })

        viewModel.eventLive.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is ShortcutEvent.OpenShortcut -> viewModel.removeShortcut(event.id)
                is ShortcutEvent.EditShortcut -> {
                    // The text is inserted at the cursor, and the cursor is then moved past it:
                    // with the cursor at 5 and contentText "hi", the text goes in at 5 and the
                    // selection ends at 7.
                    val pos = binding?.editText?.selectionStart ?: event.contentText.length
                    binding?.editText?.text?.insert(pos, event.contentText)
                    binding?.editText?.setSelection(pos + event.contentText.length)
                }
            }
        })

        // A null text leaves the counter colour unchanged.
        viewModel.descriptionText.observe(this, ObserverAdapter { text ->
            text?.let { updateCounterColor(it) }
        })

        viewModel.saveDoneLive.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })

        viewModel.errorMessageLive.observe(viewLifecycleOwner, EventObserver { msg ->
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        })

        viewModel.messageLive.observe(viewLifecycleOwner, EventObserver { articleData ->
            context?.let { ctx ->
                ManageShortcutDescriptionActivity.start(ctx, articleData)
            }
        })

        viewModel.closeLive.observe(viewLifecycleOwner, EventObserver {
            // Runs only when the adapter reports a position.
            adapter?.position?.let { pos ->
                binding?.recyclerView?.F1(pos)
            }
        })

        viewModel.validationLive.observe(this, ObserverAdapter { result ->
            descriptionState.enabled.value = result.first
            descriptionState.message.value = result.second
        })
    }

    override fun onDestroyView() {
        // The view model is notified before the base class tears the view down.
        viewModel.onDestroyView()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // sendClose runs on every dismissal, both the one after sendMessage and a swipe or outside
        // tap.
        sharedViewModel.sendClose()
        super.onDismiss(dialog)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { b ->
            b.recyclerView.apply {
                adapter = this@DescriptionEditDialogFragment.adapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }

            b.editText.apply {
                // The main field uses a 200 limit, matching the counter threshold in
                // updateCounterColor.
                addDelayedClearWatcher(this@DescriptionEditDialogFragment, 200, UiHelper.getColor(R.color.red_final), 500)

                // Keep the parent from taking over touches while the text field scrolls
                setOnTouchListener { v, event ->
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    // Masking out the pointer index bits makes ACTION_UP match whichever pointer
                    // the event came from; releasing the lock then lets the parent intercept
                    // gestures again.
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    // Returning false leaves the event unconsumed, so the field still handles its
                    // own scrolling, cursor placement and click.
                    false
                }

                replaceMatchingText(this, "&quot;", "\"")

                setOnClickListener { enableEditing(b, it) }
            }
        }

        // The delay gives the sheet time to show before the keyboard is requested for the field.
        Handler().postDelayed({ UiHelper.showKeyboardDelayed(activity, binding?.editText) }, 200)
    }

    /**
     * The threshold is inclusive: 200 characters keep the secondary colour and 201 turn the
     * counter red.
     */
    private fun updateCounterColor(text: String) {
        binding?.countView?.setTextColor(
            if (text.length <= 200)
                ResourceUtils.getColor(R.color.colorTextSecondary)
            else
                ResourceUtils.getColor(R.color.red)
        )
    }

    private fun hideKeyboard() {
        UiHelper.hideKeyboard(activity, binding?.editText)
    }

    private fun showKeyboard() {
        UiHelper.showKeyboardDelayed(activity, binding?.editText)
    }

    private fun moveCursorToEnd(binding: app.binding.CommentEditorBinding?, text: String) {
        binding?.editText?.setSelection(text.length)
    }

    /**
     * Opens a second dialog for writing shortcut text. Save submits and closes it, then hides the
     * keyboard after 50 ms; cancel clears the shortcut text. Each call also registers a new
     * shortcutTextLive observer with the fragment as owner.
     */
    private fun showEditDialog() {
        val dialogBinding = DataBindingUtil.inflate<app.binding.ButtonBarBinding>(
            layoutInflater,
            com.dorvoza.readawrite.R.layout.button_bar,
            null,
            false
        )

        val dialog = safeShowDialog(this, true) {
            setView(dialogBinding.root)
        }

        dialogBinding.apply {
            lifecycleOwner = this@DescriptionEditDialogFragment
            // The dialog layout binds its actions directly to the shared ShortcutViewModel
            // instance.
            actions = viewModel

            saveButton.setOnClickListener {
                viewModel.submit()
                dialog?.dismiss()

                Handler().postDelayed({
                    hideKeyboard()
                }, 50)
            }

            cancelButton.setOnClickListener {
                viewModel.clearShortcutText()
                dialog?.dismiss()
            }

            description.apply {
                addDelayedClearWatcher(this@DescriptionEditDialogFragment, 100, UiHelper.getColor(R.color.red_final), 500)
                replaceMatchingText(this, "&quot;", "\"")
            }

            // The colour check reads the field's current length rather than the emitted value,
            // with an inclusive limit of 100.
            viewModel.shortcutTextLive.observe(this@DescriptionEditDialogFragment, ObserverAdapter { text ->
                counterView.setTextColor(
                    if (description.length() <= 100)
                        ResourceUtils.getColor(R.color.colorTextSecondary)
                    else
                        ResourceUtils.getColor(R.color.red)
                )
            })
        }

        dialog?.show()

        // After 150 ms the saving flag is set and the keyboard is requested for the dialog's
        // field; through the isSavingLive observer this can also show the keyboard.
        Handler().postDelayed({
            dialogBinding.let { db ->
                viewModel.setSaving(true)

                activity?.let { a ->
                    UiHelper.showKeyboardDelayed(a, db.description)
                }
            }
        }, 150)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets the view model store its fields before the base class saves instance state.
        viewModel.saveFields()
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        // A new LayoutObserver is created on every resume, and it sets the saving flag from soft
        // keyboard visibility.
        activity?.let { act ->
            LayoutObserver(act, this) { isSoftKeyVisible ->
                viewModel.setSaving(isSoftKeyVisible)
            }
        }
    }

    /**
     * Goes through the binding's mainModel, which bindView set to this fragment's view model; the
     * clicked view is not used.
     */
    private fun enableEditing(binding: app.binding.CommentEditorBinding, v: View) {
        binding.mainModel?.setSaving(true)
    }
}
