/*
 * Dialog, toast and snackbar helpers for fragments and the reader activity. Most dialog builders
 * follow one order. A readiness guard returns null before anything is inflated. A data-binding
 * layout is inflated and given the view model as obj, and an alert dialog is built around its
 * root. A controller holding the listener, dialog and name is then bound as handler. The dialog's
 * dismiss listener is pointed at that controller, so every way the dialog closes ends in one call
 * on it. Timed variants close their dialog from a coroutine after a delay.
 */
@file:JvmName("MessageUtilsKt")

package app.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import androidx.lifecycle.lifecycleScope
import app.binding.ButtonBinding3
import app.binding.ItemTextBinding
import app.binding.TextBinding2
import app.binding.TextItemBinding6
import app.binding.adapters.ResourceUtils
import app.paragraphcomment.ParagraphCommentFragment
import app.reader.comment.CommentDialogListener
import app.reader.comment.EmojiReactionSheet
import app.ui.util.openUrlInBrowser
import app.ui.util.FragmentHelper
import app.ui.util.createAlertDialog
import app.ui.util.dismissDialogIfShowing
import app.ui.util.inflateActivityBinding
import app.ui.util.inflateFragmentBinding
import app.ui.util.isFragmentReady
import com.dorvoza.readawrite.BR
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.plus.AutoUpdateAppVerChecker
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.view.button.RawButton
import com.dorvoza.readawrite.utils.AppPreferences
import common.MessageDialogData
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Uses the defaults of showDialogWithDuration, so the message closes itself after 500 ms.
 */
fun Fragment.showMessageDialog(message: String, drawable: Drawable?) =
    showDialogWithDuration(message, drawable)

/**
 * A one-button message dialog with [data]'s title, message and button text, shown through
 * [showDialogForFragment]; [listener] is told of the choice once the dialog closes.
 */
fun Fragment.showMessageDialog(cancelable: Boolean, data: MessageDialogData, listener: DialogChoiceListener) =
    showDialogForFragment(
        isCanDismiss = cancelable,
        viewModel = ButtonData(data.title, data.message, data.buttonText, null),
        callBack = listener
    )

/**
 * Only the timer length changes here; isCanDismiss keeps its default of true, so the dialog always
 * closes itself after durationMillis.
 */
fun Fragment.showTimedMessageDialog(
    message: String,
    drawable: Drawable?,
    durationMillis: Long
) = showDialogWithDuration(
    message = message,
    drawable = drawable,
    timerMillis = durationMillis
)

/**
 * The dialog is built with setCancelable(false), so back and outside taps never close it. With
 * isCanDismiss true only the timer closes it; with false the caller must dismiss the returned
 * dialog. Returns null for a fragment that is not added.
 */
fun Fragment.showDialogWithDuration(
    message: String,
    drawable: Drawable? = null,
    timerMillis: Long = 500L,
    isCanDismiss: Boolean = true
): AlertDialog? {
    // Checked first, so nothing is inflated from layoutInflater for a fragment that is not added.
    if (!isAdded) return null

    val binding: ItemTextBinding = ItemTextBinding.inflate(layoutInflater)
    binding.setText(message)

    // With no drawable, the icon view keeps whatever the layout gives it.
    if (drawable != null) {
        binding.mIconView.setImageDrawable(drawable)
    }

    // createAlertDialog can yield null, so the dim, the timer and the return value all handle a
    // missing dialog.
    val alertDialog = this.createAlertDialog(
        isLoginPrivilege = false
    ) {
        setView(binding.root)
            .setCancelable(false)
    }?.apply {
        window?.setDimAmount(0.6F)
    }

    // launchWhenResumed suspends the wait while the fragment is below RESUMED and cancels it when
    // the lifecycle is destroyed. A 500 ms timer can therefore last longer across a pause, and a
    // destroyed fragment never runs the dismiss.
    if (isCanDismiss) {
        lifecycleScope.launchWhenResumed {
            delay(timerMillis)
            alertDialog?.let { this@showDialogWithDuration.dismissDialogIfShowing(it) }
        }
    }

    return alertDialog
}

/**
 * A toast-like message in a dialog. It waits until the fragment is resumed, stays up for 2000 ms,
 * lets touches outside reach the windows behind it, and does not dim the screen.
 */
fun Fragment.showCenterToast(message: String) {
    lifecycleScope.launchWhenResumed {
        val textBinding = this@showCenterToast.inflateFragmentBinding<TextItemBinding6>(
            layoutId = R.layout.item_textview,
            parent = null,
        )

        textBinding.setTextValue(message)
        val alertDialog = this@showCenterToast.createAlertDialog(
            isLoginPrivilege = false
        ) {
            setView(textBinding.root)
                .setCancelable(false)
        }

        // setFlags with the same value as flag and mask sets only FLAG_NOT_TOUCH_MODAL, so touches
        // outside the dialog pass to the windows behind it instead of being held by the dialog.
        alertDialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        // The screen behind the message is not dimmed.
        alertDialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // The message stays up for 2000 ms, and the dialog is dismissed even if the wait is cancelled.
        try {
            delay(timeMillis = 2000)
        } finally {
            // runCatching keeps an exception from dismiss from leaving the finally block, where it
            // would replace the cancellation that ended the wait.
            runCatching {
                alertDialog?.dismiss()
            }
        }
    }
}

/**
 * viewModel.isCancelable chooses the layout: dialog_cancel_two_button when true, dialog_two_button
 * otherwise. isCanDismiss separately decides whether back and outside taps may close the dialog.
 * Returns null while the activity is paused.
 */
fun RawActivity.showDialogForActivity(
    dialogName: String = "",
    isCanDismiss: Boolean = true,
    viewModel: ButtonData,
    callBack: DialogChoiceListener
): Dialog? {
    // Checked before inflation, so a paused activity gets no dialog and the callback is never
    // called.
    if (this.isPausedState()) return null

    val binding: ViewDataBinding = this.inflateActivityBinding(
        layoutId = if (viewModel.isCancelable) R.layout.dialog_cancel_two_button else R.layout.dialog_two_button,
        parent = null,
    )

    // The view model is bound now. The handler is bound only after the dialog exists, because the
    // controller needs the dialog.
    binding.setVariable(BR.obj, viewModel)

    val alertDialog = FragmentHelper.createActivityAlertDialog(
        activity = this@showDialogForActivity,
        isCancelable = true
    ) {
        setView(binding.root)
            .setCancelable(isCanDismiss)
    }
    // The controller holds the dialog, the callback and the name, and is bound as handler so the
    // layout's clicks reach it.
    val dialogController = DialogChoiceController(
        callback = callBack, dialog = alertDialog, dialogName = dialogName
    )
    binding.setVariable(BR.handler, dialogController)
    // Every dismissal, whatever closes the dialog, goes through notifyCallback.
    alertDialog?.setOnDismissListener {
        dialogController.notifyCallback()
    }
    return alertDialog
}

/**
 * Uses an empty dialog name and lets back or outside taps close the dialog.
 */
fun Fragment.showViewModelDialog(viewModel: ButtonData, callBack: DialogChoiceListener): AlertDialog? =
    showDialogForFragment(
        viewModel = viewModel,
        callBack = callBack
    )

/**
 * The fragment form of showDialogForActivity: the same layout choice and binding order, guarded by
 * isFragmentReady and built with createAlertDialog.
 */
fun Fragment.showDialogForFragment(
    dialogName: String = "",
    isCanDismiss: Boolean = true,
    viewModel: ButtonData,
    callBack: DialogChoiceListener
): AlertDialog? {
    if (!isFragmentReady) return null

    val binding: ViewDataBinding = this.inflateFragmentBinding(
        layoutId = if (viewModel.isCancelable) R.layout.dialog_cancel_two_button else R.layout.dialog_two_button,
        parent = null,
    )

    binding.setVariable(BR.obj, viewModel)

    val alertDialog = this.createAlertDialog(
        isLoginPrivilege = false
    ) {
        setView(binding.root)
            .setCancelable(isCanDismiss)
    }
    val dialogController = DialogChoiceController(
        callback = callBack, dialog = alertDialog, dialogName = dialogName
    )
    binding.setVariable(BR.handler, dialogController)

    alertDialog?.setOnDismissListener {
        dialogController.notifyCallback()
    }
    return alertDialog
}

/**
 * Suspends until the dialog's dismissal reports a choice and returns that choice. It resumes at
 * once with null when the fragment is not ready. The layout choice and binding order are those of
 * showDialogForFragment.
 */
suspend fun Fragment.awaitDialogResult(
    dialogName: String = "",
    isCanDismiss: Boolean = true,
    viewModel: ButtonData
): DialogChoice? = suspendCancellableCoroutine { continuation ->
    if (!isFragmentReady) {
        continuation.resume(null)
    } else {
        val binding: ViewDataBinding = this.inflateFragmentBinding(
            layoutId = if (viewModel.isCancelable) R.layout.dialog_cancel_two_button else R.layout.dialog_two_button,
            parent = null,
        )

        binding.setVariable(BR.obj, viewModel)

        val alertDialog = this.createAlertDialog(
            isLoginPrivilege = false
        ) {
            setView(binding.root)
                .setCancelable(isCanDismiss)
        }
        // The listener resumes the waiting coroutine with the reported choice. It is reached only
        // through notifyCallback on dismissal.
        val listener = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                continuation.resume(actionType)
            }
        }
        val dialogController = DialogChoiceController(
            callback = listener, dialog = alertDialog, dialogName = dialogName
        )
        binding.setVariable(BR.handler, dialogController)
        alertDialog?.setOnDismissListener {
            dialogController.notifyCallback()
        }
    }
}

/**
 * The same flow with the one-line layout and a NotificationDelayItem bound as obj.
 */
fun Fragment.showSecondaryDialog(
    dialogName: String = "",
    isCanDismiss: Boolean = true,
    viewModel: NotificationDelayItem,
    callBack: DialogChoiceListener
): AlertDialog? {
    if (!isFragmentReady) return null

    val binding: ViewDataBinding = this.inflateFragmentBinding(
        layoutId = R.layout.dialog_oneline,
        parent = null,
    )

    binding.setVariable(BR.obj, viewModel)

    val alertDialog = this.createAlertDialog(
        isLoginPrivilege = false
    ) {
        setView(binding.root)
            .setCancelable(isCanDismiss)
    }
    val dialogController = DialogChoiceController(
        callback = callBack, dialog = alertDialog, dialogName = dialogName
    )
    binding.setVariable(BR.handler, dialogController)

    alertDialog?.setOnDismissListener {
        dialogController.notifyCallback()
    }
    return alertDialog
}

/**
 * Three-button form. It binds an OptionButtonData and uses DialogHandler with a
 * DialogResultListener2, and dismissal calls finishDialog instead of notifyCallback.
 */
fun Fragment.showTertiaryDialog(
    dialogName: String = "",
    isCanDismiss: Boolean = true,
    viewModel: OptionButtonData,
    callBack: DialogResultListener2
): AlertDialog? {
    if (!isFragmentReady) return null

    val binding: ViewDataBinding = this.inflateFragmentBinding(
        layoutId = R.layout.dialog_three_button,
        parent = null,
    )

    binding.setVariable(BR.obj, viewModel)

    val alertDialog = this.createAlertDialog(
        isLoginPrivilege = false
    ) {
        setView(binding.root)
            .setCancelable(isCanDismiss)
    }
    val dialogController = DialogHandler(
        callback = callBack, dialog = alertDialog, dialogName = dialogName
    )
    binding.setVariable(BR.handler, dialogController)

    alertDialog?.setOnDismissListener {
        dialogController.finishDialog()
    }
    return alertDialog
}

/**
 * Does nothing unless the receiver is an Activity, and then runs on its UI thread. When comments
 * are allowed, it shows a reaction sheet at the tap point. Otherwise it shows the paragraph
 * comment fragment, but only when there are comments or emoji; with neither, nothing is shown.
 */
fun Context?.showParagraphDialog(
    paragraphDialogData: ParagraphDialogData,
    clickX: Int, clickY: Int,
    showCommentButton: Boolean, showCommentCount: Boolean,
    dialogListener: CommentDialogListener? = null,
    onDialogReady: ((Dialog) -> Unit)? = null,
    onShown: (() -> Unit)? = null
) {
    (this as? Activity)?.runOnUiThread {
        try {
            // The cast holds because this lambda only runs after the as? Activity check succeeded.
            // A finishing activity gets nothing.
            if ((this as Activity).isFinishing) return@runOnUiThread
            if (paragraphDialogData.isAllowComment) {
                // isShowComment is fed from isAllowAnonymousComment.
                val emojiReactionSheet = EmojiReactionSheet(
                    context = this,
                    articleGuid = paragraphDialogData.articleGuid,
                    chapterGuid = paragraphDialogData.chapterGuid,
                    paragraphId = paragraphDialogData.paragraphId,
                    paragraphContent = paragraphDialogData.paragraphContent,
                    pubGuid = paragraphDialogData.publisherGuid,
                    commentCount = paragraphDialogData.commentCount,
                    isShowSticker = paragraphDialogData.isShowSticker,
                    isShowComment = paragraphDialogData.isAllowAnonymousComment,
                    isAllowComment = paragraphDialogData.isAllowComment,
                    isShowCommentButton = showCommentButton,
                    showCommentCount = showCommentCount,
                    listener = dialogListener
                ).apply {
                    // The same listener also hears when the sheet is dismissed.
                    setOnDismissListener(dialogListener)
                }
                // A negative tap Y is clamped to the top; for example, clickY -15 becomes 0, while
                // clickX passes unchanged.
                emojiReactionSheet.showAt(clickX, maxOf(clickY, 0), true)
                // onShown runs before onDialogReady, and both run only on the sheet path.
                onShown?.invoke()
                onDialogReady?.invoke(emojiReactionSheet)
            } else {
                // Both counts are checked, so a paragraph with zero comments but an emoji still
                // opens the fragment.
                if (paragraphDialogData.commentCount > 0 || paragraphDialogData.isHaveEmoji) {
                    // If the activity is not an AppCompatActivity, the elvis return leaves the
                    // lambda before show, and nothing is displayed.
                    ParagraphCommentFragment.newInstance(
                        paragraphDialogData.articleGuid,
                        paragraphDialogData.chapterGuid,
                        paragraphDialogData.paragraphId,
                        paragraphDialogData.paragraphContent,
                        paragraphDialogData.publisherGuid,
                        paragraphDialogData.commentCount,
                        null,
                        null,
                        paragraphDialogData.isShowSticker,
                        paragraphDialogData.isAllowAnonymousComment,
                        paragraphDialogData.isAllowComment,
                        showCommentButton
                    ).apply {
                        // Comment-count updates from the fragment are passed to dialogListener;
                        // when it is null they are dropped.
                        this.setListener(CommentCountForwarder(dialogListener))
                    }.show((this as? AppCompatActivity)?.supportFragmentManager ?: return@runOnUiThread, "")
                }
            }
        } catch (e: WindowManager.BadTokenException) {
            // The activity window is no longer valid, so the dialog is not shown.
        }
    }
}

/**
 * Waits until the activity is resumed, then shows the footnote with the note title and a close
 * button. Back and outside taps cannot close it, and DialogActionHandler ignores whichever result
 * comes back.
 */
fun RawActivity.showFootnotePopup(footNoteContent: String) {
    lifecycleScope.launchWhenResumed {
        val viewData = ButtonConfig(
            UiHelper.getString(R.string.note),
            footNoteContent,
            UiHelper.getString(R.string.close),
            ResourceUtils.getDimensionPixels(R.dimen.button_width),
            ResourceUtils.getDimensionPixels(R.dimen.detail_height_small),
            RawButton.ButtonType.SECONDARY_TEXT_SECONDARY,
        )

        showDialogWithCallback(
            isCanDismiss = false,
            viewModel = viewData,
            callback = DialogActionHandler()
        )
    }
}

/**
 * Always uses the one-button layout, whatever viewModel.isCancelable holds; otherwise it matches
 * showDialogForActivity.
 */
fun RawActivity.showSimpleDialog(
    dialogName: String,
    isCanDismiss: Boolean,
    viewModel: ButtonData,
    callBack: DialogChoiceListener
): Dialog? {
    if (this.isPausedState()) return null

    val binding: ViewDataBinding = this.inflateActivityBinding(
        layoutId = R.layout.dialog_one_button,
        parent = null,
    )

    binding.setVariable(BR.obj, viewModel)

    val alertDialog = FragmentHelper.createActivityAlertDialog(
        activity = this,
        isCancelable = true
    ) {
        setView(binding.root)
            .setCancelable(isCanDismiss)
    }
    val dialogController = DialogChoiceController(
        callback = callBack, dialog = alertDialog, dialogName = dialogName
    )
    binding.setVariable(BR.handler, dialogController)

    alertDialog?.setOnDismissListener {
        dialogController.notifyCallback()
    }
    return alertDialog
}

/**
 * Shows a success message that only the timer closes, since setCancelable is false.
 * onDismissListener runs when that happens.
 */
fun Fragment.showSuccessDialog(
    message: String, durationTime: Long, onDismissListener: DialogInterface.OnDismissListener?
) {
    if (!isAdded) return

    val binding: TextBinding2 = DataBindingUtil.inflate(
        layoutInflater,
        R.layout.layout_dialog_success,
        null,
        false
    )

    binding.setText(message)

    val alertDialog = this.createAlertDialog(
        isLoginPrivilege = false
    ) {
        setView(binding.root)
            .setCancelable(false)
            .setOnDismissListener(onDismissListener)
    }

    val scope = GlobalScope

    // GlobalScope is tied to no lifecycle, so after durationTime the dismiss is attempted even if
    // the fragment has paused or gone in the meantime.
    scope.launch(Dispatchers.Main) {
        delay(durationTime)
        alertDialog?.let { this@showSuccessDialog.dismissDialogIfShowing(it) }
    }
}

/**
 * needUpdateApp decides three things. The second button reads exit instead of later. isCancelable
 * becomes false, which selects dialog_two_button in showDialogForActivity. Dismissal exits the
 * app. Back and outside taps never close this dialog.
 */
fun RawActivity.showAppUpdateDialog(
    success: AutoUpdateAppVerChecker.UpdateInfo,
    onDismiss: (() -> Unit)? = null
) {
    val title = this.getString(R.string.app_update_new_version)
    val content = this.getString(R.string.app_update_old_version_support)
    val positiveText = this.getString(R.string.app_update_update_now)
    val negativeText = this.getString(
        if (success.needUpdateApp) {
            R.string.app_update_exit_app
        } else {
            R.string.app_update_update_later
        }
    )

    showDialogForActivity(
        "updateAppVerDialog",
        false,
        ButtonData(
            title,
            content,
            positiveText,
            negativeText,
            isCancelable = !success.needUpdateApp,
        ),
        object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                when (actionType) {
                    DialogChoice.ConfirmedChoice -> {
                        // The direct URL is preferred; updateAppUrl is used only when it is null.
                        val url =
                            success.updateAppUrlDirect ?: success.updateAppUrl
                        this@showAppUpdateDialog.openUrlInBrowser(url)
                    }

                    DialogChoice.DismissedChoice -> {
                        // Only a required update exits the app here; an optional one just closes.
                        if (success.needUpdateApp) AppPreferences.exitApp(this@showAppUpdateDialog)
                    }

                    else -> {}
                }
                // onDismiss runs after any choice on an optional update and is never called for a
                // required one.
                if (!success.needUpdateApp) onDismiss?.invoke()
            }
        }
    )
}

/**
 * Builds the label, a space, the level title, a space and the message. The label is coloured only
 * when color is given; the title always takes titleColor and the message none. For a 5-character
 * label and a 4-character title, the label span covers 0–6 and the title span 6–11, each including
 * its trailing space.
 */
fun NotificationDelayLevel.buildDelayLevelText(color: Int? = null): SpannedString {
    val builder = SpannableStringBuilder()

    if (color != null) {
        val levelSpan = ForegroundColorSpan(color)
        val levelStart = builder.length
        builder.append("${UiHelper.getString(R.string.level)} ")
        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start take the colour, while
        // text appended at its end does not.
        builder.setSpan(levelSpan, levelStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    } else {
        builder.append("${UiHelper.getString(R.string.level)} ")
    }

    val titleSpan = ForegroundColorSpan(this.titleColor)
    val titleStart = builder.length
    builder.append("${this.delayLevelTitle} ")
    builder.setSpan(titleSpan, titleStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    builder.append(this.delayLevelMessage)

    // Returns an immutable copy of the builder.
    return SpannedString(builder)
}

// <editor-fold defaultstate="collapsed" desc="App's dialog with DialogLifecycleImpl">
fun RawActivity.showDialogWithCallback(
    dialogName: String = "",
    isCanDismiss: Boolean = true,
    viewModel: ButtonConfig,
    callback: DialogResultListener?
): Dialog? {
    // Returns null for a paused activity before inflation. Otherwise it builds a dialog_confirm
    // dialog whose view config is secondItem and whose click handler is firstItem.
    if (this.isPausedState()) return null

    val binding: ButtonBinding3 = this.inflateActivityBinding<ButtonBinding3>(
        layoutId = R.layout.dialog_confirm,
        parent = null,
    ).apply {
        this.setSecondItem(viewModel)
    }
    val alertDialog = FragmentHelper.createActivityAlertDialog(
        activity = this,
        isCancelable = true
    ) {
        setView(binding.root)
            .setCancelable(isCanDismiss)
            .setOnDismissListener {
                // firstItem is read when the dismissal happens, not when the builder is set up, so
                // the handler assigned below still gets close.
                binding.firstItem?.close()
            }
    }
    val viewClickHandler = DialogLifecycleImpl(
        listener = callback,
        dialog = alertDialog,
        dialogName = dialogName,
    )
    // Assigned after the dialog is built because the handler needs the dialog.
    binding.firstItem = viewClickHandler

    return alertDialog
}

/**
 * A plain alert: [title], [message] and an OK button that closes it.
 */
fun Fragment.showAlertDialog(title: String, message: String) =
    showDialogForFragmentWithCallback(
        viewModel = ButtonConfig(text = title, subtext = message, link = UiHelper.getString(R.string.ok))
    )

/**
 * The fragment form of showDialogWithCallback. It returns nothing, so a caller cannot dismiss the
 * dialog itself. With no callback, the handler gets a null listener.
 */
fun Fragment.showDialogForFragmentWithCallback(
    dialogName: String = "",
    isCanDismiss: Boolean = true,
    viewModel: ButtonConfig,
    callback: DialogResultListener? = null
) {
    // A fragment that is not ready gets no dialog and no callback.
    if (!isFragmentReady) return

    val binding: ButtonBinding3 = this.inflateFragmentBinding<ButtonBinding3>(
        layoutId = R.layout.dialog_confirm,
        parent = null,
    ).apply {
        this.setSecondItem(viewModel)
    }
    val alertDialog = this.createAlertDialog(
        isLoginPrivilege = false
    ) {
        setView(binding.root)
            .setCancelable(isCanDismiss)
            .setOnDismissListener {
                // As in the activity form, firstItem is looked up at dismissal, after the
                // assignment below.
                binding.firstItem?.close()
            }
    }
    val viewClickHandler = DialogLifecycleImpl(
        listener = callback,
        dialog = alertDialog,
        dialogName = dialogName
    )
    binding.firstItem = viewClickHandler
}
// </editor-fold>

/**
 * A snackbar on the fragment's view with its text in [textColor]; nothing while the fragment has
 * no view.
 */
@JvmOverloads
fun showSnackbar(fragment: Fragment, message: String, textColor: Int, duration: Int = Snackbar.LENGTH_SHORT) {
    // Returns silently while the fragment has no view.
    val view = fragment.view ?: return
    Snackbar.make(view, message, duration).setTextColor(textColor).show()
}
