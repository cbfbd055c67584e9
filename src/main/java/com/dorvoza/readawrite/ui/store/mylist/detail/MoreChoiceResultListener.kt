/*
 * Reads a ListDetailArticleMoreChoice from the result bundle and routes it by type. Add-to-shelf
 * and delete-review-list go straight to the fragment's view model, while add-to-list opens
 * CreateMyListBottomSheet for the article. The bundle is read under the resultKey given at
 * construction, and the requestKey passed in is not consulted.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailFragment.ListDetailArticleMoreChoice
import kotlinx.coroutines.launch
import ui.mylist.sheet.CreateMyListBottomSheet

/**
 * More choice result handler.
 */
class MoreChoiceResultListener(
        private val resultKey: String,
        private val fragment: NewListDetailFragment,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // API 33 and above use the typed getParcelable. Older versions read an untyped Parcelable
        // and cast it, so a value of another type yields null.
        val choice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(resultKey, ListDetailArticleMoreChoice::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(resultKey) as? ListDetailArticleMoreChoice
        }

        // A missing or mistyped result does nothing.
        choice?.let {
            when (it) {
                is ListDetailArticleMoreChoice.AddToShelf -> {
                    NewListDetailFragment.viewModelOf(fragment).onAddToShelf(it.articleGuid)
                }
                is ListDetailArticleMoreChoice.AddToList -> {
                    // Showing is launched in the fragment's lifecycle scope because the block must
                    // suspend until the fragment reaches RESUMED. A dialog shown while the
                    // fragment is not resumed, for example after its state is saved, can fail.
                    fragment.lifecycleScope.launch {
                        // Show the dialog once the fragment is resumed
                        fragment.withResumed {
                            // it is still the AddToList choice here, because withResumed's block
                            // takes no parameter.
                            val dialog = CreateMyListBottomSheet.newInstance(it.articleGuid)
                            dialog.show(
                                    fragment.childFragmentManager,
                                    "AddArticleToMyListDialog"
                            )
                        }
                    }
                }
                is ListDetailArticleMoreChoice.DeleteReviewList -> {
                    // Unlike the other choices, this one also passes the list's guid.
                    NewListDetailFragment.viewModelOf(fragment).onDeleteReviewList(it.articleGuid, it.listGuid)
                }
            }
        }
    }

}
