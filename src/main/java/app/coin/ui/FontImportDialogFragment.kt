/*
 * Shows the reader-setting screen as a full-screen dialog and lets the user import a custom font
 * file. onCreateView inflates the layout and hands it, with the view model, to
 * ReaderSettingBinder. The binder's observers call onRetry when a font file must be picked.
 * onRetry opens the system document picker, and its result callback checks the chosen URI with
 * FontPathProvider before telling the view model to select the custom font or showing an error
 * dialog. The view model's factory reads the arguments that newInstance fills.
 */
package app.coin.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.ChatNovelListBinding2
import app.ui.util.inflateFragmentBinding
import app.utils.AppContextHolder
import app.utils.FontPathProvider
import app.utils.UiHelper
import app.utils.showAlertDialog
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.view.NewChapterReaderSettingInitialData

/**
 * Implements RetryListener because FontChoiceObserver and ImportRequestObserver cast their
 * fragment to that interface to open the font picker through onRetry.
 */
class FontImportDialogFragment : DialogFragment(), RetryListener {
    private val settingBinder = ReaderSettingBinder()
    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val filePicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        val context = context ?: return@registerForActivityResult

        // A cancelled pick or a missing result intent is ignored; a null URI inside the intent is
        // skipped by the ?.also below.
        if (activityResult.resultCode == Activity.RESULT_OK && activityResult.data != null) {
            // The file type is checked first, giving error Choice_CF_E01 if unsupported; only then
            // is readability checked, giving Choice_CF_E02 if the file cannot be accessed.
            activityResult.data!!.data?.also { fontUri ->
                if (FontPathProvider.isSupportedFontFile(context, fontUri)) {
                    if (FontPathProvider.isFontFileAccessible(context, fontUri)) {
                        // Reached only when both checks pass.
                        viewModel.selectCustomFont()
                    } else {
                        showAlertDialog(
                            title = UiHelper.getString(R.string.Common_ERR01),
                            message = UiHelper.getString(R.string.Choice_CF_E02)
                        )
                    }
                } else {
                    showAlertDialog(
                        title = UiHelper.getString(R.string.Common_ERR01),
                        message = UiHelper.getString(R.string.Choice_CF_E01)
                    )
                }
            }
        }
    }
    /**
     * The viewModels delegate creates the view model on first access, so the fragment's arguments
     * must already be set by newInstance when that happens.
     */
    private val viewModel: ReaderSettingViewModel by viewModels(factoryProducer = { createViewModelFactory(this) })

    private fun dismissFragment(fragment: FontImportDialogFragment) {
        fragment.dismiss()
    }

    /**
     * Passes the fragment, its arguments (null if the fragment was not built by newInstance) and
     * the application context, cast to Application, to ReaderViewModelFactory.
     */
    private fun createViewModelFactory(fragment: FontImportDialogFragment): ViewModelProvider.Factory {
        val arguments = fragment.arguments
        // Falls back to the app-wide context when the fragment has no context
        val applicationContext = fragment.context?.applicationContext
            ?: AppContextHolder.getInstance().context.applicationContext
        return ReaderViewModelFactory(fragment, arguments, applicationContext as Application)
    }

    /**
     * The dismiss lambda is run by DismissObserver when the view model emits themeChanged.
     */
    fun bind(
        fragment: Fragment,
        binding: ChatNovelListBinding2,
        viewModel: ReaderSettingViewModel,
        dismiss: () -> Unit,
    ) {
        settingBinder.bind(fragment, binding, viewModel, dismiss)
    }

    override fun onDestroy() {
        filePicker.unregister()
        super.onDestroy()
    }

    override fun onStart() {
        // Stretches the dialog window to fill the screen each time the fragment starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Paints the window with the Main_Window_Chat_Novel colour.
        dialog?.window?.setBackgroundDrawableResource(com.dorvoza.readawrite.R.color.Main_Window_Chat_Novel)
        setStyle(
            STYLE_NO_FRAME,
            android.R.style.Theme,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflateFragmentBinding<ChatNovelListBinding2>(R.layout.chapter_reader_setting_base_fragment, container)

        // Passes this fragment as the lifecycle owner, so the observers registered by the binder
        // follow its lifecycle.
        bind(this, binding, viewModel) { dismissFragment(this) }

        return binding.root
    }

    override fun onRetry() {
        // Any file type may be picked; whether it is a supported font is checked only in the
        // result callback.
        val mineType = "*/*"
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = mineType
            // CATEGORY_OPENABLE restricts the picker to documents that can be opened as a stream.
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        filePicker.launch(intent)
    }

    companion object {
        /**
         * The bundle built here is what createViewModelFactory passes on to
         * ReaderViewModelFactory.
         */
        fun newInstance(initialData: NewChapterReaderSettingInitialData): FontImportDialogFragment {
            return FontImportDialogFragment().apply {
                val bundle = Bundle().also {
                    it.putParcelable("initialData", initialData)
                }
                arguments = bundle
            }
        }
    }
}
