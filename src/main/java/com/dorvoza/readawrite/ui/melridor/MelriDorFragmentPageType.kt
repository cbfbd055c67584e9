package com.dorvoza.readawrite.ui.melridor

import android.os.Parcelable
import com.dorvoza.readawrite.ui.authorlistdialog.AuthorListDialogFragmentInitialData
import com.dorvoza.readawrite.ui.melridor.selectarticlerating.SelectArticleRatingInitialData
import com.dorvoza.readawrite.ui.melridor.selectnewcategory.SelectNewCategoryType
import com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction
import kotlinx.parcelize.Parcelize

/**
 * Sealed so every page the create-novel dialog can show is a known subtype; each must stay
 * Parcelable to be passed as a fragment argument.
 */
sealed class MelriDorFragmentPageType : Parcelable {
    @Parcelize
    class AddEditYourName(val yourNameContent: List<YourNameContent>) : MelriDorFragmentPageType()

    @Parcelize
    class SelectWriterName(val initialData: AuthorListDialogFragmentInitialData) : MelriDorFragmentPageType()

    @Parcelize
    class AddEditWriterName(val authorAction: AuthorAction) : MelriDorFragmentPageType()

    @Parcelize
    class SelectNewCategoryPage(val selectNewCategoryType: SelectNewCategoryType) : MelriDorFragmentPageType()

    @Parcelize
    class SelectArticleRatingPage(val initialData: SelectArticleRatingInitialData) : MelriDorFragmentPageType()

    /**
     * Has no data, so a single parcelable object stands for the page.
     */
    @Parcelize
    object AdvancedSetting : MelriDorFragmentPageType()
}
