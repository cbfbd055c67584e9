package com.dorvoza.readawrite.ui.reader.chapter

import android.content.ClipboardManager
import android.content.Intent
import app.api.TestWebService
import app.login.AccountSteps
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.reader.ReaderRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** R11: the reader's share action from the launcher: Continue reading → the reader → the article row's Share → the share sheet → the share intent or the clipboard. */
@RunWith(RobolectricTestRunner::class)
class ShareChapterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** Presses the article row's Share under the chapter in [reader] (the row that follows the article; a comment's Share is another) and picks [choice] on the sheet. */
    private fun shareAndChoose(reader: NewChapterReaderActivity, choice: String) {
        var row = Screen.find("Article follow", reader.window.decorView)
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
        Screen.tap("Share", row)
        // The sheet shows its loading row until the share thumbnail is ready, then its two choices.
        Screen.see("Copy link")
        Screen.tap(choice)
    }

    /** reader1 opens chapter 1 of The Lantern Keeper from the launcher; its link is copied, then shared. */
    @Test
    fun theChapterIsCopiedAndSharedWithItsLinkAndNames() {
        ReaderRoute.readTheLanternKeeper("reader1@example.com", "reader1-pass") { activity ->
            shareAndChoose(activity, "Copy link")
            val clipboard = activity.getSystemService(ClipboardManager::class.java)
            val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
            assertTrue(copied, copied.startsWith("The Lantern Keeper Chapter 1") && copied.endsWith("https://www.story-portal.example/c/ch-novel-1-1"))
            assertEquals("Copied!!", ShadowToast.getTextOfLatestToast())

            shareAndChoose(activity, "See more")
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("The Lantern Keeper Chapter 1", send.getStringExtra(Intent.EXTRA_SUBJECT))
            val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.startsWith("The Lantern Keeper Chapter 1 #App hash tag"))
            assertTrue(text, text.endsWith("https://www.story-portal.example/c/ch-novel-1-1"))
            assertTrue(text, "#M. Lantern" in text)
        }
    }
}
