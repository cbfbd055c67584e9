/*
 * A fragment that implements PublishNovelDialogView: the presenter calls it to show the
 * release-date selector, the save, publish or exit confirmations, the conversion warning, the word
 * picker, save results, lock notices and errors. Choices made in the confirm dialog go back to the
 * presenter with the DialogType that opened it. Save results appear as a short message that closes
 * itself after 1500 ms on the main dispatcher. Only the publish-success dialog is kept in dialog,
 * which is the one dismissDialog closes.
 */
package app.briderix

import com.dorvoza.readawrite.R
import android.text.SpannedString
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.BaseSaveDraftBinding
import app.binding.StringValueBinding
import app.binding.TextBinding2
import app.briderix.PublishNovelDialogView.DialogType
import app.ui.util.childFragmentManagerOrNull
import app.ui.util.dismissDialogIfShowing
import app.ui.util.inflateFragmentBinding
import app.ui.util.isFragmentReady
import app.ui.util.lockOrientation
import app.ui.util.createAlertDialog
import app.ui.util.unlockOrientation
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DateFormatter
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.UiHelper
import app.utils.buildDelayLevelText
import app.utils.showDialogForFragment
import app.utils.showDialogForFragmentWithCallback
import app.wordedit.ResultListener
import app.wordedit.WordEditDialog
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel
import com.dorvoza.readawrite.ui.createnovel.SaveDraftSuccessDialogViewModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorFragment
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorInitialData
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class PublishNovelDialogFragment : Fragment(), PublishNovelDialogView {

    /**
     * The presenter is nullable and every call goes through ?., so user choices are dropped while
     * it is unset.
     */
    open var presenter: PublishChapterPresenter? = null

    /**
     * Holds only the success dialog created in showDialogSaveDraftResult. Each new success dialog
     * replaces it, and no other dialog in this class is stored here.
     */
    private var dialog: AlertDialog? = null

    override fun showReleaseDateSelector(chapterGuid: String) {

        // The chapter guid travels inside the PublishChatDialog caller identifier, and the
        // schedule type is always chapter release.
        val dialog = ReleaseChapterDateSelectorFragment.newInstance(
            ReleaseChapterDateSelectorInitialData(
                callerIdentifier = ReleaseChapterDateSelectorInitialData.CallerIdentifier.PublishChatDialog(chapterGuid = chapterGuid),
                scheduleType = ScheduleType.ChapterReleaseSchedule
            )
        )

        // Without a child fragment manager, the selector is simply not shown.
        childFragmentManagerOrNull?.let { fragmentManager -> dialog.show(fragmentManager, "date") }
    }

    /**
     * Only FailedType can add the warning line, and only when its hasWarning is true.
     */
    override fun showSaveDraftConfirm(type: DialogType) {
        val displayWarning = when (type) {
            is DialogType.FailedType -> type.hasWarning
            else -> false
        }
        // DraftType gets the draft title, the draft text and "cancel". Every other type, including
        // ExitType and DiscardType, gets the publish wording and "back". For example,
        // FailedType(true) produces the publish title, the publish text, a newline, the warning,
        // and a "back" button.
        val title = when (type) {
            DialogType.DraftType -> UiHelper.getString(R.string.placework_draft_confirm_title)
            else -> UiHelper.getString(R.string.placework_publish_confirm_title)
        }
        val text = when (type) {
            DialogType.DraftType -> UiHelper.getString(R.string.placework_draft_confirm_text)
            else -> UiHelper.getString(R.string.placework_publish_confirm_text)
        } + if (displayWarning) "\n" + getString(R.string.placework_publish_confirm_warning) else ""

        val negativeText = when (type) {
            DialogType.DraftType -> UiHelper.getString(R.string.cancel)
            else -> UiHelper.getString(R.string.back)
        }
        // The positive button always reads "yes", whatever the type.
        val button = ButtonData(title, text, UiHelper.getString(R.string.yes), negativeText)

        showDialogForFragment(viewModel = button, callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                when (actionType) {
                    // Confirming calls onDialogDismissed and dismissing calls
                    // onDialogStateChanged. Both pass the same type, so the presenter can tell
                    // which dialog answered.
                    DialogChoice.ConfirmedChoice -> {
                        presenter?.onDialogDismissed(type)
                    }
                    DialogChoice.DismissedChoice -> {
                        presenter?.onDialogStateChanged(type)
                    }
                }
            }
        })
    }

    /**
     * The dialog cannot be dismissed and has a single OK button. Its message is the conversion
     * confirm text followed by the publish warning, and the outcome goes straight to the caller's
     * callback.
     */
    override fun showConfirmDialog(callback: DialogResultListener) {
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(
                UiHelper.getString(R.string.placework_zh_conversion_warning),
                "${UiHelper.getString(R.string.placework_zh_conversion_warning_confirm)} ${UiHelper.getString(R.string.placework_publish_confirm_warning)}",
                UiHelper.getString(R.string.ok),
            ),
            callback = callback
        )
    }

    /**
     * Opens a new WordEditDialog under an empty tag, wired to the caller's listener. Nothing is
     * shown without a child fragment manager.
     */
    override fun showPickerDialog(listener: ResultListener) {
        childFragmentManagerOrNull?.let {
            WordEditDialog().apply {
                setListener(listener)
            }.show(it, "")
        }
    }

    /**
     * Affects only the stored success dialog; any other open dialog stays on screen.
     */
    override fun dismissDialog() {
        dialog?.let { dismissDialogIfShowing(it) }
    }

    override fun showDialogSaveDraftResult(isSuccess: Boolean, isPublished: Boolean, isDraft: Boolean, delayLevel: NotificationDelayLevel?) {
        // When the fragment is not ready, the method shows nothing and the presenter receives no
        // interaction.
        if (!isFragmentReady) {
            return
        }

        // The success path shows a non-cancelable "published" message and closes it after 1500 ms.
        // It then opens the success dialog, but only when isPublished is true.
        if (isSuccess) {
            DataBindingUtil.inflate<TextBinding2>(
                layoutInflater,
                R.layout.binding_text2,
                null,
                false
            ).also {
                it.setText(UiHelper.getString(R.string.placework_publish_successful))
            }.also { binding ->
                val loadingDialog = createAlertDialog(true) {
                    setView(binding.root)
                    setCancelable(false)
                }

                GlobalScope.launch(Dispatchers.Main) {
                    delay(1500L)

                    // createAlertDialog may return null. In that case the coroutine stops here,
                    // and no success dialog is shown either.
                    if (loadingDialog == null) {
                        return@launch
                    }

                    dismissDialogIfShowing(loadingDialog)

                    if (isPublished) {
                        // The presenter is bound as the draft item, and isDraft decides whether
                        // the release time is shown. The notification text is built from
                        // delayLevel, or left empty when delayLevel is null.
                        dialog = createAlertDialog(true) {
                            inflateFragmentBinding<BaseSaveDraftBinding>(layoutId = R.layout.dialog_save_success, parent = null)
                                .also {
                                    it.setDraftItem(presenter)
                                    it.setViewModel(SaveDraftSuccessDialogViewModel(
                                        isArticlePublished = isPublished,
                                        isShowReleaseTime = isDraft,
                                        notificationMessage = delayLevel?.buildDelayLevelText() ?: SpannedString("")
                                    ))
                                }.also {
                                    // Orientation is locked while the success dialog is built and
                                    // unlocked again when it is dismissed.
                                    setOnDismissListener {
                                        activity?.unlockOrientation()
                                    }
                                    activity?.lockOrientation()
                                    setView(it.root)
                                }
                        }
                    }
                }

            }

        } else {
            // The failure path creates the error message first, waits 1500 ms, then closes it. If
            // creation returned null, there is nothing to close.
            GlobalScope.launch(Dispatchers.Main) {
                val errorDialog = createAlertDialog(true) {
                    inflateFragmentBinding<StringValueBinding>(layoutId = R.layout.recyclerview_item_intro_header, parent = null)
                        .also {
                            it.setText(UiHelper.getString(R.string.placework_publish_error))
                        }.also { binding ->
                            setView(binding.root)
                        }
                }
                delay(1500L)
                if (errorDialog == null) {
                    return@launch
                }
                dismissDialogIfShowing(errorDialog)
            }
        }
    }

    /**
     * The body names the locking user and appends the formatted lock period only when a date is
     * given.
     */
    override fun showUserLockedDialog(userLockedName: String, date: Date?) {

        val title = UiHelper.getString(R.string.warning)

        val body =
            UiHelper.getFormattedString(R.string.placework_warning_locked_article, userLockedName) + (if (date != null) {
                " ${
                    UiHelper.getFormattedString(
                        R.string.placework_warning_lock_period_article,
                        DateFormatter.formatDateTime(date)
                    )
                }"
            } else {
                ""
            })

        val balloonText = UiHelper.getString(R.string.ok)

        // The dialog cannot be dismissed, and any result finishes the activity.
        showDialogForFragmentWithCallback(isCanDismiss = false, viewModel = ButtonConfig(title, body, balloonText), callback = object : DialogResultListener {
            override fun onResult(dialogName: String, action: DialogResult) {
                activity?.finish()
            }
        })
    }

    /**
     * The error dialog can be dismissed, and both results are ignored.
     */
    override fun showErrorDialog(message: String) {
        showDialogForFragmentWithCallback(isCanDismiss = true, viewModel = ButtonConfig(UiHelper.getString(R.string.placework_failed), message, UiHelper.getString(R.string.close)),
            callback = object : DialogResultListener {
                override fun onResult(dialogName: String, action: DialogResult) {
                    when (action) {
                        DialogResult.ConfirmedResult -> Unit // Do nothing
                        DialogResult.CancelledResult -> Unit // Do nothing
                    }
                }
            }
        )
    }

    /**
     * This view has no progress indicator, so the call does nothing.
     */
    override fun setProgressVisible(visible: Boolean) {}

    /**
     * Success sets result code 1 before finishing. Failure finishes without setting any result.
     */
    override fun finishWithResult(success: Boolean) {
        if (success) {
            activity?.run {
                setResult(1)
                finish()
            }
        } else {
            activity?.finish()
        }
    }

    companion object

}
