/*
 * Reads a ListArticleSortOptionChoice from the result bundle under the configured key and passes
 * its sort order to the fragment's view model.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailFragment.ListArticleSortOptionChoice

/**
 * Sort choice result handler.
 */
class SortChoiceResultListener(
        private val resultKey: String,
        private val fragment: NewListDetailFragment,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // API 33 and above use a typed lookup. Older versions cast the untyped Parcelable, so a
        // value of another type becomes null.
        val choice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(resultKey, ListArticleSortOptionChoice::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(resultKey) as? ListArticleSortOptionChoice
        }

        // If there is no choice, the sort order stays unchanged.
        choice?.let {
            NewListDetailFragment.viewModelOf(fragment).onSortOptionSelected(it.getSortOrder())
        }
    }

}
