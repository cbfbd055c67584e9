/*
 * Runs a bottom-sheet form for editing a publisher page. It binds the web-form layout to an
 * EditPublisherViewModel, which is built from the activity-wide PublisherInfoViewModel's page info
 * and the intro content. The view model's PublisherEvent stream is turned into UI actions here.
 * Two image pickers send the chosen URIs back to the view model. Between onViewCreated and
 * onDestroyView the dialog is registered on the EventBus, so that a ChapterContent event can
 * refresh both the stored intro data and the view model's intro text.
 */
package app.editpublisher

import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.article.ChapterContent
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelActivity
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.binding.WebFormBinding
import org.greenrobot.eventbus.Subscribe
import app.imageprofile.EditImageProfileCallback
import app.imageprofile.EditImageProfileDialog
import kotlinx.coroutines.launch
import app.ui.util.EventBus
import uiutil.getChildFragmentManagerOrNull
import app.utils.ButtonConfig
import app.utils.CountFormatter
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.ImagePickerOptions
import utils.asString
import app.utils.launchImagePicker
import app.utils.registerImagePickerLauncher
import app.utils.showDialogWithCallback

/**
 * Nullable intro data; when it is null the sheet dismisses itself once resumed, and the save event
 * replaces it with an updated copy.
 */
class EditPublisherPageDialog(
    private var publisherIntroData: CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreatePublisherIntroInitialData? = null,
) : BaseBindingBottomSheet<WebFormBinding>(), EditImageProfileCallback {

    @get:LayoutRes
    override val layoutResId: Int = R.layout.webform
    /**
     * Scoped to the host activity, so user and page info are shared with it rather than owned by
     * this sheet.
     */
    private val publisherInfoViewModel by activityViewModels<PublisherInfoViewModel>()
    /**
     * Created lazily on first access, so the factory reads the page info and intro content as they
     * are at that moment.
     */
    private val editViewModel by viewModels<EditPublisherViewModel> { createViewModelFactory() }
    private var binding: WebFormBinding? = null

    /**
     * Picker with no crop options, launched from onConfirm; the chosen URI becomes the logo.
     */
    private val coverImagePicker = registerImagePickerLauncher(
        onPick = ::onCoverImagePicked
    )

    // Picker cropped to a 3:1 aspect ratio
    private val introImagePicker = registerImagePickerLauncher(
        imagePickerOptions = ImagePickerOptions(3f to 1f),
        onPick = ::onIntroImagePicked
    )

    override fun bindView(
        binding: WebFormBinding?,
        savedInstanceState: Bundle?,
    ) {
        // The null check waits inside withResumed, so dismiss is called only after the sheet has
        // reached the resumed state.
        lifecycleScope.launch {
            withResumed {
                if (publisherIntroData == null) {
                    dismiss()
                }
            }
        }
        this.binding = binding
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.pageModel = editViewModel
        // The listener returns true, so the web view consumes every touch; each finger lift asks
        // the view model to emit a navigate event.
        binding?.webView?.setOnTouchListener { v, event ->
            onTouchDone(v, event)
        }
        // Each user update from the shared model is copied into the edit view model.
        publisherInfoViewModel.userState().user().observe(this) {
            editViewModel.setUser(it)
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        editViewModel.events.observe(this) {
            when (it) {
                PublisherEvent.Close -> dismiss()
                is PublisherEvent.ShowConfirm -> openChatNovelPublisherIntro()
                PublisherEvent.ShowDiscard -> showDiscardConfirm()
                is PublisherEvent.ShowError -> showErrorMessage(it.message)
                is PublisherEvent.ShowToast -> showMessage(it.message)
                // If a logo can already be uploaded, the cover picker opens directly. Otherwise
                // EditImageProfileDialog is shown, and its choice comes back through onConfirm or
                // onCancel; nothing is shown when no child fragment manager is available.
                PublisherEvent.ShowHelp -> {
                    if (editViewModel.isLogoUploadable()) {
                        onConfirm()
                    } else {
                        getChildFragmentManagerOrNull()?.let { fm ->
                            EditImageProfileDialog().show(fm, "")
                        }
                    }
                }
                PublisherEvent.ShowPicker -> launchImagePicker(pickerLauncher = introImagePicker)
                PublisherEvent.Save -> saveIntro()
            }
        }
        // Every change to the name or address re-runs the matching check in the view model.
        editViewModel.displayName.observe(this) {
            editViewModel.checkDisplayName(it)
        }
        editViewModel.pageAddress.observe(this) {
            editViewModel.checkPageAddress(it)
        }
        // Contact info drives the display-name flag: null or empty gives false, and any other text
        // gives true unless CountFormatter marks it invalid.
        editViewModel.contactInfo.observe(this) {
            if (!it.isNullOrEmpty()) {
                editViewModel.setDisplayNameAvailable(!CountFormatter.isInvalidDisplayName(it))
            } else {
                editViewModel.setDisplayNameAvailable(false)
            }
        }
        // Page tags drive the page-address flag in the same way: empty gives false, otherwise the
        // flag is the inverse of the invalid check.
        editViewModel.pageTags.observe(this) {
            if (!it.isNullOrEmpty()) {
                editViewModel.setPageAddressAvailable(!CountFormatter.isInvalidPageAddress(it))
            } else {
                editViewModel.setPageAddressAvailable(false)
            }
        }
    }

    /**
     * Result of the 3:1 picker, passed to updateCoverUri.
     */
    private fun onIntroImagePicked(uri: Uri) {
        editViewModel.updateCoverUri(uri)
    }

    private fun onCoverImagePicked(uri: Uri) {
        editViewModel.setLogoUri(uri)
    }

    private fun onTouchDone(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            editViewModel.emitNavigateToPage()
        }
        return true
    }

    /**
     * Does nothing when there is no intro data.
     */
    private fun openChatNovelPublisherIntro() {
        publisherIntroData?.let {
            CreateChatNovelActivity.launch(
                publisherIntroInfo = it,
                activity = this
            )
        }
    }

    private fun showErrorMessage(message: String) {
        showDialogWithCallback(
            preventDismiss = true,
            buttonConfig = ButtonConfig(
                text = R.string.ok.asString(),
                subtext = message,
                link = R.string.close.asString(),
            ),
            resultListener = object : DialogResultListener {
                override fun onResult(dialogName: String, action: DialogResult) {
                    when (action) {
                        DialogResult.ConfirmedResult, DialogResult.CancelledResult -> {
                            // no implementation
                        }
                    }
                }
            }
        )
    }

    /**
     * Both the confirm and the cancel result dismiss the whole sheet.
     */
    private fun showDiscardConfirm() {
        showDialogWithCallback(
            preventDismiss = true,
            buttonConfig = ButtonConfig(
                subtext = R.string.create_publisher_discard_confirm_content.asString(),
                link = R.string.close.asString(),
            ),
            resultListener = object : DialogResultListener {
                override fun onResult(dialogName: String, action: DialogResult) {
                    when (action) {
                        DialogResult.ConfirmedResult -> dismiss()
                        DialogResult.CancelledResult -> dismiss()
                    }
                }
            }
        )
    }

    /**
     * Saving goes through the activity-scoped model, not the edit view model.
     */
    private fun saveIntro() {
        publisherInfoViewModel.savePublisherPage()
    }

    /**
     * Reads the fragment arguments and the current page info at creation; content falls back to an
     * empty string when there is no intro data.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val bundle = arguments
        val user = publisherInfoViewModel.publisherPageInfo().value
        return IntroViewModelFactory(
            owner = this,
            defaultArgs = bundle,
            userPageInfo = user,
            content = publisherIntroData?.content ?: "",
        )
    }

    /**
     * Callback from EditImageProfileDialog; confirming opens the uncropped logo picker.
     */
    override fun onConfirm() {
        launchImagePicker(pickerLauncher = coverImagePicker)
    }

    override fun onCancel() {
        editViewModel.clearLogo()
    }

    fun showMessage(message: String) {
        (activity as? RawActivity)?.showMessage(message)
    }

    /**
     * Unregisters before super, matching the registration in onViewCreated, so events arrive only
     * while the view exists.
     */
    override fun onDestroyView() {
        EventBus.unregister(this)
        super.onDestroyView()
    }

    /**
     * A safe-call copy leaves null intro data as null. The URL is empty when there is no page
     * info. The view model's intro text is updated either way.
     */
    @Subscribe
    fun onSavePublisherIntroSuccessEvent(event: ChapterContent) {
        publisherIntroData = publisherIntroData?.copy(
            content = event.content,
            articleContentUrl = publisherInfoViewModel.publisherPageInfo().value?.buildContentUrl() ?: "",
        )
        editViewModel.setIntro(event.content)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.register(this)
    }
}
