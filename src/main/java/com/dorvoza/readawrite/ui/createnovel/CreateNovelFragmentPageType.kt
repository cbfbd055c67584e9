/*
 * Lists each page the create-novel flow can open, and each page carries the argument its fragment
 * needs. @Parcelize generates the parcel code for every case, so a page can travel in a Bundle.
 * The extension functions in CreateNovelPageType turn each case into a title, an icon and a
 * fragment.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.os.Parcelable
import com.dorvoza.readawrite.ui.authorlistdialog.AuthorListDialogFragmentInitialData
import com.dorvoza.readawrite.ui.createnovel.selectarticlerating.SelectArticleRatingInitialData
import com.dorvoza.readawrite.ui.createnovel.selectnewcategory.SelectNewCategoryType
import com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction
import kotlinx.parcelize.Parcelize

sealed class CreateNovelFragmentPageType : Parcelable {
    @Parcelize
    class AddEditYourName(val yourNameContent: List<YourNameContent>) : CreateNovelFragmentPageType()

    @Parcelize
    class SelectWriterName(val initialData: AuthorListDialogFragmentInitialData) : CreateNovelFragmentPageType()

    @Parcelize
    class AddEditWriterName(val authorAction: AuthorAction) : CreateNovelFragmentPageType()

    @Parcelize
    class SelectNewCategoryPage(val selectNewCategoryType: SelectNewCategoryType) : CreateNovelFragmentPageType()

    @Parcelize
    class SelectArticleRatingPage(val initialData: SelectArticleRatingInitialData) : CreateNovelFragmentPageType()

    /**
     * This case needs no data, so it is a single object; the `when` branches elsewhere match it by
     * equality instead of `is`.
     */
    @Parcelize
    object AdvancedSetting : CreateNovelFragmentPageType()
}
