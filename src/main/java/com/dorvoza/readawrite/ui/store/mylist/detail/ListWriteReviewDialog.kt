/*
 * A dialog that builds its view model from three string arguments and binds it to the write-review
 * layout. While the view is started, it collects the view model's events: Dismiss closes the
 * dialog and ShowError shows a toast. newInstance is the way to set the arguments that the view
 * model factory reads later.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.StoreDetailBinding3
import app.utils.ToastHelper
import com.dorvoza.readawrite.R
import kotlinx.coroutines.launch

/**
 * Dialog in which a list owner writes or edits the review of one article in the list.
 */
class ListWriteReviewDialog : DialogFragment() {
    companion object {
        /**
         * These keys tie newInstance to the factory below, so both sides must use the same key
         * names.
         */
        private const val KEY_LIST_GUID = "list_guid"
        private const val KEY_ARTICLE_GUID = "article_guid"
        private const val KEY_REVIEW = "review"

        fun newInstance(listGuid: String, articleGuid: String, review: String): ListWriteReviewDialog =
            ListWriteReviewDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_LIST_GUID, listGuid)
                    putString(KEY_ARTICLE_GUID, articleGuid)
                    putString(KEY_REVIEW, review)
                }
            }
    }

    /**
     * The lambda runs on first access to viewModel and needs the arguments set by newInstance. A
     * missing string becomes empty.
     */
    private val viewModel: ListWriteReviewViewModel by viewModels {
        val args = requireArguments()
        ListWriteReviewViewModel.Factory(
            args.getString(KEY_LIST_GUID).orEmpty(),
            args.getString(KEY_ARTICLE_GUID).orEmpty(),
            args.getString(KEY_REVIEW).orEmpty()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<StoreDetailBinding3>(
            inflater,
            R.layout.fragment_write_review_list,
            container,
            false
        )
        // With a lifecycle owner, the binding expressions keep up with observable state in the
        // view model.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setDetail(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are handled only while the view is started. dismissAllowingStateLoss still
            // closes the dialog if the state has already been saved.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is ListWriteReviewViewModel.Event.Dismiss -> dismissAllowingStateLoss()
                        is ListWriteReviewViewModel.Event.ShowError -> ToastHelper.showToast(event.message)
                    }
                }
            }
        }
    }
}
