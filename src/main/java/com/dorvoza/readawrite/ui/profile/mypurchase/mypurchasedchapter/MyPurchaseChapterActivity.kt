/*
 * Hosts the purchased chapter list for one article. The title extra becomes the toolbar status
 * text, and the guid extra is passed to MyPurchaseChapterFragment, which is placed in
 * my_books_chapter_content. Without a usable guid the activity logs an error and closes.
 */
package com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedchapter

import android.os.Bundle
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.binding.ToolbarBinding8
import app.ui.util.showActivityLayout
import app.utils.CrashLog
import app.utils.UiHelper

class MyPurchaseChapterActivity : RawActivity() {
    lateinit var binding: ToolbarBinding8

    private var articleGuid: String = ""

    private fun showChapterFragment(articleGuid: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.my_books_chapter_content, MyPurchaseChapterFragment.newInstance(articleGuid))
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiHelper.lockOrientationForDevice(this)
        binding = showActivityLayout(savedInstanceState, false, false)
        binding.statusText.text = intent.getStringExtra(ARTICLE_TITLE)

        val intentGuid = intent.getStringExtra(ARTICLE_GUID)
        if (!intentGuid.isNullOrEmpty()) {
            articleGuid = intentGuid
            // Runs only on first creation; after recreation the fragment manager restores the
            // existing fragment, and adding it again would stack a second copy.
            if (savedInstanceState == null) showChapterFragment(articleGuid)
        } else {
            val error = NullPointerException("article_guid is missing in ObreMexActivity intent")
            CrashLog.logError("article_guid is missing in ObreMexActivity intent", error)
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        disableBackCallbacks()
        return true
    }

    companion object {
        /**
         * Key strings shared with the callers that build this activity's intent, such as the
         * purchased article list.
         */
        const val ARTICLE_TITLE = "article_title"
        const val ARTICLE_GUID = "article_guid"
    }
}
