/*
 * Fragment for the author form, bound to an AuthorEditViewModel that reads its AuthorAction from
 * these fragment arguments. It registers itself as the view model's AddAuthorView and passes most
 * view calls (errors, dismissal, duplicate confirmation) to an AddAuthorHandler delegate. Its
 * observers turn the pen-name and bio inputs into the view model's two validity flags, and they
 * show each posted error message in a dialog. The view model outlives the view, so it is detached
 * again in onDestroyView.
 */
package myauthor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.author.AddAuthorContract
import app.author.AddAuthorHandler
import app.author.AddAuthorView
import app.binding.ContentBinding10
import app.createnovel.selectcategory.CreateNovelPageDialogFragment
import app.ui.util.inflateFragmentBinding
import app.utils.ButtonConfig
import app.utils.isFacebookUrl
import app.utils.isTwitterUrl
import app.utils.DialogResult
import app.utils.UiHelper
import app.utils.showDialogForFragmentWithCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.ui.addauthor.AddAuthorNameFragment
import com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction

class AuthorEditFragment : Fragment(), AddAuthorView {

    companion object Factory {
        /**
         * The action is stored under AUTHOR_ACTION_KEY, and the factory passes these arguments as
         * SavedStateHandle defaults, which is where the view model reads it back.
         */
        fun newInstance(authorAction: AuthorAction) = AuthorEditFragment().apply {
            arguments = Bundle().apply {
                putParcelable(AuthorEditViewModel.AUTHOR_ACTION_KEY, authorAction)
            }
        }
    }

    private val delegate = AddAuthorHandler()

    /**
     * Created lazily, on its first use in onCreateView when the binding's data is set.
     */
    private val viewModel: AuthorEditViewModel by viewModels { createViewModelFactory() }

    private fun createViewModelFactory() = AuthorEditViewModelFactory(this, arguments)

    private fun observeViewModel() {
        // Sets nameValid to true for a non-empty input that isFacebookUrl does not match, and to
        // false for a null or empty input. onSaveClicked reads that flag.
        viewModel.penNameInput.observe(viewLifecycleOwner) { input ->
            if (!input.isNullOrEmpty()) {
                viewModel.setNameValid(!input.isFacebookUrl())
            } else {
                viewModel.setNameValid(false)
            }
        }
        // Feeds penNameValid in the same way from the bio input, this time using isTwitterUrl.
        viewModel.bioInput.observe(viewLifecycleOwner) { input ->
            if (!input.isNullOrEmpty()) {
                viewModel.setPenNameValid(!input.isTwitterUrl())
            } else {
                viewModel.setPenNameValid(false)
            }
        }
        // errorMessage is a single-shot event, so each posted message shows one dialog. The !!
        // holds because postError only accepts non-null strings.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            showErrorDialog(it!!)
        }
    }

    private fun showErrorDialog(message: String) {
        // Both dialog outcomes are ignored, so the dialog only closes.
        showDialogForFragmentWithCallback(
            callback = { _, action ->
                when (action) {
                    DialogResult.ConfirmedResult, DialogResult.CancelledResult -> Unit
                }
            },
            isCanDismiss = true,
            viewModel = ButtonConfig(
                UiHelper.getString(R.string.navigation_ok),
                message,
                UiHelper.getString(R.string.dialog_close)
            )
        )
    }

    /**
     * The saved author is not used. The only effect is to dismiss the parent, and only when that
     * parent is a CreateNovelPageDialogFragment.
     */
    override fun finishWithAuthor(author: AuthorList) {
        (parentFragment as? CreateNovelPageDialogFragment)?.dismiss()
    }

    fun attachTo(fragment: Fragment, baseAuthor: AddAuthorContract) = delegate.attach(fragment, baseAuthor)
    fun setAddAuthorListener(listener: AddAuthorNameFragment.AddAuthorNameFragmentListener) {
        delegate.listener = listener
    }
    override fun confirmUsingDuplicate(onConfirmUsingDuplicate: () -> Unit) = delegate.confirmUsingDuplicate(onConfirmUsingDuplicate)
    override fun dismiss() = delegate.dismiss()

    /**
     * Order matters here: the binding gets the view model and lifecycle owner, the handler is
     * attached with the view model as its contract, then the view model gets this fragment as its
     * view, and only then are the observers registered.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding =
            inflateFragmentBinding<ContentBinding10>(R.layout.fragment_add_author_root, container).apply {
                data = viewModel
                lifecycleOwner = viewLifecycleOwner
                attachTo(this@AuthorEditFragment, viewModel)
                setAddAuthorListener(object : AddAuthorNameFragment.AddAuthorNameFragmentListener {
                    override fun onNameConfirmed() {
                        (parentFragment as? CreateNovelPageDialogFragment)?.dismiss()
                    }
                })
            }

        // Attach view to viewModel
        viewModel.attachView(this)

        // Observe viewModel
        observeViewModel()
        return binding.root
    }

    /**
     * The view reference is cleared first, so that the longer-lived view model stops calling into
     * the destroyed view.
     */
    override fun onDestroyView() {
        viewModel.onDestroyView()
        super.onDestroyView()
    }

    /**
     * Goes through the handler, separate from the errorMessage dialog path.
     */
    override fun showError(message: String) = delegate.showError(message)
}
