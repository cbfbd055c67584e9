/*
 * A bottom sheet that binds its layout through ReaderSettingBinder and a ReaderSettingViewModel
 * made by ReaderViewModelFactory. The factory receives this fragment and its arguments, so the
 * bundle built in newInstance reaches the view model. When onRetry is called, the fragment opens
 * the system document picker. The file the user picks is checked first for font format and then
 * for size. Only a file that passes both checks leads to selectCustomFont. Otherwise an alert
 * explains which check failed.
 */
package app.coin.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.ChatNovelListBinding2
import app.utils.DeviceId
import app.utils.FontPathProvider
import app.utils.UiHelper
import app.utils.showAlertDialog
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.view.NewChapterReaderSettingInitialData
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class ReaderSettingImportFragment :
    BaseBindingBottomSheet<ChatNovelListBinding2>(),
    RetryListener {
    private val viewHelper: ReaderSettingBinder = ReaderSettingBinder()

    /**
     * Created as a property initializer so registration happens before the fragment is created,
     * which AndroidX requires of registerForActivityResult.
     */
    private val openDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDocumentResult(result)
        }

    /**
     * Returns silently when the fragment is detached, the picker was cancelled or no URI came
     * back. Format is checked before size, so a file failing both checks shows only the format
     * alert.
     */
    private fun onDocumentResult(result: ActivityResult) {
        val context = context ?: return
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val uri = result.data!!.data ?: return
            if (FontPathProvider.isValidFontFormat(context, uri)) {
                if (FontPathProvider.isValidFontSize(context, uri)) {
                    viewModel.selectCustomFont()
                } else {
                    showAlertDialog(
                        UiHelper.getString(R.string.alert_header_custom_font),
                        UiHelper.getString(R.string.alert_body_custom_size),
                    )
                }
            } else {
                showAlertDialog(
                    UiHelper.getString(R.string.alert_header_custom_font),
                    UiHelper.getString(R.string.alert_body_custom_format),
                )
            }
        }
    }

    /**
     * Built lazily on first access, through the factory below.
     */
    private val viewModel: ReaderSettingViewModel by viewModels(
        factoryProducer = { createViewModelFactory() },
    )

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // When the fragment has no context, the application context from the DeviceId singleton is
        // used instead.
        val applicationContext =
            context?.applicationContext ?: DeviceId.getInstance().context.applicationContext
        return ReaderViewModelFactory(this, this.arguments, applicationContext as Application)
    }

    /**
     * The dismiss lambda lets the binder close this sheet later without holding the fragment's
     * dismiss directly.
     */
    fun initBinding(
        fragment: Fragment,
        binding: ChatNovelListBinding2,
        viewModel: ReaderSettingViewModel,
        dismiss: () -> Unit,
    ) {
        viewHelper.bind(fragment, binding, viewModel, dismiss)
    }

    override fun bindView(
        binding: ChatNovelListBinding2,
        savedInstanceState: Bundle?,
    ) {
        if (binding != null) {
            initBinding(this, binding, viewModel) { dismiss() }
        }
    }

    override val layoutResId: Int = R.layout.chapter_reader_setting_base_fragment

    override fun onRetry() {
        val intent =
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "*/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
        return openDocumentLauncher.launch(intent)
    }

    override fun onDestroy() {
        // Releases the launcher's registration before the fragment's own teardown runs.
        openDocumentLauncher.unregister()
        super.onDestroy()
    }

    companion object Factory {
        fun newInstance(initialData: NewChapterReaderSettingInitialData): ReaderSettingImportFragment =
            ReaderSettingImportFragment().apply {
                // createViewModelFactory hands these arguments to the factory, which is how
                // initialData reaches the view model.
                arguments =
                    Bundle().apply {
                        putParcelable("initialData", initialData)
                    }
            }
    }
}
