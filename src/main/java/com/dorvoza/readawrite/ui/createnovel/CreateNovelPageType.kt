/*
 * Maps each CreateNovelFragmentPageType case to the title, icon and fragment of its page. Each
 * `when` is used as an expression over the sealed class, so a new page type does not compile until
 * all three functions handle it. Titles come from string resources through UiHelper, and icons
 * come from ResourceUtils. getPageFragment passes the data carried by the case on to the
 * fragment's factory method.
 */
package com.dorvoza.readawrite.ui.createnovel

import androidx.fragment.app.Fragment
import android.graphics.drawable.Drawable
import app.authorlist.dialog.AuthorListDialogFragment
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.CreateNovelFragmentPageType.AddEditWriterName
import com.dorvoza.readawrite.ui.createnovel.CreateNovelFragmentPageType.AddEditYourName
import com.dorvoza.readawrite.ui.createnovel.CreateNovelFragmentPageType.AdvancedSetting
import com.dorvoza.readawrite.ui.createnovel.CreateNovelFragmentPageType.SelectArticleRatingPage
import com.dorvoza.readawrite.ui.createnovel.CreateNovelFragmentPageType.SelectNewCategoryPage
import com.dorvoza.readawrite.ui.createnovel.CreateNovelFragmentPageType.SelectWriterName
import com.dorvoza.readawrite.ui.createnovel.selectarticlerating.SelectArticleRatingFragment
import com.dorvoza.readawrite.ui.createnovel.selectnewcategory.SelectNewCategoryFragment
import com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction
import myauthor.AuthorEditFragment
import app.settings.AdvanceSettingFragment
import app.utils.UiHelper

/**
 * Creating an author reuses the select_writer_name title, so only editing an author gets
 * edit_author.
 */
fun CreateNovelFragmentPageType.getPageTitle(): String =
    when (val type = this) {
        is SelectWriterName -> UiHelper.getString(R.string.select_writer_name)
        is AddEditWriterName -> when (type.authorAction) {
            is AuthorAction.Create -> UiHelper.getString(R.string.select_writer_name)
            is AuthorAction.Edit -> UiHelper.getString(R.string.edit_author)
        }
        is AddEditYourName -> UiHelper.getString(R.string.write_your_name)
        is SelectArticleRatingPage -> UiHelper.getString(R.string.select_article_rating)
        is AdvancedSetting -> UiHelper.getString(R.string.advance_setting)
        is SelectNewCategoryPage -> UiHelper.getString(R.string.select_category)
    }

/**
 * The three selection pages get a right-arrow icon tinted with the theme's colorOnSecondary.
 * AddEditWriterName gets no icon, and AdvancedSetting and AddEditYourName get the theme's switch
 * drawable.
 */
fun CreateNovelFragmentPageType.getPageIcon(): Drawable? =
    when (this) {
        is SelectWriterName, is SelectArticleRatingPage, is SelectNewCategoryPage -> ResourceUtils.getDrawable(R.drawable.ic_big_arrow_right_2)?.apply {
            // Drawables loaded from one resource share state, so mutating first keeps the tint
            // from spreading to other uses of this icon.
            mutate()
            DrawableCompat.setTint(this, ResourceUtils.getThemeColor(R.attr.colorOnSecondary))
        }
        is AddEditWriterName -> null
        AdvancedSetting, is AddEditYourName -> ResourceUtils.getThemeDrawable(R.attr.switch_drawable)
    }

/**
 * Each call builds a new fragment instance.
 */
fun CreateNovelFragmentPageType.getPageFragment(): Fragment =
    when (val type = this) {
        is SelectWriterName -> AuthorListDialogFragment.newInstance(type.initialData)
        is AddEditWriterName -> AuthorEditFragment.newInstance(type.authorAction)
        is AddEditYourName -> CreateYourNameFragment.newInstance(type.yourNameContent)
        is SelectArticleRatingPage -> SelectArticleRatingFragment.newInstance(type.initialData)
        // AdvancedSetting is matched by equality because it is an object, and its fragment takes
        // no arguments.
        AdvancedSetting -> AdvanceSettingFragment.newInstance()
        is SelectNewCategoryPage -> SelectNewCategoryFragment.FACTORY.newInstance(type.selectNewCategoryType)
    }
