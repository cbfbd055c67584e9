package com.dorvoza.readawrite.ui.createnovel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType

/**
 * Hosts the article create and edit sheet (CreateNovelBottomSheetFragment) with the CreateNovelType and
 * SelectArticleType that start() was given, and closes once the sheet is gone.
 */
class CreateNovelActivity : RawActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is CreateNovelBottomSheetFragment && !isChangingConfigurations) finish()
            }
        }, false)

        // After recreation the fragment manager restores the sheet itself.
        if (savedInstanceState == null) {
            val createNovelType = intent.getParcelableExtra<CreateNovelType>(EXTRA_CREATE_NOVEL_TYPE)
            val selectArticleType = intent.getParcelableExtra<SelectArticleType>(EXTRA_SELECT_ARTICLE_TYPE)
            val sheet = CreateNovelBottomSheetFragment()
            sheet.arguments = Bundle().apply {
                putParcelable(EXTRA_CREATE_NOVEL_TYPE, createNovelType)
                putParcelable(EXTRA_SELECT_ARTICLE_TYPE, selectArticleType)
            }
            sheet.show(supportFragmentManager, SHEET_TAG)
        }
    }

    /** Opens the article's summary screen (as its signed-in publisher) in place of this one. */
    fun openSummaryInfo(articleGuid: String) {
        val publisherId = ManagerLocator.getUserManager().currentUser?.userId.orEmpty()
        CreateNovelSummaryInfoActivity.start(articleGuid, false, publisherId, false, this)
        finish()
    }

    /** The next step after a sub-category shows inside the hosted sheet (CreateNovelBottomSheetFragment.showCharacterFragment); the host itself has none. */
    fun openSubCategory() = Unit

    companion object {
        /** The sheet reads its arguments under these same keys. */
        private const val EXTRA_CREATE_NOVEL_TYPE = "MelriDorType"
        private const val EXTRA_SELECT_ARTICLE_TYPE = "SelectArticleType"
        private const val SHEET_TAG = "MelriDorBottomSheetFragment"

        fun start(context: Context, createNovelType: CreateNovelType, selectArticleType: SelectArticleType?) {
            val intent = Intent(context, CreateNovelActivity::class.java).apply {
                putExtra(EXTRA_CREATE_NOVEL_TYPE, createNovelType)
                putExtra(EXTRA_SELECT_ARTICLE_TYPE, selectArticleType)
            }
            context.startActivity(intent)
        }
    }
}
