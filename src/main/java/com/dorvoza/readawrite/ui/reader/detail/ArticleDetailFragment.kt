package com.dorvoza.readawrite.ui.reader.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize

/**
 * One page of the article detail pager: the article of [InitialData.articleGuid], opened from
 * [InitialData.extraInitialData]. Its page is built by each list item's createFragmentAt through
 * [FACTORY].
 */
class ArticleDetailFragment : Fragment() {

    val initialData: InitialData?
        get() = arguments?.getParcelable(ARG_INITIAL_DATA)

    @Parcelize
    data class InitialData(
        val articleGuid: String,
        val extraInitialData: ArticleDetailActivity.InitialData
    ) : Parcelable

    /** Builds a page from its initial data. */
    object FACTORY {
        fun create(initialData: InitialData): ArticleDetailFragment =
            ArticleDetailFragment().apply { arguments = bundleOf(ARG_INITIAL_DATA to initialData) }
    }

    companion object {
        private const val ARG_INITIAL_DATA = "initialData"

        fun newInstance(initialData: InitialData): ArticleDetailFragment = FACTORY.create(initialData)

        fun fromInitialData(initialData: InitialData): ArticleDetailFragment = FACTORY.create(initialData)

        fun createItem(initialData: InitialData): ArticleDetailFragment = FACTORY.create(initialData)
    }
}
