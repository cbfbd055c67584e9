package com.dorvoza.readawrite.ui.reader.chapter

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.AuthorInfoBinding4
import app.binding.adapters.BindingViewHolder
import app.callback3.ManagerLocator
import app.items.ArticleHeaderItem
import app.reader.chapter.ChapterItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The reader's share action: the article row under the chapter → the share sheet → the share intent. */
@RunWith(RobolectricTestRunner::class)
class ShareChapterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Opens chapter 1 of art-novel-1 as the article page does, presses its article row's share button and picks [choice] on the sheet. */
    private fun shareAndChoose(choice: String, block: (NewChapterReaderActivity) -> Unit) {
        assertTrue(TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass") }.isSuccess)
        val context = RuntimeEnvironment.getApplication()
        // The intent the article page builds for a chapter (startReaderForArticle).
        val intent = NewChapterReaderActivity.buildIntent(context, "ch-novel-1-1", "art-novel-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val list = { activity.window.decorView.tree().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ChapterItemAdapter } }
            val header = {
                list()?.let { rv -> rv.children.mapNotNull { (rv.getChildViewHolder(it) as? BindingViewHolder)?.binding as? AuthorInfoBinding4 }.firstOrNull() }
            }
            waitUntil {
                val rv = list() ?: return@waitUntil false
                val index = (rv.adapter as ChapterItemAdapter).getItems().indexOfFirst { it is ArticleHeaderItem }
                if (index >= 0) rv.scrollToPosition(index)
                header() != null
            }
            // The article row's share button.
            header()!!.footerRow.performClick()
            val reader = activity.supportFragmentManager.fragments.first()
            val sheet = { reader.childFragmentManager.findFragmentByTag("copyTextShareDialog") as? DialogFragment }
            val texts = { sheet()?.dialog?.window?.decorView?.tree()?.filterIsInstance<TextView>().orEmpty() }
            // The sheet shows its loading row until the share thumbnail is ready, then its two choices.
            waitUntil { texts().any { it.text.toString() == "See more" } }
            assertTrue(texts().map { it.text.toString() }.toList().toString(), texts().any { it.text.toString() == "Copy link" })
            generateSequence<View>(texts().first { it.text.toString() == choice }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            block(activity)
        }
    }

    @Test
    fun theChapterIsSharedWithItsLinkAndNames() {
        shareAndChoose("See more") { activity ->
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

    @Test
    fun copyLinkPutsTheShareTextOnTheClipboard() {
        shareAndChoose("Copy link") { activity ->
            val clipboard = activity.getSystemService(ClipboardManager::class.java)
            val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
            assertTrue(copied, copied.startsWith("The Lantern Keeper Chapter 1") && copied.endsWith("https://www.story-portal.example/c/ch-novel-1-1"))
            assertEquals("Copied!!", ShadowToast.getTextOfLatestToast())
            assertEquals(null, shadowOf(activity).nextStartedActivity)
        }
    }
}
