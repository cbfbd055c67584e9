/*
 * Signs writer1 in straight through the user manager against the web service replacement, then
 * launches the app and walks from the Inbox to the article screen that the notification starts.
 * The notification is found by its message text, and the test climbs from that text to the list
 * item that holds it, so the "Open notification" it taps belongs to that notification. The comment
 * sheet is then looked for in every fragment manager, nested ones included. The test waits until
 * the sheet's dialog shows, and only then reads the texts in the dialog's own window.
 */
package com.dorvoza.readawrite.ui.seeallcomment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Comments: a comment notification in the Inbox opens the article (ArticleDetailActivity.createIntentToComment, as
 * NotificationIntentFactory builds it) with its comment sheet, which counts the article's comments and shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class CommentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** writer1, whose The Lantern Keeper reader1 commented on: launcher → Inbox → that notification's "Open notification" → the comment sheet. */
    @Test
    fun aCommentNotificationOpensTheArticlesCommentSheetWithItsCount() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("writer1@example.com", "writer1-pass") }
        Screen.launch().use { controller ->
            Screen.tap(R.id.navigation_inbox)
            var row = Screen.find("The lighthouse chapter gave me chills.", part = true)
            // Climbs until the view's parent is the RecyclerView, so row ends as the whole list
            // item and not a text inside it.
            while (row.parent !is RecyclerView) row = row.parent as View
            val open = RuntimeEnvironment.getApplication().getString(R.string.open_notification)
            // The label must match in full, and only views inside this row are searched, so
            // another notification's button can't be picked.
            Screen.tap(row.tree().first { it is TextView && it.text.toString() == open })
            Screen.follow(controller.get(), ArticleDetailActivity::class.java).use { detail ->
                fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
                // Returns null until the sheet is added and created, so the wait below can poll it
                // without failing.
                fun sheet() = detail.get().supportFragmentManager.all().filterIsInstance<SeeAllCommentDialog>().firstOrNull()?.dialog
                Screen.waitFor("the comment sheet") { sheet()?.isShowing == true }
                // The sheet is a dialog with its own window, so its texts are read from that
                // window's decor view, not the activity's.
                val root = sheet()!!.window!!.decorView
                Screen.see("Comment count: 3", root)
                Screen.see("The lighthouse chapter gave me chills.", root)
                Screen.see("Reader One", root, part = true)
            }
        }
    }
}
