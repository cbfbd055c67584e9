/*
 * Hosts the chapter editor form. The arguments' initial data builds a CreateChapterViewModel2,
 * which a CreateChapterPresenter wraps. The layout binds both, and the presenter then calls back
 * through CreateChapterView to show dialogs, open previews, pick images or close the screen. Every
 * close goes through setSubmitting. A ChatNovelViewModel shared with the parent fragment gets its
 * final flags in onAction.
 */
package app.briderix

import app.utils.DialogResultListener
import app.utils.DialogChoiceListener
import com.dorvoza.readawrite.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.EditFormBinding
import app.chatnovel.create.ChatNovelViewModel
import app.ui.util.childFragmentManagerOrNull
import app.ui.util.fragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogResult
import app.utils.NoticeType
import app.utils.UiHelper
import app.utils.launchImagePicker
import app.utils.registerImagePickerLauncher
import app.utils.setInsetsListener
import app.utils.showDialogForFragment
import app.utils.showDialogForFragmentWithCallback
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateEndCreditBottomSheetDialog
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import java.io.File

class CreateNovelChapterFragment : Fragment(), CreateChapterView {
    private var binding: EditFormBinding? = null
    /**
     * The picked image's URI is turned into a File from its path; a URI without a path is dropped
     * and nothing is set.
     */
    private val imagePicker = registerImagePickerLauncher { uri -> uri.path?.let { viewModel.setImage(File(it)) } }
    /**
     * Reading this throws unless the arguments hold the initial data under argInitialData, as
     * newInstance puts it there.
     */
    private val initialData by lazy { requireArguments().getParcelable<CreateNovelChapterInitialData>(argInitialData)!! }
    /**
     * The presenter wraps previewModel. Both are lazy, so both are first built when onCreateView
     * binds them.
     */
    private val viewModel: CreateChapterViewModel by lazy { CreateChapterPresenter(previewModel) }
    private val previewModel by lazy { CreateChapterViewModel2(initialData) }
    /**
     * Set in onCreateView, so onAction running before the view exists would throw. It is scoped to
     * the parent fragment when there is one, so parent and child share one instance.
     */
    lateinit var contentViewModel: ChatNovelViewModel

    companion object {
        private const val argInitialData = "argInitialData"
        fun newInstance(initialData: CreateNovelChapterInitialData) = CreateNovelChapterFragment().apply {
            arguments = Bundle().apply {
                putParcelable(argInitialData, initialData)
            }
        }
    }

    /**
     * Calling isActive runs it, which may show the exit dialog or close the screen.
     */
    override fun showPreviewScreen() {
        // The Boolean result is dropped; only the dialog or close that isActive triggers matters
        // here.
        isActive()
    }

    override fun showErrorMessage(message: String) {
        // The dialog can't be dismissed from outside, and both of its answers only close it;
        // nothing is retried from here.
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(
                text = UiHelper.getString(R.string.status_uploading_fail),
                subtext = message,
                link = UiHelper.getString(R.string.botton_tryagin)
            ),
            callback = DialogResultListener { dialogName, action ->
                when (action) {
                    DialogResult.ConfirmedResult -> {
                        // Do nothing
                    }
                    DialogResult.CancelledResult -> {
                        // Do nothing
                    }
                }
            }
        )
    }

    override fun showEditTips() {
        imagePicker.launchImagePicker()
    }

    override fun onAction() {
        // The screen is closed first; then the shared model is left not loading, not sending, with
        // result true.
        setSubmitting(false)
        contentViewModel.loading = false
        contentViewModel.result = true
        contentViewModel.sending = false
    }

    override fun showEndCreditScreen(initialData: CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateEndCreditInitialData) {
        // Without a child fragment manager no end-credit sheet is shown.
        val fm = childFragmentManagerOrNull ?: return
        // A sheet already under the "endCredit" tag is reused, and the isAdded check keeps it from
        // being shown a second time.
        val fragment = fm.findFragmentByTag("endCredit") as CreateEndCreditBottomSheetDialog?
            ?: CreateEndCreditBottomSheetDialog.newInstance(initialData)
        if (fragment.isAdded) return
        fragment.show(fm, "endCredit")
    }

    /**
     * It has side effects: with unsaved changes it asks before closing, otherwise it
     * closes at once; it always returns true.
     */
    override fun isActive(): Boolean {
        // With unsaved changes the screen stays open until the user picks the dismiss choice in
        // the exit dialog; any other choice leaves it open.
        if (viewModel.hasUnsavedChanges()) {
            showDialogForFragment(
                isCanDismiss = false,
                viewModel = ButtonData(
                    title = UiHelper.getString(R.string.write_dialog_exit_header_mainmenu_title),
                    subtitle = UiHelper.getString(R.string.write_dialog_exit_header_mainmenu_subtitle),
                    message = UiHelper.getString(R.string.write_dialog_exit_header_mainmenu_text),
                    footer = UiHelper.getString(R.string.write_dialog_exit_footer_mainmenu_text)
                ),
                callBack = DialogChoiceListener { dialogId, actionType ->
                    if (actionType == DialogChoice.DismissedChoice) {
                        setSubmitting(false)
                    }
                }
            )
        } else {
            setSubmitting(false)
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentViewModel = ViewModelProvider(parentFragment ?: this)[ChatNovelViewModel::class.java]
        binding = inflateFragmentBinding<EditFormBinding>(R.layout.fragment_create_novel_chapter, container).apply {
            // The insets listener is only set when scheduling or publishing is off. When both are
            // enabled the padding stays as the layout gives it.
            if (!initialData.isScheduleEnabled || !initialData.isPublishEnabled) {
                root.setInsetsListener { view, insets, initialPadding ->
                    val paddingBottom = if (initialData.isPublishEnabled) initialPadding.bottom else initialPadding.bottom + insets.bottom
                    val paddingTop = if (initialData.isScheduleEnabled) initialPadding.top else initialPadding.top + insets.top
                    view.setPadding(initialPadding.left, paddingTop, initialPadding.right, paddingBottom)
                }
            }
            setViewModel(this@CreateNovelChapterFragment.viewModel)
            setViewState(previewModel)
        }
        // The presenter is attached only after the binding holds both models.
        viewModel.attachView(this)
        return binding?.root
    }

    override fun onDestroyView() {
        // The presenter is told before the binding is dropped, so it can still reach the view
        // while it detaches.
        viewModel.onDestroyView()
        binding = null
        super.onDestroyView()
    }

    override fun openPreviewUrl(url: String) {
        context?.also { ctx ->
            val title = UiHelper.getString(R.string.preview_3)
            WebViewActivity.openWithTitleAndFlag(ctx, url, title)
        }
    }

    override fun setSubmitting(submitting: Boolean) {
        // After the keyboard hides, a PublishChapterView parent dismisses its dialog. Any other
        // parent leaves this fragment's manager to pop the back stack, and with no manager nothing
        // closes.
        UiHelper.hideKeyboard(requireActivity())
        (parentFragment as? PublishChapterView)?.run { dismissDialog() } ?: fragmentManagerOrNull?.popBackStack()
    }

    override fun onFileDeleted(file: File) {
        val title = getString(R.string.dialog_delete_artwork_title)
        val subtitle = getString(R.string.dialog_delete_artwork_subtitle)
        val message = getString(R.string.dialog_delete_artwork_instruction)
        val footer = getString(R.string.delete)

        // Confirming removes the file through onFileRemoved; dismissing hands it back through
        // onFileSelected.
        showDialogForFragment(
            viewModel = ButtonData(
                title = title,
                subtitle = subtitle,
                message = message,
                footer = footer,
                type = NoticeType.NORMAL_IMPORTANT
            ),
            callBack = DialogChoiceListener { dialogId, actionType ->
                when (actionType) {
                    DialogChoice.ConfirmedChoice -> {
                        viewModel.onFileRemoved(file)
                    }
                    DialogChoice.DismissedChoice -> {
                        viewModel.onFileSelected(file)
                    }
                }
            }
        )
    }
}
