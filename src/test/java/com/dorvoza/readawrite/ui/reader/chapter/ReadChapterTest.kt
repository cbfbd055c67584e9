/*
 * Robolectric tests that open the chapter reader for chapter one of art-novel-1 and check that the
 * chapter's text reaches its web view, whether the reader is signed in, never signed in, or signed
 * out from the account tab. The shared helper builds the reader's intent directly, polls until the
 * web view's loaded data holds the chapter's opening sentence, then checks a second sentence and
 * the shown chapter title. The web service is read once before the class's tests, and each test
 * ends by signing out. The third test reaches the chapter from the store card instead of the
 * direct intent.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.reader.ReaderRoute
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A free chapter opened from the article page: the reader shows the chapter's text, signed in or not. */
@RunWith(RobolectricTestRunner::class)
class ReadChapterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /**
     * Each test starts from whatever account state the previous one left, so signing out here
     * keeps the signed-out test from running signed in.
     */
    @After
    fun signOut() = AccountSteps.signOut()

    /**
     * Yields the view itself, then each descendant depth-first; a view that is not a ViewGroup
     * yields only itself.
     */
    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    private fun waitUntil(done: () -> Boolean) {
        // Polls for at most ten seconds of real time and returns silently when time runs out,
        // leaving the failure to the caller's assertion.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round runs the main looper's work due within the next 100 ms of its clock, and
            // the short real sleep gives other threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Opens chapter 1 of art-novel-1 with the intent the article page builds (startReaderForArticle). */
    private fun readFirstChapter() {
        val context = RuntimeEnvironment.getApplication()
        val intent = NewChapterReaderActivity.buildIntent(context, "ch-novel-1-1", "art-novel-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val root = controller.get().window.decorView
            // The reader's web view is handed the chapter's text to draw.
            val page = { root.tree().filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.joinToString() }
            waitUntil { "Every night Mara climbed the hundred steps of the lantern tower." in page() }
            // Checked again after waiting so that a timeout fails with the page's loaded data as
            // its message.
            assertTrue(page(), "Every night Mara climbed the hundred steps of the lantern tower." in page())
            assertTrue("Every night the ship was there, just past the reef." in page())
            // Only shown text views count, so a title in a hidden view would not pass.
            val texts = root.tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
            assertTrue(texts.toString(), "Chapter 1 The light" in texts)
        }
    }

    @Test
    fun signedInReaderSeesTheChapterText() {
        // Signs in through the user manager itself, without the sign-in screen.
        assertTrue(TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass") }.isSuccess)
        readFirstChapter()
    }

    @Test
    fun signedOutReaderSeesTheChapterText() {
        readFirstChapter()
    }

    @Test
    fun aReaderWhoSignedOutFromTheAccountTabSeesTheChapterText() {
        assertTrue(AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        AccountSteps.launch().use { controller ->
            val account = AccountSteps.openAccountTab(controller.get())
            Screen.see("Reader One")
            Screen.tap(controller.get().getString(R.string.layoutpass_logout))
            AccountSteps.idleUntil("the signed-out tab") { "Reader One" !in AccountSteps.texts(account.requireView()) }
        }
        // The user the app holds now is the signed-out one: no id, no token, not signed in.
        val users = ManagerLocator.getUserManager()
        assertTrue(users.getCurrentUser().isAnonymousUser && users.getToken() == null && users.getUserId() == null && !users.isLoggedInLegacy())
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            Screen.waitFor("the chapter's text") { reader.window.decorView.tree().filterIsInstance<WebView>().any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Every night Mara climbed") == true } }
        }
    }
}
