/*
 * Builds an editable author form from the arguments passed to newInstance and routes every view
 * callback to an AddAuthorHandler. The calls must happen in order: newInstance stores the initial
 * data, onCreate reads it back and finds a listener, and onCreateView builds the model, view model
 * and presenter. onCreateView then joins the presenter and this fragment through the handler. The
 * handler is the shared state that holds the listener and the attached fragment and presenter.
 */
package com.dorvoza.readawrite.ui.addauthor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.author.AddAuthorHandler
import app.author.AddAuthorView
import app.author.AuthorBaseContract
import app.authoredit.AuthorEditContract
import app.authoredit.AuthorEditPresenter
import app.authoredit.AuthorEditViewModel
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import app.binding.EditTextBinding6

class AddAuthorNameFragment : Fragment(), AddAuthorView {

    interface AddAuthorNameFragmentListener {
        fun onNameConfirmed()
    }

    /**
     * Each AddAuthorView method below only forwards to this handler, so the behaviour of finish,
     * confirm, dismiss and error lives there.
     */
    private val delegate = AddAuthorHandler()

    private lateinit var initialData: AddAuthorNameInitialData
    private var binding: EditTextBinding6? = null

    private var presenter: AuthorEditContract? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parent fragment wins, and the activity is checked only when the parent is null or
        // does not implement the listener. If neither implements it, no listener is set.
        parentFragment.let { parent ->
            if (parent is AddAuthorNameFragmentListener) {
                setListener(parent)
            } else {
                activity.let { activity ->
                    if (activity is AddAuthorNameFragmentListener) {
                        setListener(activity)
                    }
                }
            }
        }

        // Throws if the fragment was not created through newInstance, because requireArguments and
        // !! both fail on missing data.
        initialData = requireArguments().getParcelable<AddAuthorNameInitialData>(ARGS_INITIAL_DATA)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_new_author_name, container, false)
        // A new model, view model and presenter are built on every onCreateView, always starting
        // from the same initial data.
        val authorModel = AuthorModel(
            name = initialData.authorName,
            id = initialData.authorId,
            facebookAddress = initialData.facebookAddress,
            twitterAddress = initialData.twitterAddress,
            trophy = initialData.trophy,
            isNew = initialData.isNew
        )
        val formViewModel = AuthorEditViewModel(authorModel)
        val authorEditPresenter = AuthorEditPresenter(formViewModel)
        // The handler is attached to the presenter before attachView hands this fragment to the
        // presenter.
        bindBaseAuthor(this@AddAuthorNameFragment, authorEditPresenter)
        presenter = authorEditPresenter

        binding?.setViewModel(authorEditPresenter)
        binding?.setFormViewModel(formViewModel)
        presenter?.attachView(this@AddAuthorNameFragment)
        return binding?.root
    }

    override fun onDestroyView() {
        // The presenter is notified before super runs, while the fragment's view still exists.
        presenter?.onDestroyView()
        super.onDestroyView()
    }

    override fun finishWithAuthor(author: AuthorList) {
        delegate.finishWithAuthor(author)
    }

    override fun confirmUsingDuplicate(onConfirmUsingDuplicate: () -> Unit) {
        delegate.confirmUsingDuplicate(onConfirmUsingDuplicate)
    }

    override fun dismiss() {
        delegate.dismiss()
    }

    override fun showError(message: String) {
        delegate.showError(message)
    }

    fun setListener(listener: AddAuthorNameFragmentListener) {
        delegate.listener = listener
    }

    fun bindBaseAuthor(fragment: Fragment, baseAuthor: AuthorBaseContract) {
        delegate.attach(fragment, baseAuthor)
    }

    companion object {
        private const val ARGS_INITIAL_DATA: String = "initialData"
        /**
         * Arguments go in a Bundle under ARGS_INITIAL_DATA so onCreate can read them again when
         * the fragment is recreated.
         */
        fun newInstance(data: AddAuthorNameInitialData) = AddAuthorNameFragment().apply {
            arguments = Bundle().apply { putParcelable(ARGS_INITIAL_DATA, data) }
        }

    }
}
