/*
 * Shows one novel's information in a title-less dialog with a transparent background. newInstance
 * stores a NovelInformation parcelable in the arguments. onCreateView prepares the window and
 * inflates the layout, and onViewCreated reads the parcelable back to build a NovelInfoViewModel.
 * It then binds the view model and attaches the close and read actions. The read action launches
 * ArticleDetailActivity with the novel's guid and image URL.
 */
package app.novelinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.ButtonRowBinding2
import app.ui.util.inflateFragmentBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.mynovel.information.NovelInformation
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity

class NovelInfoDialog : DialogFragment() {
    companion object Factory {

        /**
         * @param novelInformation Novel information data that need to be displayed
         * @return A new instance of fragment [NovelInfoDialog].
         */
        fun newInstance(novelInformation: NovelInformation): NovelInfoDialog {
            val dialog = NovelInfoDialog()
            val args = Bundle().apply {
                putParcelable(NOVEL_INFORMATION_KEY_NAME, novelInformation)
            }
            dialog.arguments = args
            return dialog
        }

        private const val NOVEL_INFORMATION_KEY_NAME = "novelInformationKey"
    }

    private var binding: ButtonRowBinding2? = null
    private var viewModel: NovelInfoViewModel? = null

    private fun openArticleDetail(articleGuid: String, imageUrl: String) {
        // When the fragment has no context, for example after detaching, the click does nothing.
        context?.let {
            ArticleDetailActivity.Launcher.start(it, articleGuid, imageUrl)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onReadClick(novelInformation: NovelInformation, view: View) {
        openArticleDetail(novelInformation.articleGuid, novelInformation.imageUrl)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature has to run before the dialog's content is set, which is why it happens
        // here at the start of view creation. The transparent background lets the layout's own
        // shape show.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(android.R.color.transparent);
        }
        binding = inflateFragmentBinding<ButtonRowBinding2>(
            R.layout.my_novel_information_layout,
            container
        )

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no NovelInformation is stored, viewModel stays null, nothing is bound, and neither
        // button gets a listener.
        arguments?.getParcelable<NovelInformation?>(NOVEL_INFORMATION_KEY_NAME)?.let {
            // The view model is kept in a field and also handed to the layout binding.
            viewModel = NovelInfoViewModel(it).also { vm ->
                binding?.viewModel = vm
                binding?.iconView?.setOnClickListener { view ->
                    onCloseClick(view)
                }

                // Inside this lambda, it is the NovelInformation from the outer let and vm is the
                // view model. So the read button uses the argument data directly.
                binding?.actionButton?.setOnClickListener { view ->
                    onReadClick(it, view)
                }
            }
        }
    }
}
